/*
 * A two-level filter tree of parent items, each with child items that carry a checked flag.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

public class TopicFilterConditionGroupVm {

    public List<ParentItem> items;
    public static final String ALL_ID = "-1";

    public static class ParentItem {
        public String id;
        public String title;
        public List<ChildItem> childItems;
    }

    public static class ChildItem {
        /**
         * Defaults to "-2147483648", the string form of Integer.MIN_VALUE, so an id that was never
         * set never equals ALL_ID ("-1").
         */
        public String id = String.valueOf(Integer.MIN_VALUE);
        public String parentId;
        public String title;
        public String icon;
        public boolean checked;

        public int pos;
    }
}
