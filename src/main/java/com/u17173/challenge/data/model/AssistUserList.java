/*
 * Jackson model of one page of RecentAssistUser; listData starts empty, so it is non-null unless
 * the JSON sends null.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 助力用户分页
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssistUserList {
    public int totalNum;
    public int pageNo;
    public int pageSize;
    public List<RecentAssistUser> listData = new ArrayList<>();
}
