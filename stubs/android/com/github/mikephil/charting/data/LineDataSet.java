// Stand-in for MPAndroidChart's LineDataSet (library not served here): one series of points joined
// by a line, with its line, circle and fill settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Has only two of the library's modes; STEPPED and CUBIC_BEZIER are absent.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = 2.5f, circleRadius = 4f;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    private int circleColor = Color.rgb(140, 234, 255), fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public Mode getMode() { return mode; }
    public void setMode(Mode m) { mode = m; }
    /** In dp. */
    public float getLineWidth() { return lineWidth; }
    /**
     * Kept as given; the library caps the width at 10 dp and stores pixels.
     */
    public void setLineWidth(float w) { lineWidth = w; }
    /** In dp. */
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float r) { circleRadius = r; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int c) { circleColor = c; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int c) { fillColor = c; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean b) { drawCircles = b; }
    public void setDrawCircleHole(boolean b) { drawCircleHole = b; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean b) { drawFilled = b; }
}
