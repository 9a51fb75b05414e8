/*
 * Formats a count of seconds as zero-padded minutes and seconds. 125 gives "02:05", and minutes
 * keep counting past an hour, so 3700 gives "61:40".
 */
package com.evnolin.android.player.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * 秒数格式化为 分:秒
     */
    public static String formatTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
