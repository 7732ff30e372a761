/*
 * Draws on every onDraw from latitudeNum and data. It draws four concentric rings with latitudeNum
 * sides, one spoke per axis with the matching entry's title beyond its tip, and a translucent
 * shape whose vertex on each spoke sits at the entry's value times the outer radius. The setters
 * only store their values, so call invalidate after them if the chart is already showing.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pelranex.dongbaofb.bean.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/** Radar chart: one axis per entry with its title, a web of four rings and the values (0 to 1) as a filled shape. */
public class SpiderWebChart extends View {

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int latitudeNum = 5;
    private List<TitleValueEntity> data = new ArrayList<>();

    public SpiderWebChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.LTGRAY);
        valuePaint.setColor(0x99FF8C00);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public void setData(List<TitleValueEntity> data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Seventy percent of the half-size leaves room for the titles, which are placed at 1.2
        // times the radius.
        float radius = Math.min(cx, cy) * 0.7f;
        for (int ring = 1; ring <= 4; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / 4, null), webPaint);
        }
        for (int i = 0; i < latitudeNum; i++) {
            double angle = angle(i);
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), webPaint);
            if (i < data.size()) {
                // Lowering the baseline by a third of the text size roughly centres each title on
                // its point.
                canvas.drawText(data.get(i).getTitle(), cx + radius * 1.2f * (float) Math.cos(angle),
                        cy + radius * 1.2f * (float) Math.sin(angle) + textPaint.getTextSize() / 3, textPaint);
            }
        }
        canvas.drawPath(polygon(cx, cy, radius, data), valuePaint);
    }

    private Path polygon(float cx, float cy, float radius, List<TitleValueEntity> values) {
        Path path = new Path();
        // The web uses every axis; the value shape uses only as many axes as there are entries, so
        // 5 axes with 3 entries give a triangle.
        int n = values == null ? latitudeNum : Math.min(latitudeNum, values.size());
        for (int i = 0; i < n; i++) {
            float r = values == null ? radius : radius * values.get(i).getValue();
            float x = cx + r * (float) Math.cos(angle(i)), y = cy + r * (float) Math.sin(angle(i));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    private double angle(int i) {
        // Axis 0 points straight up, because screen y grows downward, and the rest follow
        // clockwise; with 5 axes they sit 72 degrees apart.
        return 2 * Math.PI * i / latitudeNum - Math.PI / 2;
    }
}
