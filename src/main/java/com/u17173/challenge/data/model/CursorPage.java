/*
 * Generic cursor-paged list. The JSON key listData fills datas with elements of type T, and
 * pageInfo holds the end cursor and whether a next page exists.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CursorPage<T> {
    public PageInfo pageInfo;
    @JsonProperty("listData")
    public List<T> datas;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PageInfo {
        public String endCursor;
        public boolean hasNextPage;
    }
}
