package com.lornelio.qizhi.util;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar data set whose bar colour follows the level (1 - 5) kept as the entry's data:
 * level n takes the n-th colour of the set (1 = worst ... 5 = best).
 */
public class MyBarDataSet extends BarDataSet {

    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getColor(int index) {
        BarEntry entry = getEntryForIndex(index);
        List<Integer> colors = getColors();
        if (entry != null && entry.getData() != null && colors != null && !colors.isEmpty()) {
            try {
                int level = Integer.parseInt(String.valueOf(entry.getData()).trim());
                if (level >= 1 && level <= colors.size()) {
                    return colors.get(level - 1);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return super.getColor(index);
    }
}
