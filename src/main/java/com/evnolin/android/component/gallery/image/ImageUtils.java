/*
 * Stateless static helpers for images: MIME detection through BitmapFactory's bounds-only decode,
 * aspect-ratio and scale math against a viewport, and EXIF rotation reading. Each file-based call
 * reads the file again.
 */
package com.evnolin.android.component.gallery.image;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    /**
     * An existing file is judged by its decoded MIME type. Otherwise the name suffix decides,
     * case-sensitively, so "a.GIF" returns false.
     */
    public static boolean isGifFile(String file) {
        File f = new File(file);
        if (f.exists()) {
            return isGif(f);
        } else {
            return file.endsWith(".gif");
        }
    }

    public static boolean isBmp(File image) {
        String type = getMimeType(image);
        return type != null && type.contains("bmp");
    }

    public static boolean isGif(File image) {
        String type = getMimeType(image);
        return type != null && type.contains("gif");
    }

    public static String getMimeType(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are allocated. outMimeType stays null when the
        // file is missing or cannot be decoded, which is why callers test for null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        return options.outMimeType;
    }

    public static boolean isRatioLess(int width, int height, int viewportWidth, int viewportHeight) {
        // For example, 1000x2000 (0.5) against a 1080x1920 viewport (0.5625) returns true. A zero
        // height gives an infinite or NaN float, not an exception.
        float ratio = width * 1.0f / height;
        float viewportRatio = viewportWidth * 1.0f / viewportHeight;
        return ratio < viewportRatio;
    }

    public static float calcScale(int displayWidth, int displayHeight, int areaWidth,
                                  int areaHeight) {
        // Returns the larger ratio. For example, a 1080x1920 display over a 540x480 area gives 2.0
        // and 4.0, so the result is 4.0.
        float widthScale = displayWidth * 1.0f / areaWidth;
        float heightScale = displayHeight * 1.0f / areaHeight;
        return Math.max(widthScale, heightScale);
    }

    public static int readExifRotation(String filePath) {
        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only pure rotations map to degrees. Normal, flipped or unknown orientations, and any
            // IOException, return 0.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * 按视口宽度缩放后，高度超出视口即为长图
     */
    public static boolean isLongImage(int width, int height, int viewportWidth, int viewportHeight) {
        // The width check avoids dividing by zero. For example, 1000x3000 in a 1080x1920 viewport
        // scales to 3240 > 1920, so it is long.
        return width > 0 && 1f * height * viewportWidth / width > viewportHeight;
    }

    public static int getOrientation(String filePath) {
        return readExifRotation(filePath);
    }

    /**
     * BitmapRegionDecoder 不能分块解码 GIF 和 BMP
     */
    public static boolean isTilingUnsupported(File image) {
        String type = getMimeType(image);
        // A null type also counts as unsupported, so undecodable files are never tiled.
        return type == null || type.contains("gif") || type.contains("bmp");
    }
}
