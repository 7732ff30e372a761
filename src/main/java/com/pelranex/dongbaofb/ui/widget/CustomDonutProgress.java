/*
 * Draws a ring chart on every onDraw from plain fields, and each setter changes one field and asks
 * for a redraw. The drawing is a full unfinished ring, the finished arc over it, the progress
 * number with a percent sign and, when showText is on, progressText below it. All sizes scale from
 * the smaller side of the view, so the chart stays round in any box.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Ring chart of a percentage: the finished arc over the unfinished ring, the percent inside and a line of text under it. */
public class CustomDonutProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String progressText = "";
    private boolean showText = true;
    private int finishedColor = Color.rgb(66, 165, 245);
    private int unfinishedColor = Color.rgb(224, 224, 224);
    /**
     * Copies the finished colour once at construction; setting the finished colour later leaves
     * the percent text colour as it was.
     */
    private int percentColor = finishedColor;

    public CustomDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setProgressFinishedColor(int color) {
        finishedColor = color;
        invalidate();
    }

    public void setProgressUnfinishedColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    public void setProgressPercentColor(int color) {
        percentColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the side, and the oval is inset by half of it so the ring's
        // outer edge touches the box; for a 300px square the stroke is 30px.
        float stroke = size / 10;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(unfinishedColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(finishedColor);
        // Starts at 12 o'clock and sweeps clockwise 3.6 degrees per point, so a progress of 25
        // draws a quarter ring.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        textPaint.setColor(percentColor);
        textPaint.setTextSize(size / 5);
        // Without the label, the number is lowered by a fifteenth of the side so it sits nearer
        // the middle.
        canvas.drawText(progress + "%", cx, showText ? cy : cy + size / 15, textPaint);
        if (showText) {
            textPaint.setTextSize(size / 9);
            canvas.drawText(progressText, cx, cy + size / 6, textPaint);
        }
    }
}
