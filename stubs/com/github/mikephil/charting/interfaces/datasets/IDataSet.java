// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /**
     * The entry whose x is closest to xValue; among entries at that x the one closest to closestToY
     * (unless it is NaN). Null when the set is empty.
     */
    T getEntryForXValue(float xValue, float closestToY);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    void setValueTextSize(float size);

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();
}
