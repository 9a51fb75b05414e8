/*
 * Challenge choice with id, title and cover thumbnail; it has no JSON annotations.
 */
package com.u17173.challenge.data.model;

public class SelectChallenge {

    /**
     * 接龙ID
     */
    public String id;

    /**
     * 标题
     */
    public String title;

    /**
     * 封面缩略图
     */
    public String coverThumb;

}
