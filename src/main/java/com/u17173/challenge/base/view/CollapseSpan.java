/*
 * Clickable span for the collapse label: a tap reports state 1 and then onCollapsed to the owning
 * view's listener, and the label is painted in the owner's collapseTextColor.
 */
package com.u17173.challenge.base.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class CollapseSpan extends ClickableSpan {

    final CollapsibleTextView owner;

    CollapseSpan(CollapsibleTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if (owner.collapseListener != null) {
            owner.collapseListener.onStateChanged(1);
            owner.collapseListener.onCollapsed();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(owner.collapseTextColor);
    }
}
