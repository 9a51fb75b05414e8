/*
 * Gives empty bodies for the SubsamplingScaleImageView image events listed here, so a subclass
 * overrides only the ones it needs, as ImageFragmentCallback does for image load errors.
 */
package com.evnolin.android.component.gallery;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 事件适配器
 */
public abstract class ImageEventAdapter implements SubsamplingScaleImageView.OnImageEventListener {

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onImageLoadError(Exception e) {
    }

    @Override
    public void onImageLoaded() {

    }

    @Override
    public void onTileLoadError(Exception e) {
    }

    @Override
    public void onPreviewReleased() {
    }
}
