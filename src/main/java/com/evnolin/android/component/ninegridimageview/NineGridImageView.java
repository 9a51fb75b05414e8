/*
 * Shows the images from a BaseGridAdapter as a grid of child image views. When the adapter reports
 * a change through AdapterObserver, updateViews trims the list, picks rows and columns, adds or
 * removes cached children and sets their type labels; requestLayout then runs onMeasure, which
 * sizes the cells, and onLayout, which places each cell and starts its load. In qzone mode a lone
 * image gets its own size from its aspect ratio. Loads go through the caller's ImageLoader or, if
 * none is set, a GlideImageLoader built in the constructor.
 */
package com.evnolin.android.component.ninegridimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnolin.android.component.ninegridimageview.a.BaseGridAdapter;
import com.evnolin.android.component.ninegridimageview.d.GlideListenerUtil;
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils;
import com.evnolin.android.component.ninegridimageview.d.ThumbnailUrlBuilder;
import com.evnolin.android.component.ninegridimageview.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView extends ViewGroup {
    /**
     * One observer per grid; setAdapter registers it so that adapter changes reach updateViews.
     */
    private final AdapterObserver adapterObserver = new AdapterObserver();
    // 图片间距
    private int gridSpacing = 6;
    // 长图允许的最大高宽比
    private double aspectRatioLimit = 2.0F;
    // 最多显示图片个数
    private int maxImageCount = 9;
    // 小图圆角度数
    private int imageRadius = 8;
    /**
     * Only equality with the mode_qzone string resource is ever tested, in isQzoneMode.
     */
    private String mode;
    /**
     * When null, loadImage falls back to defaultImageLoader.
     */
    private ImageLoader iLoader;
    /**
     * Images currently shown, already trimmed to maxImageCount. It stays null until updateViews
     * first gets a non-empty list, and its size is what the next updateViews diffs against.
     */
    private List<ImageInfo> imageInfos;
    /**
     * Views cached by position; views removed from the layout stay here and are handed back by
     * createImageView.
     */
    private List<ImageView> imageViews;
    private BaseGridAdapter adapter;
    private boolean gifWifiAutoPlay;

    /**
     * rowCount and columnCount are written in updateViews and read by onMeasure and onLayout;
     * imageWidth and imageHeight are written in onMeasure and read by onLayout.
     */
    private int rowCount;
    private int columnCount;
    private int imageWidth;
    private int imageHeight;
    //预览小图片时的缩放度
    public static float thumbnailScale;

    /**
     * Passed to the adapter at the start of every updateViews; setVideoCoverBitmap alone does not
     * refresh the grid.
     */
    private Bitmap videoCoverBitmap;

    private ImageLoader defaultImageLoader;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 默认值是 dp 值，因此需要在这里把单位进行转换
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The dp defaults become pixels first, so the attribute fallbacks below are already in
        // pixels: 6dp at density 3 gives 18px.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, metrics);
        imageRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageRadius, metrics);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        gridSpacing = (int) ta.getDimension(R.styleable.NineGridImageView_ngiv_gridSpacing, gridSpacing);
        maxImageCount = ta.getInt(R.styleable.NineGridImageView_ngiv_maxImageCount, maxImageCount);
        mode = ta.getString(R.styleable.NineGridImageView_ngiv_mode);
        gifWifiAutoPlay = ta.getBoolean(R.styleable.NineGridImageView_ngiv_gifWifiAutoPlay, true);
        // An absent or empty mode attribute becomes the qzone string, so a grid is in qzone mode
        // unless told otherwise.
        if (TextUtils.isEmpty(mode)) {
            mode = getResources().getString(R.string.mode_qzone);
        }
        imageRadius = (int) ta.getDimension(R.styleable.NineGridImageView_ngiv_radius, imageRadius);

        ta.recycle();

        imageViews = new ArrayList<>();

        defaultImageLoader = new GlideImageLoader(getContext());
    }

    /**
     * 计算单张图片的大小
     *
     * @param width NineGridImageView 实际的宽度
     */
    private void calculateImageSize(int width) {
        // Reached only for a single image in qzone mode, so entry 0 is the only entry. A height of
        // 0 makes aspectRatio infinite, or NaN when the width is 0 too; either way the wide branch
        // runs and the height ends at columnWidth2.
        ImageInfo info = imageInfos.get(0);
        int w = info.width;
        int h = info.height;

        // 以下处理长图
        // 单张图片（不是长图）：宽度最大为父控件宽度
        // 长图：宽度为 columnWidth
        int columnWidth = (width - gridSpacing) >> 1;
        // Example with width 900 and spacing 18: columnWidth is 441 and columnWidth2 is 288. A
        // 1200x800 image is wider than 441, so it takes 900 by 600; a 300x200 image gets 441 by
        // 294; a 400x1600 image gets 441 wide, with its natural 1764 capped at 882.
        double aspectRatio = w * 1.0 / h;
        int columnWidth2 = (width - 2 * gridSpacing) / 3;
        // 宽比高大，按照比例缩放
        if (w >= h) {
            // Only images wider than a half-width column fill the whole width; smaller ones are
            // enlarged to the column width.
            imageWidth = w > columnWidth ? width : columnWidth;
            imageHeight = (int) (imageWidth / aspectRatio);
            // 最小为 columnWidth2
            imageHeight = imageHeight < columnWidth2 ? columnWidth2 : imageHeight;
        // 高比宽大
        // 宽度为 columnWidth，高度最大为 aspectRatioLimit * imageWidth
        } else {
            imageWidth = columnWidth;
            // 允许的最大高度 = 宽度 * 最大高宽比
            int maxHeight = (int) (imageWidth * aspectRatioLimit);
            // This is the natural height at the column width; the smaller of it and maxHeight is
            // kept.
            int h2 = (int) (imageWidth / aspectRatio);
            imageHeight = h2 > maxHeight ? maxHeight : h2;
        }
    }

    public ImageLoader getImageLoader() {
        return iLoader;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isGifWifiAutoPlay() {
        return gifWifiAutoPlay;
    }

    private boolean isQzoneMode() {
        // A null or empty mode, possible after setMode, counts as not qzone, so one image then
        // gets a third-width square cell.
        return !TextUtils.isEmpty(mode) && mode.equals(getResources().getString(R.string.mode_qzone));
    }

    /**
     * 是否为单张长图
     */
    private boolean isSingleLongImage() {
        // Tests the trimmed list, not the adapter's full list.
        return imageInfos != null && imageInfos.size() == 1 && imageInfos.get(0).isLong;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // There is nothing to place until updateViews has produced a list.
        if (imageInfos == null || imageInfos.isEmpty()) {
            return;
        }

        int length = imageInfos.size();
        for (int i = 0; i < length; i++) {
            // The returned suffix is appended to the original url to form the thumbnail address.
            // It depends on the cell size from onMeasure and the static thumbnailScale, and it is
            // rebuilt on every layout pass.
            String retUrl = ThumbnailUrlBuilder.buildUrl(
                    getContext(),
                    imageInfos.get(i).url,
                    imageWidth,
                    imageHeight,
                    thumbnailScale);
            // 监听第一张图的缩略图地址
            if (i == 0) {
                GlideListenerUtil.getInstance().watchUrl(imageInfos.get(0).url + retUrl);
            }

            // Expects child i to exist for each entry; updateViews adds or removes children to
            // match the list size.
            ImageView imageView = (ImageView) getChildAt(i);
            ImageInfo info = imageInfos.get(i);
            // 计算 i 对应的行号和列号
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            // 计算出 i 位置上的左上角坐标
            int leftTopX = getPaddingLeft() + columnNum * (imageWidth + gridSpacing);
            int leftTopY = getPaddingTop() + rowNum * (imageHeight + gridSpacing);

            imageView.layout(leftTopX, leftTopY, leftTopX + imageWidth, leftTopY + imageHeight);
            // Every layout pass calls the loader again for every cell.
            loadImage(imageView, info, retUrl);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 减去 padding 值
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are sized from the space inside the padding.
        int width = totalWidth - getPaddingLeft() - getPaddingRight();

        int height = 0;
        // imageInfos is set only by updateViews, which sets rowCount and columnCount first, so
        // these counts are valid here.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            if (isQzoneMode() && imageInfos.size() == 1) {
                calculateImageSize(width);
            } else {
                // Equal square cells: width 900, spacing 18 and three columns give (900 - 36) / 3
                // = 288.
                imageHeight = imageWidth = (width - gridSpacing * (columnCount - 1)) / columnCount;
            }

            // 加上 padding 值
            totalWidth = imageWidth * (columnCount) + gridSpacing * (columnCount - 1)
                + getPaddingLeft() + getPaddingRight();
            // The width is rebuilt from the cells, so any remainder of the division is dropped,
            // and a lone qzone image narrows the view to that image. The height is summed over
            // rows: three rows of 288 with spacing 18 give 900 plus padding.
            height = imageHeight * rowCount + gridSpacing * (rowCount - 1)
                + getPaddingTop() + getPaddingBottom();
        }
        // With no images the view keeps the spec's full width and a height of zero.
        setMeasuredDimension(totalWidth, height);
    }

    public void setAdapter(BaseGridAdapter adapter) {
        this.adapter = adapter;
        // setAdapter itself does not call updateViews; views appear once onChanged reaches the
        // observer.
        this.adapter.addListener(this.adapterObserver);
    }

    public void setGifWifiAutoPlay(boolean gifWifiAutoPlay) {
        this.gifWifiAutoPlay = gifWifiAutoPlay;
    }

    /**
     * This and the setters below only store the value, with no dp conversion and no relayout. The
     * value is used from the next updateViews or measure pass, and imageRadius reaches only views
     * created after the change.
     */
    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setImageLoader(ImageLoader iLoader) {
        this.iLoader = iLoader;
    }

    public void setImageRadius(int imageRadius) {
        this.imageRadius = imageRadius;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setVideoCoverBitmap(Bitmap bitmap) {
        videoCoverBitmap = bitmap;
    }

    /**
     * Returns the cached view at index i if there is one. Otherwise it asks the adapter for a new
     * view, wires its click to adapter.bindImage with the fixed index i, and caches it, so a
     * reused view keeps its first listener and radius.
     */
    private ImageView createImageView(final int i) {
        ImageView imageView;
        if (i < imageViews.size()) {
            imageView = imageViews.get(i);
        } else {
            imageView = adapter.createImageView(getContext(), imageRadius, i);
            imageView.setOnClickListener((v) -> {
                adapter.bindImage(getContext(), NineGridImageView.this, i);
            });
            imageViews.add(imageView);
        }
        return imageView;
    }

    /**
     * 加载图片
     *
     * @param iv iv
     * @param info info
     * @param retUrl retUrl
     */
    private void loadImage(ImageView iv, ImageInfo info, String retUrl) {
        // 添加缩放策略后的 url
        info.thumb = info.url + retUrl;

        // info.thumb has just been written into the ImageInfo objects taken from the adapter's
        // list, so they carry the thumbnail address after layout.
        ImageLoader loader;
        if (iLoader != null) {
            loader = iLoader;
        } else {
            loader = defaultImageLoader;
        }

        // The order decides the load: an autoplaying GIF loads the original url, then a lone long
        // image loads the original url through displayLongImage, and everything else loads the
        // thumbnail address.
        if (shouldShowGifCover(info)) {
            loader.displayGif(getContext(), iv, info.url);
        } else if (isSingleLongImage()) {
            // 单张长图
            loader.displayLongImage(getContext(), iv, info.url);
        } else {
            loader.displayImage(getContext(), iv, info.thumb);
        }
    }

    private boolean shouldShowGifCover(ImageInfo info) {
        // True only with autoplay on, on Wi-Fi, for a GIF whose gifIndex is 0, and when
        // NetworkUtils.isLowScale(thumbnailScale) is false. setImageType uses the same test to
        // give such a GIF no label.
        return gifWifiAutoPlay
                && info.isGif
                && info.gifIndex == 0
                && NetworkUtils.isWifiConnected(getContext())
                && !NetworkUtils.isLowScale(thumbnailScale);
    }

    /**
     * loadImage picks one of these three methods for each cell.
     */
    public interface ImageLoader {

        void displayImage(Context context, ImageView imageView, String url);

        /**
         * 为长图提供特殊处理方式供外界加载图片用
         */
        void displayLongImage(Context context, ImageView imageView, String url);

        void displayGif(Context context, ImageView imageView, String url);
    }

    public class AdapterObserver {
        /**
         * Views and counts are rebuilt first; requestLayout then makes onMeasure and onLayout run
         * with the new rowCount and columnCount.
         */
        public void onChanged() {
            updateViews();
            requestLayout();
        }
    }

    /**
     * The order of steps matters: the child diff compares against the previous imageInfos before
     * that list is replaced.
     */
    void updateViews() {
        if (adapter == null) {
            return;
        }

        // The cover bitmap goes to the adapter before its images are read.
        adapter.setCoverBitmap(videoCoverBitmap);

        List<ImageInfo> temp = adapter.getImages();
        if (temp == null || temp.isEmpty()) {
            // A null or empty list hides the grid and leaves imageInfos and the children as they
            // were.
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        int length = temp.size();

        // 大于最大图片展示数量
        if (maxImageCount > 0 && length > maxImageCount) {
            // Example: 12 images with maxImageCount 9 are cut to 9; a maxImageCount of 0 or less
            // turns trimming off.
            temp = temp.subList(0, maxImageCount);
            length = temp.size();
        }

        // 处理行数列数
        rowCount = length / 3 + (length % 3 == 0 ? 0 : 1);
        columnCount = 3;

        // In qzone mode, 2 images give one row of two and 4 images a two-by-two grid; one image
        // gets a single column with rowCount 1; other counts keep three columns.
        if (isQzoneMode()) {
            // 2 张或 4 张图片时显示成 2 列
            if (length == 2 || length == 4) {
                rowCount = length / 2;
                columnCount = 2;
            } else if (length == 1) {
                columnCount = 1;
            }
        }

        // The first fill adds one view per image; later calls add or remove only the trailing
        // difference, so existing children keep their order.
        if (imageInfos == null) {
            for (int i = 0; i < length; i++) {
                ImageView imageView = createImageView(i);
                if (imageView == null) {
                    return;
                }

                addView(imageView, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = imageInfos.size();
            int newViewCount = length;
            if (oldViewCount > newViewCount) {
                // Removed views stay in imageViews and return through createImageView if the list
                // grows again.
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    ImageView imageView = createImageView(i);
                    if (imageView == null) {
                        return;
                    }
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        }

        // SingleImageView 会展示超出最大数量的图片数统计，需要传 Adapter 图片实际总数
        int count = adapter.getImages().size();
        // Uses the untrimmed adapter count: 12 images with maxImageCount 9 give the ninth child
        // setCount(12, 9), which SingleImageView draws as +3. At exactly 9 the call still happens,
        // but no badge is drawn unless the count exceeds the maximum.
        if (count >= maxImageCount) {
            View maxImage = getChildAt(maxImageCount - 1);
            if (maxImage instanceof SingleImageView) {
                SingleImageView view = (SingleImageView) maxImage;
                view.setCount(count, maxImageCount);
            }
        }

        // Replaced only now because the diff above needed the old size; onLayout reads this
        // trimmed list.
        imageInfos = temp;

        setImageType(length);
    }

    // 根据图片信息设置类型标签
    private void setImageType(int length) {
        // Walks the cached views by index; these match the children for positions below length.
        // Precedence: video cover first, then an autoplaying GIF gets no label, then long image,
        // then GIF.
        for (int i = 0; i < length; i++) {
            View view = imageViews.get(i);
            if (view instanceof SingleImageView) {
                SingleImageView imageView = (SingleImageView) view;
                ImageInfo info = imageInfos.get(i);
                if (info.isVideoCover) {
                    imageView.setImageType(SingleImageView.IMAGE_TYPE_VIDEO_COVER);
                } else if (shouldShowGifCover(info)) {
                    imageView.setImageType("");
                } else if (info.isLong) {
                    imageView.setImageType(SingleImageView.IMAGE_TYPE_LONGPIC);
                } else if (info.isGif) {
                    imageView.setImageType(SingleImageView.IMAGE_TYPE_GIF);
                } else {
                    imageView.setImageType("");
                }
            }
        }
    }
}
