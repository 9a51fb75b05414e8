/*
 * Sorts the active connection into the integer codes listed above. It checks connectivity first,
 * then Wi-Fi, then the mobile subtype. isWifiConnected checks for code 0, and isLowScale tests a
 * positive value against Constants.SMALL_SIZE_LIMIT.
 */
package com.evnolin.android.component.ninegridimageview.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evnolin.android.component.ninegridimageview.b.Constants;

/**
 * 网络类型：-1 无网络，0 WiFi，1 2G，2 3G，3 4G，4 其它移动网络
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Every other connected type falls through to the subtype switch. For example, a
        // connection without a telephony subtype lands in the default case and returns 4.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 3;
            // Any subtype not listed above, such as HSPAP or EVDO_B, returns 4.
            default:
                return 4;
        }
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 0;
    }

    /**
     * 图片下载速度是否偏低
     */
    public static boolean isLowScale(float imageScale) {
        // Zero and negative values never count as low, and the upper bound is inclusive.
        return imageScale > 0 && imageScale <= Constants.SMALL_SIZE_LIMIT;
    }
}
