/*
 * Text view that, on its first measure after state is -1, checks whether the laid-out text runs
 * past maxLines and, if so, cuts it to those lines, appends an expand label carrying ExpandSpan,
 * and measures again. The state field gates this check, so it runs once until setState(-1) allows
 * it again. The listener gets state codes and the built collapsed and expanded texts.
 * setCollapseText and setExpandText re-span such texts. The two spans only notify the listener and
 * never change the text themselves.
 */
package com.u17173.challenge.base.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.u17173.challenge.base.R;
import com.u17173.challenge.base.ui.LayoutSpanFactory;
import com.u17173.challenge.base.ui.ResourceHelper;

public class CollapsibleTextView extends AppCompatTextView {

    /**
     * The tag texts are appended when LayoutSpanFactory returns a drawable span to draw over them.
     * The plain labels are used when it returns null. Each ends with a space that the clickable
     * span leaves out, because the span ends at length - 1.
     */
    private String expandTagText = "<img>全文</img> ";
    private String collapseTagText = "<img>收起</img> ";
    private String expandLabel = "全文 ";
    private String collapseLabel = "收起 ";
    /**
     * Package-private so that ExpandSpan and CollapseSpan can read it in updateDrawState.
     */
    int collapseTextColor = ResourceHelper.getColor(R.color.base_color_accent);
    /**
     * This field, not the TextView's own line limit, decides truncation.
     */
    private int maxLines = 6;

    // -1：需根据最大行数确定状态；0：无需收起；1：已收起；2：已展开
    private int state = -1;

    /**
     * The same two span instances are reused for every text this view builds.
     */
    private ClickableSpan expandSpan = new ExpandSpan(this);
    private ClickableSpan collapseSpan = new CollapseSpan(this);

    /**
     * Package-private so that the spans can notify it directly. It may be null, and every caller
     * checks for that.
     */
    CollapseListener collapseListener;


    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // States 0, 1 and 2 skip the check on later measures. This keeps the truncated text from
        // being measured and cut again.
        if (state == -1) {
            // Relies on the layout produced by the super.onMeasure call above. For example, 8
            // lines against maxLines 6 truncates, while 6 lines sets state 0.
            if (getLineCount() > maxLines) {
                truncateToMaxLines();

                state = 1;

                if (collapseListener != null) {
                    collapseListener.onStateChanged(state);
                }

                // setText has replaced the text with a shorter one, so the view is measured again
                // to match it.
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } else {
                state = 0;

                if (collapseListener != null) {
                    collapseListener.onStateChanged(state);
                }
            }
        }
    }

    public void setCollapseListener(CollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void setCollapseTagText(String collapseTagText) {
        this.collapseTagText = collapseTagText;
    }

    /**
     * Mutates the caller's builder: it clears all spans, then puts expandSpan and any drawable
     * span over the trailing label. The text must already end with the same label variant that the
     * factory choice selects now. With a 3-character plain label and length 50, the span covers
     * [47, 49). The state field and the listener are not touched.
     */
    public void setCollapseText(SpannableStringBuilder text) {
        text.clearSpans();

        LazyDrawableSpan drawableSpan = LayoutSpanFactory.createSpan(getContext(), R.layout.feed_full_text);

        int expandStartIndex = text.length() - (drawableSpan == null ? expandLabel.length() : expandTagText.length());
        int expandEndIndex = text.length() - 1;

        text.setSpan(expandSpan, expandStartIndex, expandEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (drawableSpan != null) {
            text.setSpan(drawableSpan, expandStartIndex, expandEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        setText(text);
    }

    public void setCollapseTextColor(@ColorInt int collapseTextColor) {
        this.collapseTextColor = collapseTextColor;
    }

    /**
     * Same as setCollapseText but with collapseSpan over the trailing collapse label, for a text
     * that was previously built by setExpandText(String).
     */
    public void setExpandText(SpannableStringBuilder text) {
        text.clearSpans();

        LazyDrawableSpan drawableSpan = LayoutSpanFactory.createSpan(getContext(), R.layout.feed_collapse);

        int collapseStartIndex = text.length() - (drawableSpan == null ? collapseLabel.length() : collapseTagText.length());
        int collapseEndIndex = text.length() - 1;

        text.setSpan(collapseSpan, collapseStartIndex, collapseEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (drawableSpan != null) {
            text.setSpan(drawableSpan, collapseStartIndex, collapseEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        setText(text);
    }

    /**
     * Builds the full text with the collapse label on its own line. It hands the result to
     * onExpandTextReady and reports state 2 before showing it. The state field itself is left
     * unchanged.
     */
    public void setExpandText(String text) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // The text must be non-empty, because its last char is read.
        if(text.charAt(text.length() - 1) != '\n') {
            stringBuilder.append("\n");
        }

        LazyDrawableSpan drawableSpan = LayoutSpanFactory.createSpan(getContext(), R.layout.feed_collapse);
        String label = drawableSpan == null ? collapseLabel : collapseTagText;
        stringBuilder.append(label);

        int collapseStartIndex = stringBuilder.length() - label.length();
        int collapseEndIndex = stringBuilder.length() - 1;

        stringBuilder.setSpan(collapseSpan, collapseStartIndex, collapseEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (drawableSpan != null) {
            stringBuilder.setSpan(drawableSpan, collapseStartIndex, collapseEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (collapseListener != null) {
            collapseListener.onExpandTextReady(stringBuilder);
            collapseListener.onStateChanged(2);
        }

        setText(stringBuilder);
    }

    public void setState(int state) {
        this.state = state;
    }

    private void truncateToMaxLines() {
        // getLineEnd(maxLines - 1) is the offset just past the last kept line, so with maxLines 6
        // everything through the sixth line stays.
        int index = getLayout().getLineEnd(maxLines - 1);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getText().subSequence(0, index));
        // Puts the expand label on its own line unless the kept text already ends with a newline.
        if(stringBuilder.charAt(stringBuilder.length() - 1) != '\n') {
            stringBuilder.append("\n");
        }

        LazyDrawableSpan drawableSpan = LayoutSpanFactory.createSpan(getContext(), R.layout.feed_full_text);
        String label = drawableSpan == null ? expandLabel : expandTagText;
        stringBuilder.append(label);

        int expandStartIndex = stringBuilder.length() - label.length();
        int expandEndIndex = stringBuilder.length() - 1;

        stringBuilder.setSpan(expandSpan, expandStartIndex, expandEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (drawableSpan != null) {
            stringBuilder.setSpan(drawableSpan, expandStartIndex, expandEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Order: state 1 first, then the collapsed text, before it is shown.
        if (collapseListener != null) {
            collapseListener.onStateChanged(1);
            collapseListener.onCollapseTextReady(stringBuilder);
        }

        setText(stringBuilder);
    }

    /**
     * onStateChanged uses the same codes as the state field.
     */
    public interface CollapseListener {

        void onCollapsed();

        void onExpanded();

        void onStateChanged(int state);

        void onExpandTextReady(SpannableStringBuilder text);

        void onCollapseTextReady(SpannableStringBuilder text);
    }

}
