/*
 * Converts between the picker's LocalMedia and the lighter ImageFile and VideoFile result types.
 * Each call builds new objects and copies only the fields the target type holds.
 */
package com.vincent.fileselector.loader.entity.converter;

import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.VideoFile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * ImageFile、VideoFile 与 LocalMedia 之间的转换
 */
public class ImageFileConverter {

    /**
     * Every result is marked as a selected image (type 0) with only its path set; size, dimensions
     * and duration stay 0. The list is a LinkedList, so access by index walks the list.
     */
    public static List<LocalMedia> toLocalMediaList(List<ImageFile> imageFiles) {
        List<LocalMedia> list = new LinkedList<>();
        for (ImageFile imageFile : imageFiles) {
            LocalMedia media = new LocalMedia();
            media.setPath(imageFile.getPath());
            media.setMediaType(0);
            media.setSelected(true);
            list.add(media);
        }
        return list;
    }

    /**
     * Copies only paths and ignores media type, so any videos passed in become ImageFile entries
     * too.
     */
    public static ArrayList<ImageFile> toImageFiles(List<LocalMedia> medias) {
        ArrayList<ImageFile> list = new ArrayList<>();
        for (LocalMedia media : medias) {
            ImageFile imageFile = new ImageFile();
            imageFile.setPath(media.getPath());
            list.add(imageFile);
        }
        return list;
    }

    /**
     * Copies path and duration for every entry, whatever its type; images loaded by MediaLoader
     * carry duration 0.
     */
    public static ArrayList<VideoFile> toVideoFiles(List<LocalMedia> medias) {
        ArrayList<VideoFile> list = new ArrayList<>();
        for (LocalMedia media : medias) {
            VideoFile videoFile = new VideoFile();
            videoFile.setPath(media.getPath());
            videoFile.setDuration(media.getDuration());
            list.add(videoFile);
        }
        return list;
    }
}
