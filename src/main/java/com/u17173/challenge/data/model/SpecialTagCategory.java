/*
 * Topic category with an id and a title; it has no JSON annotations.
 */
package com.u17173.challenge.data.model;

public class SpecialTagCategory {
    /**
     * 分类 ID
     */
    public String id;
    /**
     * 分类名称
     */
    public String title;
}
