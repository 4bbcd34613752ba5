// Stand-in for MPAndroidChart's IBarDataSet (library not served here): the type of bar data sets.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Declares none of the library interface's methods, such as isStacked.
 */
public interface IBarDataSet {
}
