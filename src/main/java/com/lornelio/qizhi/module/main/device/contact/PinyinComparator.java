/*
 * Orders SortModel rows by their group letter: "☆" first, then A–Z by string order, then "#" last.
 */
package com.lornelio.qizhi.module.main.device.contact;

import java.util.Comparator;

/**
 * A-Z排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    /**
     * The "#" check on `o1` comes before the "☆" check on `o2`, so "#" against "☆" returns 1.
     */
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("#")) {
            return 1;
        } else if (o2.getLetters().equals("☆")) {
            return 1;
        } else if (o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("☆")) {
            return -1;
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }

}
