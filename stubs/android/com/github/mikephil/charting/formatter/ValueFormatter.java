// Stand-in for MPAndroidChart's ValueFormatter (library not served here): value to label text.
package com.github.mikephil.charting.formatter;

/**
 * Has only getFormattedValue; the library class adds hooks such as getAxisLabel and getBarLabel.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
}
