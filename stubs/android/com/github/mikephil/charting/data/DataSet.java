// Stand-in for MPAndroidChart's DataSet (library not served here): the entries of one series and
// how they look (colours, value labels).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final List<Integer> colors = new ArrayList<>();
    private Integer gradientStart, gradientEnd;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;

    protected DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }
    public void setValues(List<T> values) { this.values = values == null ? new ArrayList<>() : values; }
    public int getEntryCount() { return values.size(); }
    public T getEntryForIndex(int i) { return values.get(i); }

    public void setColors(int... cs) { colors.clear(); for (int c : cs) colors.add(c); }
    public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setGradientColor(int start, int end) { gradientStart = start; gradientEnd = end; }
    public Integer getGradientStart() { return gradientStart; }
    public Integer getGradientEnd() { return gradientEnd; }

    public void setDrawValues(boolean b) { drawValues = b; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    /** Entries carry no icons here, so this is accepted and ignored. */
    public void setDrawIcons(boolean b) {}

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    /**
     * Null is stored too, and the getter gives null when none was set; the library ignores null
     * and returns a default formatter.
     */
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    /** In dp. */
    public float getValueTextSize() { return valueTextSize; }
    /**
     * Kept as given, so the getter returns dp; the library converts the size to pixels here.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
