/*
 * Wraps the system clipboard behind a lazily created single instance, built on the application
 * context from Smart.getApp(). setText replaces the primary clip with plain text. getText joins
 * every item of the current clip into one string.
 */
package com.u17173.challenge.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evnolin.android.arch.base.app.Smart;

/**
 * 剪贴板
 */
public class ClipboardHelper {
    private Context context;
    /**
     * Static, but assigned in the private constructor, so it is set once getInstance has run.
     */
    private static ClipboardManager clipboardManager;
    private static ClipboardHelper instance;

    private ClipboardHelper() {
        context = Smart.getApp();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Creates the instance on first call and returns the same one afterwards. The check is not
     * synchronized.
     */
    public static ClipboardHelper getInstance() {
        if (instance == null) {
            instance = new ClipboardHelper();
        }
        return instance;
    }

    /**
     * 复制信息到剪贴板
     *
     * @param text
     */
    public void setText(String text) {
        // The label "text" is just the clip description; the copied content is the text argument.
        ClipData clipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(clipData);
    }


    /**
     * 读取剪贴板中的信息
     *
     * @return
     */
    public String getText() {
        String result = "";

        // With no primary clip the result is the empty string, not null.
        if (!clipboardManager.hasPrimaryClip()) {
            return result;
        }
        // 取出剪贴板的数据
        ClipData clipData = clipboardManager.getPrimaryClip();
        int count = clipData.getItemCount();
        // 读取第i项的数据
        for (int i = 0; i < count; ++i) {
            ClipData.Item item = clipData.getItemAt(i);
            // coerceToText turns non-text items such as URIs or intents into text. Items are
            // joined with no separator, so items "a" and "b" give "ab".
            result = result + item.coerceToText(context);
        }
        return result;
    }
}
