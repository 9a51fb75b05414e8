package com.u17173.challenge.base.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in art for a button whose image the first commit does not hold: one solid rounded shape with the
 * button's word on it, so that the button can be told apart. Used from res/drawable as
 * {@code <drawable class="com.u17173.challenge.base.ui.WordDrawable" android:text="返回" android:color="#FF333333"
 * android:width="40dp" android:height="24dp" />}; the word is white on a dark colour and black on a light one.
 */
public class WordDrawable extends Drawable {
    /** In the ascending order of their ids, as obtainAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.height, android.R.attr.width,
            android.R.attr.color};
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private CharSequence text = "";
    private int width;
    private int height;

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
        // The indexes 0 to 3 below follow the order of ATTRS, not of the XML attributes.
        TypedArray a = r.obtainAttributes(attrs, ATTRS);
        text = a.getText(0);
        height = a.getDimensionPixelSize(1, 0);
        width = a.getDimensionPixelSize(2, 0);
        int color = a.getColor(3, Color.GRAY);
        a.recycle();
        fill.setColor(color);
        // Weighted brightness with weights summing to 1000, so the sum runs from 0 to 255000 and
        // below 150000 counts as dark. For example, #FF333333 gives 51 * 1000 = 51000, so the word
        // is white.
        boolean dark = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 < 150000;
        word.setColor(dark ? Color.WHITE : Color.BLACK);
        word.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        box.set(b);
        float radius = Math.min(b.width(), b.height()) / 4f;
        canvas.drawRoundRect(box, radius, radius, fill);
        // The size is the smaller of three quarters of the height and each character's share of
        // 95% of the width. A 40x24 box with two characters gives min(18, 19) = 18 px.
        word.setTextSize(Math.min(b.height() * 0.75f, b.width() * 0.95f / Math.max(1, text.length())));
        // Ascent is negative, so subtracting half of descent plus ascent puts the glyphs' middle
        // on the box's centre line.
        float baseline = b.exactCenterY() - (word.descent() + word.ascent()) / 2;
        canvas.drawText(text, 0, text.length(), b.exactCenterX(), baseline, word);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        word.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the shape takes the filter; the word keeps its black or white.
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the rounded shape stay empty and setAlpha can
        // make both paints partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
