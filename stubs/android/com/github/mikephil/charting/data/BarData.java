// Stand-in for MPAndroidChart's BarData (library not served here): bar data sets and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) { super(dataSets); }

    /** In x-axis units. */
    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float w) { barWidth = w; }
}
