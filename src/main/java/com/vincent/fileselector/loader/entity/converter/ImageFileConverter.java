package com.vincent.fileselector.loader.entity.converter;

import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.LocalMedia;

import java.util.LinkedList;
import java.util.List;

/**
 * ImageFile 与 LocalMedia 之间的转换
 */
public class ImageFileConverter {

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
}
