/*
 * Touch listener shared by TextViews that sends taps to ClickableSpans. On down or up, it maps the
 * touch point to a character offset. If a ClickableSpan covers that offset, the listener consumes
 * the event and calls onClick only on up. Other actions, and touches outside any span, return
 * false so the view handles them.
 */
package com.u17173.challenge.base.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkTouchListener implements View.OnTouchListener {

    private static LinkTouchListener instance;

    /**
     * Created lazily on first use and then shared by every view that installs it.
     */
    public static LinkTouchListener getInstance() {
        if (instance == null) {
            instance = new LinkTouchListener();
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view must be a TextView that already has a layout.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll is added so the point is in the layout's own
            // coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // When several spans overlap, only the first one returned gets the click.
                    link[0].onClick(widget);
                }
                return true;
            }
        }
        return false;
    }
}
