/*
 * Generic page of items with total, page number and page size counters; the item list maps to the
 * JSON key listData.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Page<T> {

    public int totalNum;

    public int pageNo;

    public int pageSize;

    @JsonProperty("listData")
    public List<T> datas;

}
