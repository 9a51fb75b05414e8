/*
 * A TextView that centres its text together with a left or right compound drawable. onLayout
 * measures the text plus the drawable and sets a right padding that shrinks the text area to
 * exactly that width, and onDraw shifts the canvas by half the leftover space. Example: view width
 * 200, text 80, drawable 20, drawable padding 8 gives a content width of 80+20+16=116, a right
 * padding of 84 and a shift of 42.
 */
package com.u17173.challenge.component.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {
    /**
     * Captured once at construction, so drawables set later are not used in the layout math.
     */
    private Drawable[] compoundDrawables;
    private float textWidth;
    private float contentWidth;

    public DrawableCenterTextView(Context context) {
        super(context);
        loadDrawables();
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables();
    }

    private void loadDrawables() {
        compoundDrawables = getCompoundDrawables();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final TextPaint paint = getPaint();
        String text = getText().toString();
        textWidth = paint.measureText(text);


        // Only the left (0) and right (2) drawables are considered; if both are present, the right
        // branch runs last and its padding is the one kept.
        Drawable leftDrawable = compoundDrawables[0];
        Drawable drawableRight = compoundDrawables[2];

        int viewWidth = getWidth();

        int padding;
        if (leftDrawable != null) {
            int drawableWidth = leftDrawable.getIntrinsicWidth();
            padding = getCompoundDrawablePadding() * 2;
            contentWidth = textWidth + drawableWidth + padding;

            int leftPadding = (int) (viewWidth - contentWidth);
            setPadding(0, 0, leftPadding, 0);
        }

        if (drawableRight != null) {
            int drawableWidth = drawableRight.getIntrinsicWidth();
            padding = getCompoundDrawablePadding() * 2;
            contentWidth = textWidth + drawableWidth + padding;

            int rightPadding = (int) (viewWidth - contentWidth);
            setPadding(0, 0, rightPadding, 0);
        }
    }

    /**
     * Ignores identical text; otherwise it relayouts so the widths are measured again. Calls
     * through the CharSequence setText overload skip this check.
     */
    public void setText(String text) {
        if (text.equals(getText().toString())) return;

        super.setText(text);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate((getWidth() - contentWidth) / 2, 0);
        super.onDraw(canvas);
    }
}
