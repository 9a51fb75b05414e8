/*
 * Holds only a collection circle's id and title, with no JSON annotations.
 */
package com.u17173.challenge.data.model;

/**
 * 精华集所属圈子
 */
public class MixCircleVm {
    public String id;
    public String title;
}
