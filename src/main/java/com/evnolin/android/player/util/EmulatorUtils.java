/*
 * Detects an emulator by matching known markers in Build.FINGERPRINT, MODEL and HARDWARE. Any
 * single match makes it return true, and the player listeners skip playback in that case.
 */
package com.evnolin.android.player.util;

import android.os.Build;

/**
 * 判断是否运行在模拟器上（模拟器不支持视频播放）
 */
public class EmulatorUtils {

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
    }
}
