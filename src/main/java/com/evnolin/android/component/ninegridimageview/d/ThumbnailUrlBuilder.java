/*
 * Turns a target image size into a size suffix for URLs containing SITE_KEYWORD, first shrinking
 * the size by a factor chosen from the network type and, for some types, the download speed.
 * buildUrl checks a cache keyed by URL and requested size, then a cache keyed by scaled size, and
 * only then calls pickSizeSuffix, which snaps the shorter side to a STANDARD_SIZES entry. Both
 * caches are static and nothing here clears them, so results last for the life of the process.
 */
package com.evnolin.android.component.ninegridimageview.d;

import android.content.Context;
import android.text.TextUtils;

import com.evnolin.android.component.ninegridimageview.b.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成缩略图地址
 */
public class ThumbnailUrlBuilder {

    /**
     * 缩略图站点标记
     */
    private static final String SITE_KEYWORD = "17173";

    /**
     * 缩略图格式
     */
    private static final String FORMAT = "webp";

    private static final double SMALL_SCALE = 0.5;
    private static final double MEDIUM_SCALE = 0.75;
    private static final double LARGE_SCALE = 1;

    private static final int MAX_SIZE = 960;

    private static final int SIZE_TOLERANCE = 50;

    private static int[] STANDARD_SIZES = new int[]{
            240,320,480,540,640,800,854,960
    };

    private static Map<String, String> sizeUrlCache = new HashMap<>();
    private static Map<String, String> urlCache = new HashMap<>();

    /**
     * 返回符合查询自定义尺寸的查询字符串
     */
    private static String pickSizeSuffix(int width, int height, double scale) {
        // The shorter side picks the size, and a tie goes to the smaller neighbour: 500x700 gives
        // 500, which lies between 480 and 540; 20 <= 40, so the size is 480 and the result is
        // !a-3-480x.webp.
        int size = Math.min(width, height);
        int i = 0;
        int calcedSize = 0;
        for (i = 0; i < STANDARD_SIZES.length; i++) {
            if (size > STANDARD_SIZES[i]) {
                continue;
            }
            calcedSize = i > 0 ? (
                    size - STANDARD_SIZES[i - 1] <= STANDARD_SIZES[i] - size ? STANDARD_SIZES[i - 1] : STANDARD_SIZES[i]
            ) : STANDARD_SIZES[i];
            break;
        }
        // Sizes above 960 end the loop with no match and fall back to the largest entry, 960.
        if (i == STANDARD_SIZES.length || calcedSize == 0) {
            calcedSize = STANDARD_SIZES[STANDARD_SIZES.length - 1];
        }
        // Near-square images, with sides within 50 of each other and a size from 240 to 640, get a
        // square suffix. A 600x600 request at scale 0.5 arrives as 300x300, snaps to 320, so w is
        // 240 and the fixed 120x120 suffix is used; at scale 1 a 300x300 request would give
        // !a-1-240x240.webp.
        if (Math.abs(width - height) <= SIZE_TOLERANCE && calcedSize >= 240 && calcedSize <= 640) {
            int w = calcedSize <= 320 ? 240 : 480;
            return (w == 240 && SMALL_SCALE == scale) ? "!a-1-120x120.webp"
                    : String.format("!a-1-%dx%d.%s", w, w, FORMAT);
        }
        // Otherwise width <= height uses the a-3 form with the size before the x, and wider images
        // use the a-4 form with the size after it.
        return width <= height ? String.format("!a-3-%dx.%s", calcedSize, FORMAT) : String.format("!a-4-x%d.%s", calcedSize, FORMAT);
    }

    /**
     * 获取网络类型对应的缩放系数
     *
     * @param imageScale 图片下载速度
     */
    private static double getScaleFactor(Context context, float imageScale) {
        int networkType = NetworkUtils.getNetworkType(context);
        // Type -1, type 4 and any unlisted type fall back to MEDIUM_SCALE (0.75).
        if (networkType == -1) {
            return MEDIUM_SCALE;
        } else {
            switch (networkType) {
                case 1:
                    return SMALL_SCALE;
                case 2:
                    return MEDIUM_SCALE;
                // A speed of 0 or below uses full scale. Otherwise, 50 KB/s is above
                // SMALL_SIZE_LIMIT (10) and within LARGE_SIZE_LIMIT (100), so it gives 0.75.
                case 0:
                case 3:
                    // 按图片下载速度选择缩放系数
                    if (imageScale <= 0){
                        return LARGE_SCALE;
                    } else if (imageScale <= Constants.SMALL_SIZE_LIMIT){
                        return SMALL_SCALE;
                    } else if (imageScale <= Constants.LARGE_SIZE_LIMIT){
                        return MEDIUM_SCALE;
                    } else {
                        return LARGE_SCALE;
                    }
                case 4:
                    return MEDIUM_SCALE;
                default:
                    return MEDIUM_SCALE;
            }
        }
    }

    /**
     * 生成自定义尺寸的查询字符串
     *
     * @param originalUrl 原始地址
     */
    public static String buildUrl(Context context, String originalUrl, int width, int height, float imageScale) {
        if (TextUtils.isEmpty(originalUrl) || !originalUrl.contains(SITE_KEYWORD)) {
            // Empty, null or non-matching URLs get an empty string.
            return "";
        }
        String urlKey = originalUrl + width + "x" + height;

        // A hit returns the earlier suffix without reading the network type or speed again.
        if (urlCache.containsKey(urlKey)) {
            return urlCache.get(urlKey);
        }

        double scaleFactor = getScaleFactor(context, imageScale);
        // Truncating cast: 301 x 0.75 = 225.75 becomes 225.
        width = (int) (width * scaleFactor);
        height = (int) (height * scaleFactor);
        String key = width + "x" + height;
        // Different URLs that scale to the same size share one computed suffix.
        if (sizeUrlCache.containsKey(key)) {
            urlCache.put(urlKey, sizeUrlCache.get(key));
            return sizeUrlCache.get(key);
        }

        // Only the suffix is cached and returned; the original URL is not part of the result.
        sizeUrlCache.put(key, pickSizeSuffix(width, height, scaleFactor));
        urlCache.put(urlKey, sizeUrlCache.get(key));
        return sizeUrlCache.get(key);
    }

}
