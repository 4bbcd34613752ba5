// Stand-in for MPAndroidChart's XAxis (library not served here): axis settings plus the label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() { return position; }
    /**
     * The library's default position is TOP, not BOTTOM.
     */
    public void setPosition(XAxisPosition p) { position = p; }
}
