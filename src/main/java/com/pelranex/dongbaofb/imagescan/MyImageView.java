/*
 * An ImageView that reports its measured size after every measure pass to an optional listener,
 * which lets the grid adapter learn the on-screen cell size. It has only the layout-inflation
 * constructors and no single-argument one.
 */
package com.pelranex.dongbaofb.imagescan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	public interface OnMeasureListener {
		public void onMeasured(int width,int height);
	}
	private OnMeasureListener onMeasureListener;
	public void setOnMeasureListener(OnMeasureListener onMeasureListener)
	{
		this.onMeasureListener = onMeasureListener;
	}
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The listener runs after super.onMeasure, so getMeasuredWidth and getMeasuredHeight
		// already hold the new values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(onMeasureListener != null)
		{
			onMeasureListener.onMeasured(getMeasuredWidth(),getMeasuredHeight());
		}
	}
}
