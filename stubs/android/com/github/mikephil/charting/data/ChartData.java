// Stand-in for MPAndroidChart's ChartData (library not served here): the data sets of one chart;
// the value-label settings given here go to every set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;

    protected ChartData(List<T> dataSets) { this.dataSets = new ArrayList<>(dataSets); }

    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    private List<DataSet<?>> sets() {
        List<DataSet<?>> out = new ArrayList<>();
        for (T s : dataSets) out.add((DataSet<?>) s);
        return out;
    }

    public void setValueTextSize(float size) { for (DataSet<?> s : sets()) s.setValueTextSize(size); }
    public void setValueTextColor(int color) { for (DataSet<?> s : sets()) s.setValueTextColor(color); }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    /**
     * Null is stored and passed to every set, whereas the library ignores a null formatter.
     */
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; for (DataSet<?> s : sets()) s.setValueFormatter(f); }
    public void setDrawValues(boolean b) { for (DataSet<?> s : sets()) s.setDrawValues(b); }

    /** Nothing is cached: the chart reads the entries afresh on every draw. */
    public void notifyDataChanged() {}
}
