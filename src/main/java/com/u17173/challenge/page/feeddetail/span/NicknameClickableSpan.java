/*
 * A clickable span that passes its stored string to a NicknameCallback when tapped. It uses the
 * transparent default background and overrides the text color with the nickname color.
 */
package com.u17173.challenge.page.feeddetail.span;

import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;

/**
 * 昵称点击Span
 */
public class NicknameClickableSpan extends HighlightClickableSpan {

    private NicknameCallback callback;
    private String text;

    public NicknameClickableSpan(NicknameCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        callback.onNicknameClick(text);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super so it replaces the accent color.
        ds.setColor(ContextCompat.getColor(Smart.getApp().getCurrentResumedActivity(), R.color.comment_nickname_text_color));
    }

    public interface NicknameCallback {
        /**
         * CommentsAdapter passes user ids here, and its callback opens that user's home page.
         */
        void onNicknameClick(String userId);
    }
}
