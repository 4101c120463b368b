/*
 * Each frame draws two rounded rectangles: the whole bar as the background, then a left-aligned
 * part whose width is progress/100 of the view's width. setProgress only stores the value and
 * schedules a redraw. The value is clamped to 0..100 at draw time, so any int is accepted.
 */
package com.example.deti.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付时的进度条：圆角底条上按 progress（0..100）画出已完成的部分
 */
public class LeafLoadingView extends View {

	private static final int MAX_PROGRESS = 100;
	private int progress;
	private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rectF = new RectF();

	public LeafLoadingView(Context context) {
		this(context, null);
	}

	public LeafLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint.setColor(0xfffce49b);
		progressPaint.setColor(0xffffa800);
	}

	/**
	 * 设置进度并重画，超过 100 的部分按 100 画
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A corner radius of half the height makes both ends fully round.
		float radius = getHeight() / 2f;
		rectF.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
		// For example, a width of 300 and progress 40 fill 0..120. A progress of 150 draws as 100,
		// and a negative value draws no filled part.
		int shown = Math.max(0, Math.min(progress, MAX_PROGRESS));
		if (shown > 0) {
			rectF.set(0, 0, getWidth() * shown / (float) MAX_PROGRESS, getHeight());
			canvas.drawRoundRect(rectF, radius, radius, progressPaint);
		}
	}
}
