/*
 * A shared SpanMovementMethod whose touch handling paints the whole TextView with the comments
 * container color.
 */
package com.u17173.challenge.page.feeddetail.span;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;

public class ContainerSpanMovementMethod extends SpanMovementMethod {

    private static ContainerSpanMovementMethod instance;

    public static ContainerSpanMovementMethod getInstance() {
        // Created on the first call, then reused by every caller, so all widgets using it share
        // one activeSpan.
        if (instance == null) {
            instance = new ContainerSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(Smart.getApp(), R.color.feed_detail_comments_container_color);
    }

}
