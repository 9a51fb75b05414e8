/*
 * Mixed file helpers: writing and reading text files, reading text assets, turning byte counts
 * into readable sizes, reading a file line by line, choosing a cache location and saving an input
 * stream there. The cache helpers build on each other. saveStream asks getCacheFile for a "share"
 * path, and getCacheFile resolves its base through getCacheDirectory, which prefers the external
 * storage root when it is mounted. Failure is reported differently per helper: readAssetText
 * returns an empty string, readLines a possibly partial list, and readText and writeText throw.
 */
package com.evnolin.android.component.common.util.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static android.os.Environment.MEDIA_MOUNTED;

public class FileUtils {

    /**
     * An empty path or empty content returns without touching the file. Otherwise any existing
     * file is overwritten with the content encoded in the platform default charset.
     */
    public static void writeText(String filePath, String content) throws IOException {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return;
        }
        File logFile = new File(filePath);
        FileOutputStream fos = new FileOutputStream(logFile);
        fos.write(content.getBytes());
        fos.close();
    }

    public static String readAssetText(Context context, String fileName) {
        StringBuffer sb = new StringBuffer();
        BufferedReader bufReader = null;
        try {
            // Lines are concatenated with their terminators dropped, and any IOException returns
            // "" rather than null.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                sb.append(line);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * 读取文本，一次性读取，适合于文件较小的情况
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readText(String filePath) throws IOException {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File logFile = new File(filePath);
        FileInputStream fis = new FileInputStream(logFile);
        // The buffer is sized from available() and filled by a single read, then decoded as UTF-8.
        // An empty path returns null instead of throwing.
        byte[] bs = new byte[fis.available()];
        fis.read(bs);
        String text = new String(bs, "UTF-8");
        fis.close();
        return text;
    }


    /**
     * Formats the given size as a String in bytes, kB, MB or GB.
     *
     * @param size The size to be formatted.
     * @return The formatted size.
     */
    public static String formatSize(long size) {
        return formatSize(size, false);
    }


    /**
     * Formats the given size as a String in bytes, kB, MB or GB.
     *
     * @param size    The size to be formatted.
     * @param showKBs Whether using kB for small files instead of bytes.
     * @return The formatted size.
     */
    public static String formatSize(long size, boolean showKBs) {
        // GB is 1073741824, which still fits in an int. The matching scale is copied into KB so
        // that the single division below serves every unit.
        int GB = 1024 * 1024 * 1024;
        int MB = 1024 * 1024;
        int KB = 1024;

        String displaySize;

        if (size / GB >= 1) {
            displaySize = "GB";
            KB = GB;
        } else if (size / MB >= 1) {
            displaySize = "MB";
            KB = MB;
        } else if (size / KB >= 1 || showKBs) {
            // showKBs forces kilobytes below 1024 bytes. For 500 bytes it gives 500/1024 rounded
            // to "0.49 KB", while without it the result is "500 Bytes".
            displaySize = "KB";
        } else {
            displaySize = "Bytes";
            return size + " " + displaySize;
        }

        // For 1536 bytes, 1536/1024 = 1.5 is scaled HALF_UP to 1.50, and floatValue drops the
        // trailing zero to give "1.5 KB".
        BigDecimal result = new BigDecimal(((float) size / KB));
        result = result.setScale(2, BigDecimal.ROUND_HALF_UP);
        displaySize = result.floatValue() + " " + displaySize;

        return displaySize;
    }

    //逐行读取文件内容
    public static List<String> readLines(File file) {
        // A missing file yields an empty list, and a read failure midway keeps the lines read so
        // far. Lines are decoded with the platform default charset.
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            FileInputStream in = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }

    public static class AcceptAllFilter {
        public boolean accept(File file) {
            return true;
        }
    }

    public static File getCacheFile(Context context, String name) {
        String pathName;
        if (MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            /**
             * 获取sdcard的路径：外置和内置
             */
            pathName = getCacheDirectory(context).getPath();
        } else {
            pathName = context.getCacheDir().getPath();
        }
        return new File(pathName + File.separator + name);
    }

    public static File getCacheDirectory(Context context) {
        String cacheDirPath = null;
        try {
            if (Environment.getExternalStorageState().equals(MEDIA_MOUNTED)) {
                // The external branch returns the external storage root, not an app-specific cache
                // folder. An empty path or any exception falls back to the internal cache
                // directory.
                cacheDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            if (TextUtils.isEmpty(cacheDirPath)) {
                cacheDirPath = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            cacheDirPath = context.getCacheDir().getPath();
        }
        return new File(cacheDirPath);
    }

    /**
     * @param context 上下文对象
     * @param stream  输入流
     * @return 复制是否成功
     */
    public static boolean saveStream(Context context, InputStream stream) {

        // 保存到本地
        FileOutputStream fos = null;
        try {
            // The target is the file "newsTemp" inside a "share" directory under the cache base,
            // and mkdirs creates that directory first.
            File sharePicFile = new File(FileUtils.getCacheFile(context, "share"), "newsTemp");
            sharePicFile.getParentFile().mkdirs();
            fos = new FileOutputStream(sharePicFile);
            byte[] b = new byte[4096];
            int temp = -1;
            // Copying stops at the first read that returns 0 or -1, and the input stream is not
            // closed here.
            while ((temp = stream.read(b)) > 0) {
                fos.write(b, 0, temp);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failing close reports false even after a complete copy.
                    return false;
                }
            }
        }
        return true;
    }
}
