/*
 * A plain ImageView that can report where its picture appears on screen, by mapping the drawable's
 * own bounds through the current image matrix; getScale always returns 1.
 */
package com.u17173.component.scaleview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 能读出图片显示区域的 ImageView；不做手势缩放，缩放比恒为 1
 */
public class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getScale() {
        return 1f;
    }

    /**
     * 图片在视图中的显示区域，没有图片时为 null
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Start from the drawable's own size at the origin, then let mapRect apply the scale
        // type's scaling and offset: a 100×50 image drawn at double size and centred in a 400×300
        // view maps to (100, 100, 300, 200).
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
