/*
 * Shows one gallery image page. The layout holds both an ImageView and a
 * SubsamplingScaleImageView, and a tap on either one goes back. It starts a download through an
 * anonymous ImageFragmentCallback. When the page is the entry page and the resource has a size,
 * both views first sit over the thumbnail's screen rect; once the file arrives, the subsampling
 * view is animated to fit the decoded size and the loading view is hidden. gifDrawable is started
 * or stopped as the current page changes and stopped on view destruction, which also recycles the
 * subsampling view.
 */
package com.evnolin.android.component.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evnolin.android.component.gallery.image.ImageSizes;
import com.evnolin.android.component.gallery.model.ResourceVm;

import java.io.File;

/**
 * 图片页：普通图片用 SubsamplingScaleImageView 显示（可缩放、长图），GIF 用 ImageView 播放
 */
public class ImageFragment extends ResourceFragment {
    ImageView imageView;
    SubsamplingScaleImageView subsamplingView;
    boolean isGif;
    GifDrawable gifDrawable;
    private View loadingView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gallery_image_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        imageView = view.findViewById(R.id.ivGalleryImage);
        subsamplingView = view.findViewById(R.id.ssivGalleryImage);
        loadingView = view.findViewById(R.id.pbGalleryLoading);
        // Tapping either view closes the gallery the same way the back button does.
        View.OnClickListener close = v -> requireActivity().onBackPressed();
        imageView.setOnClickListener(close);
        subsamplingView.setOnClickListener(close);

        ResourceVm resource = getResourceVm();
        if (shouldLoadFirst()) {
            // 先摆在缩略图的位置，加载完成后过渡到全屏
            getOverlayHelper().applyCropLayout(imageView, resource);
            // Translation plus explicit width and height copy the thumbnail's on-screen rect, so
            // the image starts exactly where the thumbnail was drawn.
            subsamplingView.setTranslationX(resource.screenX);
            subsamplingView.setTranslationY(resource.screenY);
            subsamplingView.getLayoutParams().width = resource.width;
            subsamplingView.getLayoutParams().height = resource.height;
        }
        new ImageFragmentCallback(this) {
            @Override
            public void onFileReady(File file) {
                // super runs first, so the base callback handles the file before the transition
                // and the hiding of the loading view.
                super.onFileReady(file);
                if (shouldLoadFirst()) {
                    // The size comes from the file header with EXIF rotation applied. For example,
                    // a 4000x3000 file tagged 90 degrees yields {3000, 4000}, so the fit target
                    // matches what is displayed.
                    int[] size = ImageSizes.decodeSize(file);
                    getOverlayHelper().exitToFit(subsamplingView, size[0], size[1], null);
                }
                hideLoading();
            }
        }.load(this, resource.path);
    }

    void recycleImage() {
        subsamplingView.recycle();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPositionChange(int position) {
        // Only a page holding a GIF drawable reaches this. Playback runs only while this page is
        // the pager's current item, so GIFs on other pages stop animating.
        if (gifDrawable != null) {
            if (isCurrent()) {
                gifDrawable.start();
            } else {
                gifDrawable.stop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the animation and frees the subsampling view's decoded tiles before the views go
        // away.
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
        subsamplingView.recycle();
        super.onDestroyView();
    }
}
