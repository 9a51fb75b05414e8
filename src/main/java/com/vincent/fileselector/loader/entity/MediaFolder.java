/*
 * Pairs a folder name with its media list. The list is stored as given rather than copied, so
 * changes to it show through both getters, which return the same object.
 */
package com.vincent.fileselector.loader.entity;

import java.util.List;

/**
 * 一个媒体文件夹：名称和其中的图片、视频
 */
public class MediaFolder<T> {
    private final String name;
    private final List<T> images;

    public MediaFolder(String name, List<T> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<T> getImages() {
        return images;
    }

    public List<T> getMediaList() {
        return images;
    }
}
