/*
 * Base class for clickable spans that draw accent-colored text without an underline. The
 * background switches between a normal and a pressed color based on selected, which
 * SpanMovementMethod sets during a touch. Subclasses provide onClick, which also serves as the
 * View.OnClickListener method.
 */
package com.u17173.challenge.page.feeddetail.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;

public abstract class HighlightClickableSpan extends ClickableSpan implements View.OnClickListener {

    private int normalBgColor;
    private int pressedBgColor;
    private boolean selected;

    public HighlightClickableSpan() {
        // Without an explicit color, the unpressed background is transparent.
        this.normalBgColor = ContextCompat.getColor(Smart.getApp(), R.color.transparent);
        pressedBgColor = ContextCompat.getColor(Smart.getApp(), R.color.comment_nickname_pressed_color);
    }

    public HighlightClickableSpan(int normalBgColor) {
        this.normalBgColor = normalBgColor;
        pressedBgColor = ContextCompat.getColor(Smart.getApp(), R.color.comment_nickname_pressed_color);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(Smart.getApp().getCurrentResumedActivity(), R.color.base_color_accent));
        // The background follows selected each time the span is drawn, so a redraw is needed to
        // show a change.
        ds.bgColor = selected ? pressedBgColor : normalBgColor;
        ds.setUnderlineText(false);
    }

    @Override
    public abstract void onClick(View view);
}
