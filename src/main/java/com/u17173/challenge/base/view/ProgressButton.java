/*
 * A text button that shows progress by drawing a translucent overlay across its left part before
 * its normal text and background. At 0 or 100 it looks like an ordinary button.
 */
package com.u17173.challenge.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 参与按钮: 发布进行中时以左侧填充显示发布进度 (0-100), 其余时候是普通按钮.
 */
public class ProgressButton extends AppCompatTextView {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overlay colour is black with low alpha, so it darkens the button without hiding it.
        progressPaint.setColor(0x33000000);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values are clamped into 0..100, so 150 becomes 100 and -5 becomes 0, and the button is
        // redrawn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn at 0 or 100, so a finished upload looks like a plain button.
        if (progress > 0 && progress < 100) {
            // Drawn before super.onDraw, so the text stays on top; for example, a width of 300 at
            // 40 covers the left 120 px.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
