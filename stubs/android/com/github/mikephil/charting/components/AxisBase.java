// Stand-in for MPAndroidChart's axis base (library not served here): keeps the axis settings the
// app gives it; the stand-in charts read them when drawing and write the used range to mAxis*.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** The range last used for drawing (set by the chart; writes are overwritten on the next draw). */
    public float mAxisMinimum, mAxisMaximum;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean b) { drawGridLines = b; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean b) { drawAxisLine = b; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean b) { drawLabels = b; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    public float getAxisMinimum() { return customMin ? axisMinimum : mAxisMinimum; }
    public void setAxisMinimum(float min) { customMin = true; axisMinimum = min; }
    public float getAxisMaximum() { return customMax ? axisMaximum : mAxisMaximum; }
    public void setAxisMaximum(float max) { customMax = true; axisMaximum = max; }
    public boolean isAxisMinCustom() { return customMin; }
    public boolean isAxisMaxCustom() { return customMax; }

    /** The label text for value: the formatter's text, else the value without decimals. */
    public String label(float value) {
        // Rounds to a whole number here, while the library's default formatter keeps as many
        // decimals as the axis range needs.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }
}
