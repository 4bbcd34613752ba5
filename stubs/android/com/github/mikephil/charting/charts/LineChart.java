// Stand-in for MPAndroidChart's LineChart (library not served here): keeps the data and settings the
// app gives it and draws each set as a line (straight or horizontal-bezier), with optional fill and circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected float xPadding() { return 0; }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setShader(null);
        for (DataSet<?> ds : sets()) {
            LineDataSet s = (LineDataSet) ds;
            if (s.getEntryCount() == 0) continue;
            Path path = new Path();
            Entry prev = null;
            for (Entry e : s.getValues()) {
                float x = px(e.getX()), y = py(e.getY());
                if (prev == null) path.moveTo(x, y);
                else if (s.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (px(prev.getX()) + x) / 2;
                    path.cubicTo(mid, py(prev.getY()), mid, y, x, y);
                } else path.lineTo(x, y);
                prev = e;
            }
            if (s.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always runs down to the plot bottom here, while the library's default
                // fill formatter stops at zero when the data cross it.
                fill.lineTo(px(prev.getX()), content.bottom);
                fill.lineTo(px(s.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((s.getFillColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(s.getLineWidth() * dp);
            paint.setColor(s.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            if (!s.isDrawCirclesEnabled() || s.getCircleRadius() <= 0) continue;
            for (Entry e : s.getValues()) {
                paint.setColor(s.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), s.getCircleRadius() * dp, paint);
                paint.setColor(Color.WHITE);
                if (s.isDrawCircleHoleEnabled()) canvas.drawCircle(px(e.getX()), py(e.getY()), s.getCircleRadius() * dp / 2, paint);
            }
        }
    }
}
