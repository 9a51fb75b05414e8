/*
 * Stores a tag the user picked or typed in one shared form. Three constructors set id, title and
 * type, and the four-argument one also sets categoryId.
 */
package com.u17173.challenge.data.viewmodel;

/**
 * 表述：用户选中的tag，无论是自定义，还是选中的tag，都会最终保存为该数据格式
 */
public class SelectedTagVm {

    public String id;
    public String title;
    public String type;
    public String categoryId;

    public SelectedTagVm() {
    }

    /**
     * With this constructor, categoryId stays null.
     */
    public SelectedTagVm(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public SelectedTagVm(String id, String title, String type, String categoryId) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.categoryId = categoryId;
    }
}
