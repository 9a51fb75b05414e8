package com.evnolin.android.component.gallery.image;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads an image file's width and height without decoding pixels. When the EXIF rotation is 90 or
 * 270 it swaps them so they match the displayed orientation.
 */
public class ImageSizes {

    /**
     * 读取图片文件的显示宽高（已按 EXIF 旋转）
     */
    public static int[] decodeSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: decodeFile returns null and fills only outWidth and outHeight, which
        // are -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int rotation = ImageUtils.readExifRotation(file.getAbsolutePath());
        if (rotation == 90 || rotation == 270) {
            return new int[]{options.outHeight, options.outWidth};
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
