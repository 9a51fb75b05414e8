/*
 * Takes the result of loading one gallery item and writes it straight into the owning
 * ImageFragment's fields and views. A GIF goes to the plain image view and starts playing. A still
 * file goes to the subsampling view, with zoom limits fitted to the screen width. A failure hides
 * the loading indicator and shows a short toast. Whether the item is the one opened first decides
 * between an opening transition and an immediate full-screen layout.
 */
package com.evnolin.android.component.gallery;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evnolin.android.component.gallery.image.ImageSizes;
import com.evnolin.android.component.gallery.image.ImageUtils;
import com.evnolin.android.component.gallery.load.FileLoadCallback;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

class ImageFragmentCallback extends FileLoadCallback {

    final ImageFragment fragment;

    ImageFragmentCallback(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGifReady(GifDrawable drawable) {
        fragment.setLoaded(true);
        fragment.isGif = true;
        fragment.gifDrawable = drawable;
        fragment.imageView.setImageDrawable(drawable);

        // 加载出来的资源是第一张的，则进行开场过渡动画，否则重置布局为全屏布局
        if (fragment.shouldLoadFirst()) {
            // 按图片的尺寸过渡
            fragment.getOverlayHelper().exitToFit(fragment.imageView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        } else {
            // Items other than the first skip the transition, so any translation and fixed size
            // left from a thumbnail layout are cleared and the view fills its parent.
            fragment.imageView.setTranslationX(0);
            fragment.imageView.setTranslationY(0);
            fragment.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            fragment.imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            fragment.imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            fragment.imageView.requestLayout();
        }

        // 如果是当前页，则延迟后播放动画
        if (fragment.isCurrent()) {
            // Starts the GIF after 200 ms on the main thread. The error handler also starts it, so
            // the GIF still plays even if the timer fails.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> drawable.start(), throwable -> drawable.start());
        }

        fragment.recycleImage();
        fragment.hideLoading();
    }

    @Override
    public void onFileReady(File file) {
        fragment.setLoaded(true);
        int[] size = ImageSizes.decodeSize(file);
        // The minimum scale makes the image exactly as wide as the screen. A 540 px wide file on a
        // 1080 px screen gives scale 2, maximum zoom 12 and double-tap zoom 4.
        float scale = 1f * fragment.getOverlayHelper().getScreenWidth() / size[0];
        fragment.subsamplingView.setMinScale(scale);
        fragment.subsamplingView.setMaxScale(scale * 6);
        fragment.subsamplingView.setDoubleTapZoomScale(scale * 2);
        fragment.subsamplingView.setOrientation(ImageUtils.getOrientation(file.getPath()));
        // 视图初始化比例控制
        if (fragment.shouldLoadFirst()) {
            // The first-opened item starts center-cropped, the same mode the closing transitions
            // use while the image fills a thumbnail-shaped rectangle.
            fragment.subsamplingView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        } else {
            // A long image starts aligned to its start so it can be scrolled. Any other image
            // starts fitted wholly inside the view.
            if (ImageUtils.isLongImage(size[0], size[1], fragment.getOverlayHelper().getScreenWidth(), fragment.getOverlayHelper().getScreenHeight())) {
                fragment.subsamplingView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            } else {
                fragment.subsamplingView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            }
        }
        // Replaces any earlier listener. Only image load errors are handled, and they are reported
        // the same way as onFailed.
        fragment.subsamplingView.setOnImageEventListener(new ImageEventAdapter() {
            @Override
            public void onImageLoadError(Exception e) {
                fragment.hideLoading();
                Toast.makeText(fragment.getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
            }
        });

        ImageSource source = ImageSource.uri(Uri.fromFile(file));
        // Files the utility flags as unsuitable for tiled decoding are given to the view with
        // tiling turned off.
        if (ImageUtils.isTilingUnsupported(file)) {
            source.tiling(false);
        }
        // Called last, so the scale limits, orientation, scale type and listener are all in place
        // before loading starts.
        fragment.subsamplingView.setImage(source);
    }

    @Override
    public void onFailed() {
        fragment.hideLoading();
        Toast.makeText(fragment.getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadStart() {

    }
}
