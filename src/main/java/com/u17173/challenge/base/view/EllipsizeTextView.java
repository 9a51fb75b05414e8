/*
 * TextView that, after measuring, shortens text that overflows maxLines or the measured height.
 * The last kept line then ends with ellipsizeText followed by the final ellipsizeIndex characters
 * of the full text, and an optional ClickableSpan is attached at the end. originalText keeps the
 * full text passed in by callers. trackingText is cleared while applyEllipsis rewrites the view
 * through setText and append, so the shortened text never replaces originalText. computeTrimLength
 * picks how many characters to drop by stepping back one code point at a time, and it never cuts
 * inside a CharacterStyle span.
 */
package com.u17173.challenge.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.u17173.challenge.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * TextView 文本省略显示，可设置显示尾部文本，点击尾部文本事件等功能
 */
@SuppressLint("AppCompatCustomView")
public class EllipsizeTextView extends TextView {

    private static final String ellipsisMarker = "...";

    /**
     * Count of trailing characters of the full text kept after the ellipsis; 0 keeps none.
     */
    private int ellipsizeIndex;
    private CharSequence ellipsizeText;
    private CharSequence originalText;
    /**
     * Set during onMeasure. When true, each later setText requests layout so the ellipsis is
     * worked out again.
     */
    private boolean exactWidth;
    private boolean trackingText = true;
    /**
     * A value of 0 or less disables the line limit, leaving only the height check.
     */
    private int maxLines;
    private ClickableSpan ellipsisSpan;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initialisers run after the super constructor, so trackingText was still false
        // during its setText. The initial text therefore has to be captured here.
        originalText = getText();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView);

        ellipsizeIndex = a.getInt(R.styleable.EllipsizeTextView_ellipsize_index, 0);
        ellipsizeText = a.getText(R.styleable.EllipsizeTextView_ellipsize_text);
        maxLines = a.getInt(R.styleable.EllipsizeTextView_ellipsize_max_line, 0);
        if (ellipsizeText == null) {
            ellipsizeText = ellipsisMarker;
        }

        a.recycle();
    }

    /**
     * Only stores the values; they apply at the next ellipsis pass.
     */
    public void setEllipsizeText(CharSequence ellipsis, int index) {
        this.ellipsizeText = ellipsis;
        this.ellipsizeIndex = index;
    }

    public void setClickableSpan(ClickableSpan ellipsisSpan) {
        this.ellipsisSpan = ellipsisSpan;
    }

    @Override
    public void setMaxLines(int maxLines) {
        if(this.maxLines != maxLines) {
            super.setMaxLines(maxLines);
            this.maxLines = maxLines;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // False only while applyEllipsis is writing the shortened text.
        if (trackingText) {
            originalText = text;
        }
        super.setText(text, type);

        if (exactWidth) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            // Recorded so that later setText calls know whether to request layout.
            exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

            Layout layout = getLayout();
            // The layout can be null before the first layout pass.
            if (layout != null && (exceedsMaxLines(layout) || exceedsHeight(layout))) {
                applyEllipsis(layout);
                // Measures again so the size fits the shortened text.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            // Any failure is printed, and the size from the first measure stays.
            e.printStackTrace();
        }
    }

    private boolean exceedsMaxLines(Layout layout) {
        int lines = layout.getLineCount();

        return lines > maxLines && maxLines > 0;
    }

    private boolean exceedsHeight(Layout layout) {
        // Height available for text inside the vertical padding.
        int heightMax = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
        int height = layout.getHeight();

        return height > heightMax;
    }

    private void applyEllipsis(Layout layout) {
        CharSequence originalText = this.originalText;
        // For example, with a 20-character text and ellipsizeIndex 4, the tail is characters 16 to
        // 20.
        CharSequence tail = originalText.subSequence(originalText.length() - ellipsizeIndex, originalText.length());
        int maxWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        // Zero-based index of the last kept line. With maxLines 3 it is 2. With no line limit and
        // findLastVisibleLine returning 4, it is 3. The max keeps it at 0 or more.
        int maxLine = Math.max(1, maxLines > 0 ? maxLines : findLastVisibleLine(layout)) - 1;
        int lineWidth = (int) layout.getLineWidth(maxLine);
        int maxLineEndIndex = layout.getLineEnd(maxLine);
        // 省略文本与尾部文本的总宽度
        int appendWidth = (int) (Layout.getDesiredWidth(ellipsizeText, getPaint()) + Layout.getDesiredWidth(tail, getPaint())) + 1;

        // Keeps the setText and append calls below from overwriting originalText.
        trackingText = false;

        // 如果最后一行要显示完整 ellipsizeText 的话会超出最大宽度，则最后一行可显示的字符数要适当减小
        if (lineWidth + appendWidth > maxWidth) {
            // For example, lineWidth 300, appendWidth 60 and maxWidth 320 give 40 pixels to free
            // from the end of the kept text.
            int delta = (lineWidth + appendWidth) - maxWidth;
            int endIndex = computeTrimLength(delta, originalText.subSequence(0, maxLineEndIndex));
            CharSequence text = originalText.subSequence(0, maxLineEndIndex - endIndex);
            // append goes back through setText while tracking is off, so the view ends up showing
            // text, then ellipsis, then tail.
            setText(text);
            append(ellipsizeText);
            append(tail);
        } else {
            CharSequence text = originalText.subSequence(0, maxLineEndIndex);
            setText(text);
            append(ellipsizeText);
            append(tail);
        }

        // 给 ellipsizeText 添加文本点击事件
        if (ellipsisSpan != null && getText() instanceof SpannableStringBuilder) {
            // The span covers the last six characters of the displayed text.
            SpannableStringBuilder stringBuilder = (SpannableStringBuilder) getText();
            stringBuilder.setSpan(ellipsisSpan, stringBuilder.length() - 6, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Lets later setText calls from callers record the full text again.
        trackingText = true;

    }

    /**
     * Get the index of the last visible line in this TextView.
     * <p>
     * That is, get the maximum number of lines which can be displayed, or the number of lines in the text depending on which one is the smallest.
     */
    private int findLastVisibleLine(Layout layout) {
        int viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Returns the index of the first line whose bottom passes the content height, which is
        // also the number of lines that fit fully. For example, height 100 with line bottoms 40,
        // 80 and 120 returns 2. If every line fits, it returns the line count.
        for (int lineIndex = 0; lineIndex < layout.getLineCount(); lineIndex++) {
            if (viewHeight < layout.getLineBottom(lineIndex)) {
                return lineIndex;
            }
        }

        return layout.getLineCount();
    }

    /**
     * Computes the number of characters to ellipsize.
     *
     * @param amount The amount of pixels to ellipsize.
     * @param sequence Text of the lines up to the last visible line.
     * @return Number of characters to trim from the end.
     */
    private int computeTrimLength(int amount, CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            return 0;
        }

        // Span offsets are char indexes within sequence, the same scale that offsetByCodePoints
        // returns.
        List<Range<Integer>> spans = getSpanRanges(sequence);

        CharSequence workingText = sequence;
        String originalString = sequence.toString();

        int worstWidth = 0;
        int targetLength = sequence.length();
        int offset = 0;

        // Counting in code points means a surrogate pair is dropped whole, never split.
        targetLength = originalString.codePointCount(0, targetLength);

        // Each pass drops one more code point and measures the removed suffix. It stops once that
        // suffix is at least amount pixels wide, or when nothing is left. For example, with
        // 10-pixel chars, amount 25 and "abcdef", the removed width goes 10, 20, 30, and the
        // method returns 3.
        while (targetLength > 0 && amount > worstWidth) {
            targetLength--;
            int offsetByCodePoints = originalString.offsetByCodePoints(0, targetLength);
            Range<Integer> span = findSpanContaining(spans, offsetByCodePoints);

            // 不截断 span，整体移到 span 起点之前
            if (span != null) {
                // Moves the cut back to the span's start, so the whole span is dropped and the
                // loop continues from there.
                offsetByCodePoints = span.getLower();
                targetLength = originalString.codePointCount(0, offsetByCodePoints);
            }
            offset = offsetByCodePoints;
            worstWidth = (int) Layout.getDesiredWidth(workingText.subSequence(offset, workingText.length()), getPaint());
        }
        // Converts the kept code-point count back into chars to return the trim length.
        return sequence.length() - originalString.offsetByCodePoints(0, targetLength);
    }

    private Range<Integer> findSpanContaining(List<Range<Integer>> ranges, int offset) {
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }

        for (Range<Integer> span : ranges) {
            if (span.contains(offset)) {
                return span;
            }
        }

        return null;
    }

    private List<Range<Integer>> getSpanRanges(CharSequence sequence) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(sequence);
        // CharacterStyle covers styling spans, including ClickableSpan.
        CharacterStyle[] allSpans = ssb.getSpans(0, ssb.length(),
                CharacterStyle.class);

        if (allSpans == null || allSpans.length == 0) {
            return Collections.emptyList();
        }

        List<Range<Integer>> ranges = new ArrayList<>();

        for (CharacterStyle span : allSpans) {
            ranges.add(new Range<>(ssb.getSpanStart(span), ssb
                    .getSpanEnd(span)));
        }
        return ranges;
    }

    /**
     * Half-open range: lower is included and upper is excluded. A range whose ends are equal
     * contains nothing.
     */
    public static final class Range<T extends Comparable<? super T>> {
        private final T lower;
        private final T upper;

        public Range(final T inLower, final T inUpper) {
            lower = inLower;
            upper = inUpper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException(
                        "lower must be less than or equal to upper");
            }
        }

        public T getLower() {
            return lower;
        }

        public T getUpper() {
            return upper;
        }

        public boolean contains(final T obj) {
            boolean greaterOrEqualToLower = obj.compareTo(lower) >= 0;
            boolean lessThanUpper = obj.compareTo(upper) < 0;
            return greaterOrEqualToLower && lessThanUpper;
        }
    }

}
