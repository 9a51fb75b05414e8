/*
 * View-model for a filter menu. It holds plain tags, special tags in a grouped form and a flat
 * form, and moods, and each item keeps its own checked state.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.FilterMenu;

import java.util.List;

public class FilterMenuVm {

    public boolean isShowSpecialTag;
    public boolean isSpecialTagSingleLevel;
    /**
     * Starts as an empty string rather than null.
     */
    public String specialTagLabel = "";
    public List<TagItem> tags;
    public List<SpecialGroupItem> groupSpecialTags;
    public List<SpecialTagItem> singleSpecialTags;
    public List<MoodItem> moods;

    public static class SpecialTagItem {
        public String id;
        public String title;
        public String icon;
        public String categoryId;
        public boolean isChecked;
        public int pos;
    }

    public static class TagItem {
        public String id;
        public String title;
        public boolean isChecked;
        public int pos;
    }

    /**
     * Pairs a filter category with the special tag items listed under it.
     */
    public static class SpecialGroupItem {
        public FilterMenu.Category category;
        public List<SpecialTagItem> specialTagItems;
    }

    public static class MoodItem {
        public String id;
        public String title;
        public String icon;
        public boolean isChecked;
    }
}
