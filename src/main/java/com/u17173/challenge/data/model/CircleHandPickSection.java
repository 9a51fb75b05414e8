/*
 * Describes one hand-picked section read from JSON: its type, title and column count, and a list
 * of items. Each item has a title, a background and a jump target given by id, type and url.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleHandPickSection {
    public String type;
    public String title;
    public int columnCount;
    public List<Item> items;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        public String title;
        public String background;
        public Target target;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Target {
        public String id;
        public String type;
        public String url;
    }
}
