/*
 * Lists the name of each installed package reported by the PackageManager and joins them with "|"
 * separators.
 */
package com.u17173.android.component.tracker.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 包工具。
 */
public class PackageUtils {

    /**
     * 获取安装的应用列表。
     *
     * @param context 上下文
     * @return 返回 "|" 分隔的字符串
     */
    public static String getInstalledPackageNames(Context context) {
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < packageInfoList.size(); i++) {
            builder.append(packageInfoList.get(i).packageName);
            // The separator is skipped after the last entry, so packages a, b and c give "a|b|c"
            // and an empty list gives an empty string.
            if (i < packageInfoList.size() - 1) {
                builder.append("|");
            }
        }
        return builder.toString();
    }
}
