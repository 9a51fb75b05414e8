/*
 * Filter menu options read from JSON: default tags, moods, hot special tags, and a selector.
 * Special tags come either as a flat list or grouped under categories.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterMenu {
    public List<Tag> tags; // 默认标签
    public List<Mood> moods;
    public List<SpecialTag> hotSpecialTags;
    public SpecialTagSelector specialTagSelector;
    /**
     * The JSON key specialTags fills this flat list. It is separate from the specialTags list
     * inside each SpecialTagsGroup.
     */
    @JsonProperty("specialTags")
    public List<SpecialTag> specialTagsSingle;
    public List<SpecialTagsGroup> specialTagsGroup;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SpecialTagsGroup {
        public Category category;
        public List<SpecialTag> specialTags;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SpecialTagSelector {
        public String label;
        public boolean hasCategory;
        public List<SpecialTag> defaultSpecialTags;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Category {
        public String id;
        public String title;
    }
}
