/*
 * Measures files and directory trees in bytes and renders the totals either as a display string or
 * as a number in a chosen unit. Single files are sized through getFileLength, and directories
 * through getDirectorySize, which recurses and sums the same call. getSizeInUnit and getTotalSize
 * choose between the two for each path, then hand the byte count to convertSize or formatSize.
 * Failures are logged and counted as zero rather than thrown.
 */
package com.evnolin.android.component.common.util.file;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小工具
 *
 */
public class FileSizeUtils {

    /**
     * 文件大小的单位
     */
    public static final int UNIT_B = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    public static double getSizeInUnit(String filePath, int unit) {
        File target = new File(filePath);
        long size = 0;

        try {
            // Any exception, including a missing or unreadable path, leaves size at 0, so a
            // failure reads as an empty file.
            size = target.isDirectory() ? getDirectorySize(target) : getFileLength(target);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }

        return convertSize(size, unit);
    }

    /**
     * 返回指定文件大小，以byte为单位
     *
     * @param file 文件
     * @return 文件大小，文件不存在时为0
     */
    public static long getFileLength(File file) throws IOException, SecurityException {
        long size = 0;
        FileInputStream fis = null;
        try {
            if (!file.exists()) {
                return size;
            }
            fis = new FileInputStream(file);
            // The length is taken from available() on a freshly opened stream. A missing file
            // returns 0 without opening anything.
            size = fis.available();
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        return size;
    }

    /**
     * 计算多个文件的大小总和
     *
     * @param paths 文件或目录路径
     * @return 格式化后的总大小
     */
    public static String getTotalSize(String... paths) {
        long totalSize = 0;
        File file;
        for (String path : paths) {
            file = new File(path);
            try {
                // A path that fails adds nothing, and the remaining paths are still counted.
                totalSize += file.isDirectory() ? getDirectorySize(file) : getFileLength(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatSize(totalSize);
    }

    public static long getDirectorySize(File directory) {
        long size = 0;
        File[] list = directory.listFiles();

        // Subdirectories recurse, so the result is the sum over every regular file in the tree. A
        // file whose read fails adds nothing.
        for (int i = 0; i < list.length; i++) {
            if (list[i].isDirectory()) {
                size += getDirectorySize(list[i]);
            } else {
                try {
                    size += getFileLength(list[i]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return size;
    }

    public static String formatSize(long size) {
        String suffix = "";

        DecimalFormat df = new DecimalFormat("#.00");

        // Zero is special-cased because the "#.00" pattern has no required integer digit and would
        // print ".00B". Other values keep two decimals in the default locale, e.g. 500 gives
        // "500.00B" and 1536 gives "1.50KB".
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            suffix = df.format(size) + "B";
        } else if (size < 1048576) {
            suffix = df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            suffix = df.format(size / 1048576.0) + "MB";
        } else {
            suffix = df.format(size / 1073741824.0) + "GB";
        }

        return suffix;
    }

    /**
     * 转换文件大小
     *
     * @param size 以byte为单位的大小
     * @param unit 目标单位
     * @return 转换后的大小，未知单位时为0
     */
    private static double convertSize(long size, int unit) {
        // Locale.US pins the decimal separator to '.', so the formatted text parses back with
        // Double.valueOf whatever the device locale is. For example, 1536 bytes in UNIT_KB formats
        // as "1.50" and returns 1.5. A unit outside the four codes returns 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double sizeChanged = 0.0;
        switch (unit) {
            case UNIT_B:
                sizeChanged = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                sizeChanged = Double.valueOf(df.format(size / 1024.0));
                break;
            case UNIT_MB:
                sizeChanged = Double.valueOf(df.format(size / 1048576.0));
                break;
            case UNIT_GB:
                sizeChanged = Double.valueOf(df.format(size / 1073741824.0));
                break;
        }

        return sizeChanged;
    }
}
