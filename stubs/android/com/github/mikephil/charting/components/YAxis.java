// Stand-in for MPAndroidChart's YAxis (library not served here): axis settings plus the zero line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean b) { drawZeroLine = b; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
}
