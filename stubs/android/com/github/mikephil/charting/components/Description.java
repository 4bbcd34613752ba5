// Stand-in for MPAndroidChart's Description (library not served here): kept, never drawn by the stand-in charts.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
