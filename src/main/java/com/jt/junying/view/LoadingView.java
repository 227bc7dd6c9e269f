package com.jt.junying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载view
 *
 */

public class LoadingView extends View {

	private Paint mPaint;
	private int mCenterX;
	private int mCenterY;

	public LoadingView(Context context) {
		this(context,null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.RED);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The center is cached here because onDraw translates the canvas to it.
		mCenterX = w/2;
		mCenterY = h/2;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint.setAlpha(255);
		canvas.translate(mCenterX,mCenterY);
		// r is a third of the shorter side, so a 300 x 300 view gives r = 100 and circles of
		// radius 50.
		int r = Math.min(getWidth(),getHeight())/3;
		float x = -(float) (r * Math.cos(2.355));
		float y = -(float) (r * Math.sin(2.355)) + r/3;
		canvas.drawCircle(x, y, r/2, mPaint);
		// The alpha persists on mPaint, so each later circle is drawn fainter: 153, then 67.
		mPaint.setAlpha(153);
		float x1 = (float) (r * Math.cos(3.925));
		float y1 = (float) (r * Math.sin(3.925)) + r/3;
		canvas.drawCircle(x1, y1, r/2, mPaint);
		mPaint.setAlpha(67);
		// The canvas is already at the centre, so the third circle is placed from r below it, as
		// the others are r from it, not from mCenterY.
		canvas.drawCircle(0, r - r/3 -3, r/2, mPaint);
	}
}
