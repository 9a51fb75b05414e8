/*
 * Share result for a collection, holding its id and its share total.
 */
package com.u17173.challenge.data.model;

/**
 * 分享合集成功
 */

public class ShareMixSuccess {

    public String mixId;

    /**
     * 分享总数
     */
    public long shareCount;
}
