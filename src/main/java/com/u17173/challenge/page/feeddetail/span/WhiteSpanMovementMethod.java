/*
 * A shared SpanMovementMethod whose touch handling paints the TextView white.
 */
package com.u17173.challenge.page.feeddetail.span;

import android.graphics.Color;

/**
 * 白色背景SpanMovementMethod
 */
public class WhiteSpanMovementMethod extends SpanMovementMethod {

    private static WhiteSpanMovementMethod instance;

    public static WhiteSpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new WhiteSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public int getBackgroundColor() {
        // The color string is parsed again on every call.
        return Color.parseColor("#ffffff");
    }

}
