/*
 * An image view whose height follows its width by a ratio set through the `ratioWidth` and
 * `ratioHeight` XML attributes. The constructors read these once. While both values are positive,
 * `onMeasure` sizes the view from them; otherwise it measures like a plain `AppCompatImageView`.
 */
package com.pelranex.dongbaofb.ui.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import com.pelranex.dongbaofb.R

class RatioImageView : AppCompatImageView {

    /**
     * Read as dimension pixel sizes, but only their quotient is used; both stay 0 when no
     * attributes are given.
     */
    private var widthRatio = 0
    private var heightRatio = 0

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
            widthRatio = a.getDimensionPixelSize(R.styleable.RatioImageView_ratioWidth, 0)
            heightRatio = a.getDimensionPixelSize(R.styleable.RatioImageView_ratioHeight, 0)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (widthRatio > 0 && heightRatio > 0) {
            val ratio = widthRatio.toFloat() / heightRatio.toFloat()
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = View.MeasureSpec.getSize(heightMeasureSpec)

            // Example: with 16:9 and width 720, the height is 720 / 1.777 = 405; with width 0, the
            // height spec's size is used instead.
            val widthByRatio = if (width > 0) (width / ratio).toInt() else height
            setMeasuredDimension(width, widthByRatio)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
