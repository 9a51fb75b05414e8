/*
 * Glide transformation that redraws a bitmap with rounded corners, each corner with its own
 * radius. transform keeps the input's pixel size, paints the input through a shader inside a
 * rounded-rectangle path, and leaves the area outside the path transparent. equals compares all
 * four radii, while hashCode and the disk cache key come from the fixed ID string.
 */
package com.evnolin.android.component.ninegridimageview.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 使用圆角BitmapTransformation转换图片
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    private static final String ID = "RoundBitmapTransformation";
    /**
     * ID encoded with Glide's Key.CHARSET, fed to the digest in updateDiskCacheKey.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    public RoundBitmapTransformation(float radius) {
        // One radius for all four corners.
        this(radius, radius, radius, radius);
    }

    public RoundBitmapTransformation(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int width, int height) {
        // The output takes the input's own size; the requested width and height are not used.
        int resizedWidth = toTransform.getWidth();
        int resizedHeight = toTransform.getHeight();
        Bitmap mBitmap = pool.get(resizedWidth, resizedHeight, Bitmap.Config.ARGB_8888);
        // Alpha is enabled so the area outside the rounded path stays transparent.
        mBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The path lies inside the bitmap bounds, so the source is drawn 1:1 from the origin and
        // CLAMP tiling never shows.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0, 0, resizedWidth, resizedHeight);
        // Path.addRoundRect takes eight values, an x and a y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left; each corner repeats its value, giving
        // circular arcs.
        float[] radius = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return mBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundBitmapTransformation) {
            RoundBitmapTransformation other = (RoundBitmapTransformation) o;
            // Exact float comparison: 8f and 8.0001f count as different transformations.
            return this.topLeftRadius == other.topLeftRadius
                    && this.topRightRadius == other.topRightRadius
                    && this.bottomRightRadius == other.bottomRightRadius
                    && this.bottomLeftRadius == other.bottomLeftRadius;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
