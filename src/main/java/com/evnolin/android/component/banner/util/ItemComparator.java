/*
 * Decides whether two lists match by pairing their elements in order and testing each pair with
 * areItemsTheSame.
 */
package com.evnolin.android.component.banner.util;

import java.util.List;

/**
 * 比较两个列表的项是否一一相同
 */
public abstract class ItemComparator<T> {

    public abstract boolean areItemsTheSame(T item1, T item2);

    public boolean isSame(List<T> list1, List<T> list2) {
        // Different sizes give false at once; two empty lists give true.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!areItemsTheSame(list1.get(i), list2.get(i))) {
                return false;
            }
        }
        return true;
    }
}
