/*
 * Grid-cell image view that clips its content to a rounded rectangle and then draws overlays.
 * onLayout keeps bounds equal to the view size. onDraw clips with it, lets the image draw, then
 * draws a +N count badge when setCount reports more images than are shown and this cell holds the
 * last shown position; otherwise it draws a GIF or long-image label. A video cover flag bitmap is
 * drawn centred whether or not the badge was drawn.
 */
package com.evnolin.android.component.ninegridimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @desc 用于 {@link NineGridImageView} 内部图片的展示，支持圆角、数量统计及类型标签 (GIF/长图)
 */
public class SingleImageView extends AppCompatImageView {
    public static final String IMAGE_TYPE_GIF = "GIF";
    public static final String IMAGE_TYPE_VIDEO_COVER = "video_cover";
    public static final String IMAGE_TYPE_LONGPIC = "长图";
    /**
     * Set by setPos; only the cell at index maxCount - 1 draws the count badge.
     */
    private int position;
    /**
     * Label geometry is in raw pixels, not converted from dp.
     */
    private static final int labelHeight = 36;
    private static final int labelCornerRadius = 9;
    private static final int labelPaddingX = 18;
    private static final int labelPaddingY = 12;
    private static final int badgeCornerRadius = 9;
    /**
     * Starts as 10dp and is converted to pixels in the constructor.
     */
    private float textSize = 10;
    private String countText = "";
    /**
     * Read only by getTextColor; the paint colour comes from a resource until setTextColor changes
     * both.
     */
    private int textColor = Color.WHITE;
    private String imageType = "";
    private int count = 0;
    private int maxCount = 9;
    private Path path;
    /**
     * Clip rectangle; it stays empty until the first onLayout, and an empty clip hides everything
     * drawn before that.
     */
    private RectF bounds;
    private TextPaint textPaint;
    private Paint backgroundPaint;
    private Paint bitmapPaint;
    /**
     * 8dp converted to pixels in the constructor; setRadius takes pixels and does not invalidate.
     */
    private float radius = 8;
    private Bitmap videoCoverBitmap;

    public SingleImageView(Context context) {
        this(context, null);
    }

    public SingleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize,
                getContext().getResources().getDisplayMetrics());

        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                getContext().getResources().getDisplayMetrics());
        path = new Path();
        bounds = new RectF();
        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.image_type_text_color));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.image_type_bg_color));
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so a new radius or size applies on the next frame.
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);

        // bitmap
        super.onDraw(canvas);

        // draw count string
        boolean drawCount = drawCountOverlay(canvas);

        // imageType must not be null, since a switch on a null String throws NullPointerException;
        // an empty or unknown type draws no label.
        switch (imageType) {
            case IMAGE_TYPE_LONGPIC:
                // The long-image label uses text 2px smaller than the GIF label, and both give way
                // to the count badge.
                if (!drawCount) drawTypeLabel(textSize - 2, canvas);
                break;
            case IMAGE_TYPE_VIDEO_COVER:
                drawVideoCover(canvas, videoCoverBitmap);
                break;
            case IMAGE_TYPE_GIF:
                if (!drawCount) drawTypeLabel(textSize, canvas);
                break;
        }
    }

    // 超出最大数量时绘制数量统计
    private boolean drawCountOverlay(Canvas canvas) {
        // Draws only when count exceeds maxCount and this view's position is maxCount - 1: with
        // count 12 and maxCount 9, position 8 shows +3.
        if (count <= maxCount || maxCount != position + 1) {
            return false;
        }

        textPaint.setTextSize(textSize);
        // The width grows with the text: +3 at 30px text gives 2 * 30 + 9 = 69.
        int labelWidth = (int) (countText.length() * textSize + badgeCornerRadius * 1.0f);
        drawLabel(canvas, labelWidth, countText);
        return true;

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // left and top stay 0, so bounds covers the whole view in local coordinates.
        bounds.right = getWidth();
        bounds.bottom = getHeight();
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
        invalidate();
    }

    // 用于记住当前图片的位置
    public void setPos(int pos) {
        this.position = pos;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextSize(float textSize) {
        // Takes pixels; both label paths set the paint size again on every draw.
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setVideoCoverFlagBitmap(Bitmap bitmap) {
        videoCoverBitmap = bitmap;
    }

    private void drawTypeLabel(float textSize, Canvas canvas) {
        textPaint.setTextSize(textSize);
        // Sized for two characters: at 30px text the width is 18 + 60 = 78.
        int labelWidth = (int) (labelPaddingX + 2 * textSize);
        drawLabel(canvas, labelWidth, imageType);
    }

    private void drawLabel(Canvas canvas, int labelWidth, String label) {
        int width = getWidth();
        int height = getHeight();
        RectF labelBounds = new RectF();
        // Anchored bottom right: in a 300x300 view with labelWidth 78, the box spans 204 to 282
        // across and 252 to 288 down.
        labelBounds.left = width - labelWidth - labelPaddingX;
        labelBounds.top = height - labelHeight - labelPaddingY;
        labelBounds.right = width - labelPaddingX;
        labelBounds.bottom = height - labelPaddingY;

        canvas.drawRoundRect(labelBounds, labelCornerRadius, labelCornerRadius, backgroundPaint);
        // The text is centred across the box. Vertically it is centred on top + 18, the middle of
        // the 36px box, by subtracting half of ascent plus descent.
        canvas.drawText(label,
                labelBounds.left + labelWidth / 2,
                labelBounds.top + labelPaddingX - (textPaint.ascent() + textPaint.descent()) / 2,
                textPaint);
    }

    /**
     * 将videoCoverFlagBitmap绘制至中心
     */
    private void drawVideoCover(Canvas canvas, Bitmap videoCoverBitmap) {
        if (videoCoverBitmap == null) {
            return;
        }

        // Centres the bitmap: a 60x60 flag in a 300x300 view is drawn at (120, 120).
        float widthX = getWidth() / 2.0f - videoCoverBitmap.getWidth() / 2.0f;
        float heightY = getHeight() / 2.0f - videoCoverBitmap.getHeight() / 2.0f;
        canvas.drawBitmap(videoCoverBitmap, widthX, heightY, bitmapPaint);
    }

    public void setCount(int count, int maxCount) {
        this.count = count;
        this.maxCount = maxCount;
        // The text is the hidden count: setCount(12, 9) gives +3. A count at or below the maximum
        // still builds text, but drawCountOverlay does not draw it.
        this.countText = "+" + (count - maxCount);
        invalidate();
    }
}
