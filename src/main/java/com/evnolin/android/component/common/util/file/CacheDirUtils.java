/*
 * Picks a cache location, preferring external storage when it is mounted and falling back to the
 * app's internal cache directory.
 */
package com.evnolin.android.component.common.util.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import static android.os.Environment.MEDIA_MOUNTED;

/**
 * 存储目录工具类
 */
public class CacheDirUtils {

    /**
     * When storage is mounted the base comes from FileUtils.getCacheDirectory, which returns the
     * external storage root rather than this class's app-specific external cache. So name lands
     * directly under that root.
     */
    public static File getCacheFile(Context context, String name) {
        String pathName;
        if (MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            /**
             * 获取sdcard的路径：外置和内置
             */
            pathName = FileUtils.getCacheDirectory(context).getPath();
        } else {
            pathName = context.getCacheDir().getPath();
        }
        return new File(pathName + File.separator + name);
    }

    /**
     * 获取存储目录，优先使用外部目录
     * 与官方接口不同的是，优先返回外部存储
     *
     * @param context 上下文
     * @return 外部存储目录或内部存储目录
     */
    public static File getCacheDirectory(Context context) {
        String cacheDirPath = null;
        try {
            if (Environment.getExternalStorageState().equals(MEDIA_MOUNTED)) {
                // getExternalCacheDir can yield null even when storage is mounted. The resulting
                // exception, like an empty path, falls back to the internal cache directory.
                cacheDirPath = context.getExternalCacheDir().getAbsolutePath();
            }
            if (TextUtils.isEmpty(cacheDirPath)) {
                cacheDirPath = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            cacheDirPath = context.getCacheDir().getPath();
        }
        return new File(cacheDirPath);
    }
}
