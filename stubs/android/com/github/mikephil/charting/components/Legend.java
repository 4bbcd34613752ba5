// Stand-in for MPAndroidChart's Legend (library not served here): kept, never drawn by the stand-in charts.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
