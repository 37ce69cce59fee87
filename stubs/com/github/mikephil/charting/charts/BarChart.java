// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.x): a small view that draws one bar per
// entry (x along the bottom, height from 0 up to the largest y) in its data set's colours, with the set's label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Unlike MPAndroidChart, which draws axes, a legend and the description label, this stub draws
 * only bars and each set's label; the description is kept but never drawn.
 */
public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /** Draws the chart again; the bars appear without animation. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) return;
        float text = 12 * getResources().getDisplayMetrics().density;
        float bottom = getHeight() - 2 * text, top = text;
        float slot = getWidth() / (maxX - minX + 1);
        paint.setTextSize(text);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float left = (e.getX() - minX + 0.075f) * slot;
                float height = maxY > 0 ? Math.max(0f, e.getY()) / maxY * (bottom - top) : 0f;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, bottom - height, left + 0.85f * slot, bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), 0, getHeight() - text / 2, paint);
        }
    }
}
