/*
 * Builds a ready-to-start full-turn rotation, so callers do not repeat the pivot and interpolator
 * setup.
 */
package com.example.deti.widge;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具
 */
public class AnimationUtils {

	/**
	 * 绕自身中心匀速旋转一整圈的动画
	 * @param isClockWise 是否顺时针
	 * @param duration 转一圈的毫秒数
	 * @param fillAfter 结束后是否停在最后的角度
	 * @param repeatCount 重复次数，RotateAnimation.INFINITE 为一直转
	 */
	public static RotateAnimation initRotateAnimation(boolean isClockWise, int duration, boolean fillAfter,
			int repeatCount) {
		float endDegrees = isClockWise ? 360f : -360f;
		// The pivot is 0.5 of the view's own width and height, which is its centre. The sign of
		// endDegrees sets the direction.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, endDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(duration);
		rotateAnimation.setFillAfter(fillAfter);
		rotateAnimation.setRepeatCount(repeatCount);
		// Linear interpolation keeps the speed constant, so repeated turns join without easing at
		// each lap.
		rotateAnimation.setInterpolator(new LinearInterpolator());
		return rotateAnimation;
	}
}
