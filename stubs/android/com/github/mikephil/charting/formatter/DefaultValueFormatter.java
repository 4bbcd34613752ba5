// Stand-in for MPAndroidChart's DefaultValueFormatter (library not served here): a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter extends ValueFormatter {
    private final int digits;

    public DefaultValueFormatter(int digits) { this.digits = digits; }

    @Override
    public String getFormattedValue(float value) {
        // There is no grouping here, so 1234.5 with one digit gives "1234.5", where the library's
        // pattern gives "1,234.5".
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
