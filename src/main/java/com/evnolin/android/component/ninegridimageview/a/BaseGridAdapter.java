/*
 * Holds the image list for a nine-grid view, flags each item as GIF or long image when the list is
 * set, and tells registered NineGridImageView.AdapterObserver listeners to refresh. setImages runs
 * the GIF pass, then the long-image pass, then notifies, so observers see the flags already set.
 * createImageView builds each cell with the shared cover bitmap and a placeholder background, and
 * subclasses fill cells through bindImage.
 */
package com.evnolin.android.component.ninegridimageview.a;

import android.content.Context;
import android.database.Observable;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.evnolin.android.component.ninegridimageview.R;
import com.evnolin.android.component.ninegridimageview.SingleImageView;
import com.evnolin.android.component.ninegridimageview.d.ScreenUtil;
import com.evnolin.android.component.ninegridimageview.model.ImageInfo;

import java.util.List;

/**
 * 九宫格图片适配器
 */
public abstract class BaseGridAdapter<T extends ImageInfo> {
    /**
     * 图片列表
     */
    protected List<T> images;

    /**
     * 用于通知图片列表改变
     */
    private final ImageObservable observable = new ImageObservable();
    /**
     * 视频封面标识
     */
    private Bitmap coverBitmap;

    private Context context;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 构造函数
     */
    public BaseGridAdapter(Context context) {
        this.context = context;
        screenHeight = ScreenUtil.getScreenSize(context)[1];
    }

    /**
     * 标记图片列表的gif图片
     */
    private void markGifFrames() {
        if (images == null) {
            return;
        }
        // gifIndex counts only GIF items, from 0: for a.jpg, b.gif, c.gif the two GIFs get 0 and
        // 1, while a.jpg keeps whatever gifIndex it already had.
        int gifIndex = 0;
        for (T info : images) {
            // The suffix test ignores surrounding spaces but is case-sensitive, so " b.gif "
            // matches while "b.GIF" does not.
            if (!TextUtils.isEmpty(info.url) && info.url.trim().endsWith(".gif")) {
                info.isGif = true;
                info.gifIndex = gifIndex++;
            } else {
                info.isGif = false;
            }
        }
    }

    /**
     * 标记图片列表的长图
     */
    private void markLongImages() {
        if (images == null) {
            return;
        }
        for(T info : images){
            // Strictly taller than three times the width: 100x301 is long, 100x300 is not.
            info.isLong = info.height > (3.0 * info.width);
        }
    }

    /**
     * 创建图片视图
     *
     * @param context Context
     * @return ImageView的实例
     */
    public ImageView createImageView(Context context, int radius, int position) {
        SingleImageView imageView = new SingleImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.image_default_bg);
        imageView.setRadius(radius);
        // The cover bitmap is read when the cell is created, so setCoverBitmap must be called
        // before cells are built for them to get it.
        imageView.setVideoCoverFlagBitmap(coverBitmap);
        imageView.setPos(position);
        return imageView;
    }

    public List<T> getImages() {
        return images;
    }

    /**
     * 设置图片列表，标记gif图片和长图后通知观察者
     *
     * @param images 图片列表
     */
    public final void setImages(List<T> images) {
        // A null list is accepted: both marking passes return early and observers are still
        // notified. Items in a non-null list have their flags changed in place.
        this.images = images;
        markGifFrames();
        markLongImages();
        observable.notifyObservers();
    }

    public void addListener(NineGridImageView.AdapterObserver listener) {
        // registerObserver from android.database.Observable throws on a null listener or one that
        // is already registered.
        observable.registerObserver(listener);
    }

    /**
     * 为指定Index绑定图片
     *
     * @param context   Context
     * @param imageView 需要绑定图片的九宫格视图
     * @param position  绑定位置
     */
    public abstract void bindImage(Context context, NineGridImageView imageView, int position);

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public static class ImageObservable extends Observable<NineGridImageView.AdapterObserver> {
        void notifyObservers() {
            // mObservers is the protected list inherited from android.database.Observable;
            // observers are called in registration order.
            for (final NineGridImageView.AdapterObserver observer : mObservers) {
                observer.onChanged();
            }
        }
    }
}
