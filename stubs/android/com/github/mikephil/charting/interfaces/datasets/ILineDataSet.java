// Stand-in for MPAndroidChart's ILineDataSet (library not served here): the type of line data sets.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares none of the library interface's methods, such as getMode and getCircleRadius.
 */
public interface ILineDataSet {
}
