// Stand-in for MPAndroidChart's BarChart (library not served here): keeps the data and settings the
// app gives it and draws plain bars (solid or gradient) scaled to the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow, drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawBarShadow(boolean b) { drawBarShadow = b; }

    public void setDrawValueAboveBar(boolean b) { drawValueAboveBar = b; }

    private float barWidth() { return getData() == null ? 0.85f : getData().getBarWidth(); }

    @Override
    protected float xPadding() { return Math.max(0.5f, barWidth() / 2); }

    @Override
    protected float valueY(Entry e) {
        return drawValueAboveBar || e.getY() <= 0 ? super.valueY(e) : py(e.getY()) + 12 * dp;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = barWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (DataSet<?> s : sets()) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                Entry e = s.getEntryForIndex(i);
                float l = px(e.getX() - half), r = px(e.getX() + half);
                float top = py(Math.max(e.getY(), 0)), bottom = py(Math.min(e.getY(), 0));
                paint.setShader(null);
                if (drawBarShadow) {
                    // A fixed translucent black here, while the library fills bar shadows with the
                    // data set's bar shadow colour.
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(l, content.top, r, content.bottom, paint);
                }
                paint.setColor(s.getColor(i));
                if (s.getGradientStart() != null)
                    paint.setShader(new LinearGradient(0, top, 0, bottom, s.getGradientStart(), s.getGradientEnd(), Shader.TileMode.CLAMP));
                canvas.drawRect(l, top, r, bottom, paint);
            }
        }
        paint.setShader(null);
    }
}
