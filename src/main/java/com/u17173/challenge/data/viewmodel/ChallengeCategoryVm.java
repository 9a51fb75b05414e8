/*
 * Plain holder for a challenge category's id, title and icon.
 */
package com.u17173.challenge.data.viewmodel;

public class ChallengeCategoryVm {
    public int id; // 分类ID
    public String title; // 分类名称
    public String icon; // 图标
}
