/*
 * Builds a user-agent string by adding the app version name, a platform, a source platform, the OS
 * release, and the URL-encoded device manufacturer and model to a given default user agent.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.evnolin.android.component.common.util.data.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserAgentUtil {


    /**
     * Example: default "UA", version name V, null platform, null fromPlatform, release 10,
     * manufacturer "ABC", model "X 1" gives "UA_V_official_(android-OS-10;ABC;X+1)". An empty
     * fromPlatform leaves the underscore directly before the "(".
     */
    public static String buildUserAgent(Context context, String defaultUserAgent, @Nullable String platform, @Nullable String fromPlatform) {
        final StringBuilder builder = new StringBuilder(defaultUserAgent);

        // A platform that StringUtil reports as empty falls back to "official".
        if (StringUtil.isEmpty(platform)) {
            platform = "official";
        }

        if (fromPlatform == null) {
            fromPlatform = "";
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        try {
            // URLEncoder turns spaces into "+" and escapes characters such as ";" and "(", so
            // device names cannot break the field separators. A failed encoding leaves a single
            // space instead.
            manufacturer = URLEncoder.encode(manufacturer, "utf-8");
        } catch (UnsupportedEncodingException e) {
            manufacturer = " ";
            e.printStackTrace();
        }

        try {
            model = URLEncoder.encode(model, "utf-8");
        } catch (UnsupportedEncodingException e) {
            model = " ";
            e.printStackTrace();
        }

        builder.append("_").append(getAppVersionName(context, ""))
                .append("_").append(platform).append("_")
                .append(fromPlatform)
                .append("(")
                .append("android")
                .append("-OS-")
                .append(Build.VERSION.RELEASE).append(";");

        builder.append(manufacturer).append(";")
                .append(model).append(")");
        return builder.toString();
    }

    public static String getAppVersionName(Context context, String defaultVersion) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks only for the basic package info, which is enough for versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the app's own package cannot be found; buildUserAgent passes "" as the
        // fallback.
        return defaultVersion;
    }
}
