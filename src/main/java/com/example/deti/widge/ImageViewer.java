/*
 * A ViewPager subclass that adds no behaviour; its two constructors cover creation from code and
 * from XML.
 */
package com.example.deti.widge;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 大图浏览用的 ViewPager，每一页是一张图片（ImageDetailFragment）
 */
public class ImageViewer extends ViewPager {

	public ImageViewer(Context context) {
		super(context);
	}

	public ImageViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
