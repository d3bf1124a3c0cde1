/*
 * Raw Comparator that casts both arguments to CITY_CODE_ITEM and orders them by ascending
 * getCityNameLength(), shorter names first.
 */
package cn.talnerex.ddp.module.one_to_one;

import cn.talnerex.ddp.model.CITY_CODE_ITEM;

import java.util.Comparator;

final class CityNameLengthComparator implements Comparator {
    final ActivityAdvancedFind activity;

    CityNameLengthComparator(ActivityAdvancedFind activity) {
        this.activity = activity;
    }


    @Override
    public final int compare(Object o1, Object o2) {
        CITY_CODE_ITEM item1 = (CITY_CODE_ITEM) o1;
        CITY_CODE_ITEM item2 = (CITY_CODE_ITEM) o2;
        // For example, lengths 3 and 5 return -1, lengths 5 and 3 return 1, and lengths 4 and 4
        // return 0.
        int left = item1.getCityNameLength();
        int right = item2.getCityNameLength();
        if (left > right) {
            return 1;
        } else if (left < right) {
            return -1;
        }
        return 0;
    }
}
