/*
 * Extends LinkMovementMethod to track one active HighlightClickableSpan per touch gesture. On
 * down, it finds the span under the finger, marks it selected, selects its text range and
 * repaints. Moving off that span cancels the highlight and selection. On up or cancel, the state
 * is cleared, and LinkMovementMethod gets the event only if a span is still active. Subclasses
 * provide the color painted on the whole TextView. onTouchEvent always returns true.
 */
package com.u17173.challenge.page.feeddetail.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 处理多个连续Span的点击{@link android.text.method.LinkMovementMethod}
 */
public abstract class SpanMovementMethod extends LinkMovementMethod {

    /**
     * 当前处于Active状态的{@link HighlightClickableSpan}
     */
    private HighlightClickableSpan activeSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // 1.在按下的时候，查找点击的Span
            activeSpan = findTouchedSpan(widget, buffer, event);
            if (activeSpan != null) { // 如果点击的是Span
                // a.设置Span状态
                activeSpan.setSelected(true);
                // b.为Span划选
                Selection.setSelection(buffer, buffer.getSpanStart(activeSpan), buffer.getSpanEnd(activeSpan));
                // c.绘制背景
                paintBackground(widget);
            } else { // 如果点击的其它非文本区域
                // a.清除高亮
                clearHighlight(widget);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // 2.在移动的时候，查找滑过的Span
            HighlightClickableSpan touchedSpan = findTouchedSpan(widget, buffer, event);
            // Sliding off the span clears activeSpan, so lifting the finger later does not trigger
            // that span's click.
            if (activeSpan != null && touchedSpan != activeSpan) { // 如果当前有处于Active的Span，且滑动的不是这个Span，则清除Span高亮
                // a.清除Span样式
                activeSpan.setSelected(false);
                activeSpan = null;
                // b.取消Span划选
                Selection.removeSelection(buffer);
            }
        } else {
            // 3.在其他步骤的时候，清除样式
            if (activeSpan != null) {
                activeSpan.setSelected(false);
                // LinkMovementMethod fires the span's onClick on ACTION_UP. This call is made only
                // when the finger stayed on the span that was pressed.
                super.onTouchEvent(widget, buffer, event);
            }
            // Reset for every non-down, non-move event, so the next gesture starts with no active
            // span.
            activeSpan = null;
            Selection.removeSelection(buffer);
            paintBackground(widget);
        }

        return true; // 事件已处理
    }

    /**
     * 获取Span定义的背景色
     *
     * @return 背景色值
     */
    public abstract int getBackgroundColor();

    /**
     * 查找被{@link MotionEvent}指定的{@link HighlightClickableSpan}
     *
     * @param widget      正在显示文本的View
     * @param spannable   查找区域，一般是View显示的文本
     * @param motionEvent 点击事件，用于确定点击的位置
     * @return 指定位置的span，如果没有，则null
     */
    private HighlightClickableSpan findTouchedSpan(TextView widget, Spannable spannable, MotionEvent motionEvent) {
        // Turns the touch point into a text offset. It removes the padding, adds the scroll, picks
        // the line by y, then picks the offset on that line by x. Example: x = 50 with total left
        // padding 10 and scrollX 0 gives 40.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // getSpans(off, off) also returns spans that end exactly at off. Only the first span
        // returned is considered.
        HighlightClickableSpan[] highlightClickableSpans = spannable.getSpans(off, off, HighlightClickableSpan.class);

        if (highlightClickableSpans.length > 0 && isOffsetInSpan(off, spannable, highlightClickableSpans[0])) {
            return highlightClickableSpans[0];
        }

        return null;
    }

    private boolean isOffsetInSpan(int offset, Spannable spannable, Object span) {
        // Both ends are inclusive, so an offset equal to the span end counts as inside.
        return offset >= spannable.getSpanStart(span) && offset <= spannable.getSpanEnd(span);
    }

    /**
     * Only repaints the background; the selection and activeSpan are cleared elsewhere.
     */
    private void clearHighlight(TextView widget) {
        paintBackground(widget);
    }

    private void paintBackground(TextView widget) {
        // Colors the whole TextView, not just the span's range.
        widget.setBackgroundColor(getBackgroundColor());
    }

}
