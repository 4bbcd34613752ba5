// Stand-in for MPAndroidChart's bar/line chart base (library not served here): a plain View that
// keeps the data, axes and settings the app gives it, draws the axes, labels and value texts scaled
// to the data, and reports a tap on the nearest entry to the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<D extends ChartData<?>> extends View {
    private D data;
    private final XAxis xAxis = new XAxis();
    /**
     * Only the left axis is drawn and only its custom range is used; the right one just receives
     * the range, while the library draws a labelled right axis by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private OnChartValueSelectedListener listener;
    private boolean scaleXEnabled = true, scaleYEnabled = true, pinchZoom, drawGridBackground;
    private int maxVisibleValueCount = 100, gridBackgroundColor = Color.rgb(240, 240, 240);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;
    protected final RectF content = new RectF();
    private float xMin, xMax = 1, yMin, yMax = 1;

    public BarLineChartBase(Context context) { this(context, null); }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public D getData() { return data; }
    public void setData(D data) { this.data = data; notifyDataSetChanged(); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean b) { scaleXEnabled = b; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean b) { scaleYEnabled = b; }
    /**
     * Stored only: there is no zoom or drag here, unlike the library, where pinch zoom and the
     * scale settings act on touch gestures.
     */
    public void setPinchZoom(boolean b) { pinchZoom = b; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
    public void setDrawGridBackground(boolean b) { drawGridBackground = b; invalidate(); }
    public int getGridBackgroundColor() { return gridBackgroundColor; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; invalidate(); }

    /** Recomputes the axis ranges from the data and redraws. */
    public void notifyDataSetChanged() { calcRanges(); invalidate(); }

    /** No animation: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    protected List<DataSet<?>> sets() {
        List<DataSet<?>> out = new ArrayList<>();
        if (data != null) for (Object s : data.getDataSets()) out.add((DataSet<?>) s);
        return out;
    }

    /** Room left and right of the outermost entries, in x units. */
    protected abstract float xPadding();

    protected abstract void drawData(Canvas canvas);

    /** Baseline of an entry's value text. */
    protected float valueY(Entry e) { return py(e.getY()) - 5 * dp; }

    protected float px(float x) { return content.left + (x - xMin) / (xMax - xMin) * content.width(); }

    protected float py(float y) { return content.bottom - (y - yMin) / (yMax - yMin) * content.height(); }

    private void calcRanges() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (DataSet<?> s : sets())
            for (Entry e : s.getValues()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) minX = maxX = minY = maxY = 0;
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : minX - xPadding();
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : maxX + xPadding();
        if (xMax <= xMin) xMax = xMin + 1;
        // Here the y range always reaches down to zero and gets 15% headroom, while the library
        // pads both ends by its top and bottom space settings.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0, minY);
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : maxY + (maxY - yMin) * 0.15f;
        if (yMax <= yMin) yMax = yMin + 1;
        xAxis.mAxisMinimum = xMin; xAxis.mAxisMaximum = xMax;
        axisLeft.mAxisMinimum = axisRight.mAxisMinimum = yMin;
        axisLeft.mAxisMaximum = axisRight.mAxisMaximum = yMax;
    }

    private boolean yLabels() { return axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled(); }

    private void layoutContent() {
        calcRanges();
        paint.setTextSize(10 * dp);
        float labelWidth = 0;
        for (int i = 0; yLabels() && i < axisLeft.getLabelCount(); i++)
            labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.label(yValue(i))));
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        content.set(labelWidth + 8 * dp, 20 * dp, getWidth() - 8 * dp, getHeight() - (xLabels ? 18 * dp : 4 * dp));
    }

    private float yValue(int i) { return yMin + (yMax - yMin) * i / (axisLeft.getLabelCount() - 1); }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutContent();
        if (content.width() <= 0 || content.height() <= 0) return;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(dp);
        paint.setTextSize(10 * dp);
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float v = yValue(i), y = py(v);
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            if (yLabels()) canvas.drawText(axisLeft.label(v), content.left - 4 * dp, y + 3 * dp, paint);
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        if (axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) canvas.drawLine(content.left, py(0), content.right, py(0), paint);
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            int first = (int) Math.ceil(xMin), last = (int) Math.floor(xMax);
            int step = Math.max(1, (int) Math.ceil((last - first + 1) / (float) xAxis.getLabelCount()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int x = first; x <= last; x += step) {
                paint.setColor(Color.LTGRAY);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(x), content.top, px(x), content.bottom, paint);
                paint.setColor(Color.DKGRAY);
                if (xAxis.isDrawLabelsEnabled()) canvas.drawText(xAxis.label(x), px(x), content.bottom + 14 * dp, paint);
            }
        }
        drawData(canvas);
        int total = 0;
        for (DataSet<?> s : sets()) total += s.getEntryCount();
        if (total >= maxVisibleValueCount) return;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (DataSet<?> s : sets()) {
            if (!s.isDrawValuesEnabled()) continue;
            paint.setTextSize(s.getValueTextSize() * dp);
            paint.setColor(s.getValueTextColor());
            for (Entry e : s.getValues()) {
                String text = s.getValueFormatter() != null ? s.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
                canvas.drawText(text, px(e.getX()), valueY(e), paint);
            }
        }
    }

    /** Sets the selection (null clears it; the stand-in draws none) and, with callListener, tells the listener as a tap would. */
    public void highlightValue(Highlight high, boolean callListener) {
        if (!callListener || listener == null) return;
        // Matches on x alone across all sets, taking the first hit, while the library also uses
        // the highlight's data set index.
        if (high == null) listener.onNothingSelected();
        else for (DataSet<?> s : sets())
            for (Entry e : s.getValues())
                if (e.getX() == high.getX()) { listener.onValueSelected(e, high); return; }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is consumed, but only a lift selects anything; the library also drags, zooms
        // and flings on these events.
        if (ev.getActionMasked() != MotionEvent.ACTION_UP) return true;
        performClick();
        if (listener == null) return true;
        layoutContent();
        Entry best = null;
        float bestDist = Float.MAX_VALUE;
        for (DataSet<?> s : sets())
            for (Entry e : s.getValues()) {
                float d = Math.abs(px(e.getX()) - ev.getX());
                if (d < bestDist) { bestDist = d; best = e; }
            }
        if (best != null && bestDist <= Math.max(24 * dp, content.width() / (xMax - xMin) / 2))
            listener.onValueSelected(best, new Highlight(best.getX(), best.getY()));
        else listener.onNothingSelected();
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
