/*
 * Adapter that binds nothing: cells still get the placeholder background from createImageView, but
 * bindImage loads no image.
 */
package com.evnolin.android.component.ninegridimageview.a;

import android.content.Context;

import com.evnolin.android.component.ninegridimageview.NineGridImageView;

/**
 * 不绑定图片的默认适配器
 */
public class DefaultGridAdapter extends BaseGridAdapter {

    public DefaultGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindImage(Context context, NineGridImageView imageView, int position) {
    }
}
