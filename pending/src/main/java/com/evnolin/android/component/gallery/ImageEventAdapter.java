package com.evnolin.android.component.gallery;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 事件适配器
 */
public abstract class ImageEventAdapter implements SubsamplingScaleImageView.OnImageEventListener {

    @Override
    public void a(Exception e) {
    }

    @Override
    public void b() {
    }

    @Override
    public void b(Exception e) {
    }

    @Override
    public void c() {

    }

    @Override
    public void c(Exception e) {
    }
}
