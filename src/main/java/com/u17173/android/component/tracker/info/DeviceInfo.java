/*
 * Reads device identifiers and display properties from Build constants, Settings.Secure,
 * TelephonyManager and DisplayMetrics and returns them as strings. Methods needing a permission
 * take a licensed flag: on API levels where that permission is checked they return the literal
 * "unauthorized" when the flag is false. The telephony-based methods return an empty string when
 * the telephony service is unavailable.
 */
package com.u17173.android.component.tracker.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

/**
 * 设备信息。
 */
public class DeviceInfo {

    @SuppressLint("HardwareIds")
    @Nullable
    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 返回 SIM 卡运营商代码。
     *
     * @param activity 上下文环境。
     * @param licensed 是否已取得运营商信息的权限
     */
    public String getSimOperator(Activity activity, boolean licensed) {
        // Runtime permissions start at Android M (API 23), so the flag matters only there; older
        // versions read the operator without checking it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !licensed) {
            return "unauthorized";
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperator();
    }

    /**
     * 返回设备型号。
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 返回终端设备名称。
     */
    public String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 返回硬件序列号。
     *
     * @param licensed 是否已取得序列号权限。
     */
    @SuppressLint("MissingPermission")
    public String getSerial(boolean licensed) {
        // Build.getSerial exists from API 26 and needs the phone-state permission; below that the
        // Build.SERIAL field is read directly and the flag is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (licensed) {
                return Build.getSerial();
            } else {
                return "unauthorized";
            }
        } else {
            return Build.SERIAL;
        }
    }

    /**
     * 返回设备制造商。
     */
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 返回设备的 IMEI/MEID。
     *
     * @param activity 上下文环境
     * @param licensed 是否已取得 IMEI/MEID 的权限
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(Activity activity, boolean licensed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !licensed) {
            return "unauthorized";
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String imei;
        // From API 26 the IMEI is tried first and, when empty, the MEID, covering GSM and CDMA
        // phones; earlier versions use getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = telephonyManager.getImei();
            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getMeid();
            }
        } else {
            imei = telephonyManager.getDeviceId();
        }
        // A null from the telephony calls becomes an empty string, so this method returns
        // "unauthorized", an empty string or the identifier, never null.
        if (imei == null) {
            return "";
        }
        return imei;
    }

    /**
     * 返回屏幕的逻辑密度。
     */
    public String getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Density is a float scale factor, for example 2.0 on a 320 dpi screen, turned into text
        // by concatenation.
        return displayMetrics.density + "";
    }

    /**
     * 获取设备品牌。
     */
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取屏幕分辨率。
     */
    public String getScreenSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics (API 17 and later) includes system decorations such as the navigation
        // bar; getMetrics on older versions can report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        // Formatted as width*height in pixels, for example 1080*1920 on a portrait phone.
        return outMetrics.widthPixels + "*" + outMetrics.heightPixels;
    }
}
