// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart 3.x): a small view that draws one slice
// per entry, sized by its value, in the data set's colours, with a hole that shows the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Unlike MPAndroidChart's PieChart, this stub draws no legend and has no touch handling,
 * highlighting or rotation.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntries().size(); i++) total += Math.abs(set.getEntries().get(i).getValue());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = 270f;
        for (int i = 0; total > 0 && i < set.getEntries().size(); i++) {
            float sweep = 360f * Math.abs(set.getEntries().get(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r / 2, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        start = 270f;
        for (int i = 0; total > 0 && i < set.getEntries().size(); i++) {
            float sweep = 360f * Math.abs(set.getEntries().get(i).getValue()) / total;
            double mid = Math.toRadians(start + sweep / 2);
            canvas.drawText(String.valueOf(set.getEntries().get(i).getLabel()),
                    cx + (float) Math.cos(mid) * r * 0.75f, cy + (float) Math.sin(mid) * r * 0.75f, paint);
            start += sweep;
        }
        canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
    }
}
