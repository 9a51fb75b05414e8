/*
 * Share result for a feed item, holding its id and total share count; unknown JSON keys are
 * ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareSuccess {

    public String feedId;

    /**
     * 分享总数
     */
    public long shareCount;
}
