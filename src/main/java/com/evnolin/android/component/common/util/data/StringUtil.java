/*
 * Treats null and zero-length text as empty; text made only of spaces is not empty.
 */
package com.evnolin.android.component.common.util.data;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
