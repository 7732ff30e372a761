/*
 * TextView that draws up to four drawables, one per side, hugging its centered text. Each drawable
 * has its own pixel size read from custom XML attributes, instead of using the built-in compound
 * drawables. onDraw first shifts the canvas so the text plus drawables form one block centered in
 * the padded area. It then lets TextView draw the text and places each drawable relative to the
 * text's measured half-width and half-height. The shift is never undone, so the drawables move
 * with the text.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pelranex.dongbaofb.R;

public class DrawableTextView extends AppCompatTextView {
    /**
     * Indexed 0 left, 1 top, 2 right, 3 bottom; a missing attribute leaves null and the side is
     * skipped. A missing size leaves 0, which gives empty bounds.
     */
    private Drawable drawables[] = new Drawable[4];
    private int drawableWidths[] = new int[4];
    private int drawableHeights[] = new int[4];

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The placement math assumes the text is centered in the view, so the gravity is forced
        // here.
        setGravity(Gravity.CENTER);

        // Indices into R.styleable.DrawableTextView: [0] left, [1] top, [2] right, [3] bottom
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawables[0] = a.getDrawable(R.styleable.DrawableTextView_dt_left);
        drawables[1] = a.getDrawable(R.styleable.DrawableTextView_dt_top);
        drawables[2] = a.getDrawable(R.styleable.DrawableTextView_dt_right);
        drawables[3] = a.getDrawable(R.styleable.DrawableTextView_dt_bottom);
        drawableWidths[0] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_leftWidth, 0);
        drawableWidths[1] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_topWidth, 0);
        drawableWidths[2] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_rightWidth, 0);
        drawableWidths[3] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_bottomWidth, 0);
        drawableHeights[0] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_leftHeight, 0);
        drawableHeights[1] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_topHeight, 0);
        drawableHeights[2] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_rightHeight, 0);
        drawableHeights[3] = a.getDimensionPixelSize(R.styleable.DrawableTextView_dt_bottomHeight, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawablePadding = getCompoundDrawablePadding();
        // The translation is applied before the text is drawn and never restored, so the drawables
        // drawn below are shifted too. The gap between text and drawable stays drawablePadding
        // while the whole group is recentered.
        offsetCanvas(canvas, drawablePadding);

        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Midpoint of the area inside the padding, e.g. width 200 with padding 10 left and 30
        // right gives (200+10-30)/2 = 90.
        int centerX = (width + getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = (height + getPaddingTop() - getPaddingBottom()) / 2;

        TextPaint paint = getPaint();
        // Falls back to the hint, then to "", so the drawables hug whatever is actually shown.
        // measureText treats it as one line.
        String text = getText().toString().isEmpty() ? (TextUtils.isEmpty(getHint()) ? "" : getHint().toString()) : getText().toString();
        float textWidth = paint.measureText(text) / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = (fontMetrics.descent - fontMetrics.ascent) / 2;

        if (drawables[0] != null) {
            // Right edge of the left drawable sits drawablePadding before the text's left edge,
            // centerX - textWidth.
            int left = (int) (centerX - drawablePadding - textWidth - drawableWidths[0]);
            int top = (int) (centerY - drawableHeights[0] / 2);
            drawables[0].setBounds(left, top, left + drawableWidths[0], top + drawableHeights[0]);
            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();
        }
        if (drawables[2] != null) {
            int left = (int) (centerX + textWidth + drawablePadding);
            int top = (int) (centerY - drawableHeights[2] / 2);
            drawables[2].setBounds(left, top, left + drawableWidths[2], top + drawableHeights[2]);
            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }
        if (drawables[1] != null) {
            int left = (int) (centerX - drawableWidths[1] / 2);
            // top is the bottom edge of the top drawable: half the text height plus padding above
            // centerY.
            int top = (int) (centerY - textHeight - drawablePadding);
            drawables[1].setBounds(left, top - drawableHeights[1], left + drawableWidths[1], top);
            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }
        if (drawables[3] != null) {
            int left = (int) (centerX - drawableWidths[3] / 2);
            int top = (int) (centerY + textHeight + drawablePadding);
            drawables[3].setBounds(left, top, left + drawableWidths[3], top + drawableHeights[3]);
            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }
    }

    // Shifts the text so that text and drawables are centered together.
    private void offsetCanvas(Canvas canvas, int padding) {
        // Two opposite drawables shift by half their size difference. A single one shifts by half
        // of its size plus padding, e.g. a lone 40 px left icon with padding 8 shifts right by 24,
        // the half of the extra 48 px on that side.
        int dx = 0, dy = 0;

        if (drawables[0] != null && drawables[2] != null) {
            dx = (drawableWidths[0] - drawableWidths[2]) / 2;
        } else if (drawables[0] != null) {
            dx = (drawableWidths[0] + padding) / 2;
        } else if (drawables[2] != null) {
            dx = -(drawableWidths[2] + padding) / 2;
        }

        if (drawables[1] != null && drawables[3] != null) {
            dy = (drawableHeights[1] - drawableHeights[3]) / 2;
        } else if (drawables[1] != null) {
            dy = (drawableHeights[1] + padding) / 2;
        } else if (drawables[3] != null) {
            dy = -(drawableHeights[3] + padding) / 2;
        }

        canvas.translate(dx, dy);
    }
}
