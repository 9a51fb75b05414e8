/*
 * Result of a favorite request on a post. The JSON keys favoriteCount and favoriteStatus land in
 * collectCount and collectStatus.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectResult {

    //帖子id
    public String feedId;

    //帖子收藏数
    @JsonProperty("favoriteCount")
    public int collectCount;

    //收藏状态
    @JsonProperty("favoriteStatus")
    public String collectStatus;
}
