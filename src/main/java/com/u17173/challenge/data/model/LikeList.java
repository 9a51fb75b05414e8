/*
 * One page of users who liked something, with page number, page size and total. listData starts
 * empty, so a response without it gives an empty list.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LikeList {
    /**
     * 点赞用户列表
     */
    public List<User> listData = new ArrayList<>();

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
