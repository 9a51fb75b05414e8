/*
 * Reads and copies files bundled in the app's assets through the Context's AssetManager. readAsset
 * pulls a small text asset into one String, while copyAsset streams an asset byte for byte into a
 * file path on disk. Both print and swallow IOException and return null on failure. Both release
 * their streams in a finally block.
 */
package com.evnolin.android.component.common.util.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * assets目录工具
 */
public class AssetUtils {

    /**
     * 读取文本，一次性读取，适合于文件较小的情况
     *
     * @param mContext 上下文
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readAsset(Context mContext, String filePath) {
        // Each readLine result is appended without its line terminator, so a three-line asset
        // "a\nb\nc" comes back as "abc". The reader decodes with the platform default charset.
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder strBuilder = new StringBuilder();
        String temp;
        try {
            AssetManager assets = mContext.getAssets();
            is = assets.open(filePath);
            reader = new BufferedReader(new InputStreamReader(is));
            while ((temp = reader.readLine()) != null) {
                strBuilder.append(temp);
            }
            reader.close();
            is.close();
            return strBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Copies in 1024-byte chunks and returns the destination File, overwriting any existing file
     * at dstFilePath. The parent directory must already exist, or FileOutputStream throws and null
     * is returned.
     */
    public static File copyAsset(Context context, String assetFilePath, String dstFilePath) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(assetFilePath);
            File file = new File(dstFilePath);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
