/*
 * Glide transformation that scales a bitmap to fill the requested size while keeping its aspect
 * ratio, anchored at the top-left, so any overflow on the right or bottom is cut off. All
 * instances are equal and share one cache ID, and one static Paint is used by every call.
 */
package com.evnolin.android.component.ninegridimageview.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class TopCropTransformation extends BitmapTransformation {
    private static final String ID = "com.evnolin.android.component.ninegridimageview.transforms.TopCropTransformation";

    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    /**
     * Dithering and bitmap filtering smooth the scaled drawing.
     */
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final Paint paint = new Paint(PAINT_FLAGS);

    @NonNull
    private static Bitmap.Config getSafeConfig(@NonNull Bitmap bitmap) {
        // A bitmap whose config is unknown (getConfig() returns null) falls back to ARGB_8888, so
        // pool.get always gets a config.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                                   int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();

        if (width == outWidth && height == outHeight) {
            // Already at the target size: the input is returned as-is, with no copy.
            return toTransform;
        }

        Matrix matrix = new Matrix();

        // Cross-multiplying compares aspect ratios without division. A 200x100 source into 100x100
        // gives 20000 > 10000, so scale by height = 1 and the right 100 pixels are cut; a 100x400
        // source gives 10000 vs 40000, so scale by width = 1 and only the top 100 rows remain.
        float scale;

        // 等比缩放至铺满目标尺寸，从左上角绘制，超出部分被裁掉
        if (width * outHeight > outWidth * height) {
            scale = (float) outHeight / (float) height;
        } else {
            scale = (float) outWidth / (float) width;
        }

        matrix.setScale(scale, scale);

        Bitmap.Config config = getSafeConfig(toTransform);
        Bitmap result = pool.get(outWidth, outHeight, config);
        // Alpha follows the source, so opaque images stay opaque in the pooled bitmap.
        result.setHasAlpha(toTransform.hasAlpha());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, matrix, paint);
        // Detaches the canvas from result before result is returned.
        canvas.setBitmap(null);

        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
