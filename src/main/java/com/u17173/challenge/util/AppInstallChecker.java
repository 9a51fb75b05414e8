/*
 * Checks through the PackageManager whether a package with the given name is installed on the
 * device.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    /**
     * 判断是否已经安装指定包名的应用
     *
     * @param context
     * @return
     */
    public boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // A NameNotFoundException is the "not installed" path, so that exception still gives
            // false after its stack trace is printed.
            if (pm.getPackageInfo(uri, 256) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            e.printStackTrace();
        }
        return installed;
    }
}
