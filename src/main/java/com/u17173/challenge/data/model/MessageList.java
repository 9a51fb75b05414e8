package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageList {
    /**
     * 消息列表
     */
    @JsonProperty("listData")
    public List<Message> listData = new ArrayList<>();

    /**
     * 页号，starts from 1
     */
    public long pageNo;

    /**
     * 每页大小
     */
    public long pageSize;

    /**
     * 总数量
     */
    public long totalNum;
}
