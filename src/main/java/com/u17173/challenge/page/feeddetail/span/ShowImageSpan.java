/*
 * A clickable span that passes its stored string to an ImageCallback when tapped. It uses the
 * transparent default background and draws text in the show-image color instead of the accent
 * color.
 */
package com.u17173.challenge.page.feeddetail.span;

import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;

/**
 * 查看图片Span
 */
public class ShowImageSpan extends HighlightClickableSpan {

    private ImageCallback callback;
    private String text;

    public ShowImageSpan(ImageCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        callback.onImageClick(text);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super so it replaces the accent color.
        ds.setColor(ContextCompat.getColor(Smart.getApp().getCurrentResumedActivity(), R.color.comment_show_image_text_color));
    }

    public interface ImageCallback {
        /**
         * CommentsAdapter passes the comment id, which is used to look up that comment's images.
         */
        void onImageClick(String replyId);
    }
}
