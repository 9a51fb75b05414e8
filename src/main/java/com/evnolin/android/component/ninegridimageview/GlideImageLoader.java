package com.evnolin.android.component.ninegridimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b.d.a.j;
import com.bumptech.glide.e.g;
import com.bumptech.glide.f_2;
import com.evnolin.android.component.ninegridimageview.c.TopCropTransformation;

public class GlideImageLoader implements NineGridImageView.ImageLoader {
    private g centerCropOptions;
    private g roundedOptions;


    public GlideImageLoader(Context context) {
        centerCropOptions = new g()
                .c(new j())
                .h(R.drawable.image_default_bg)
                .c(R.drawable.image_default_bg);

        roundedOptions = new g()
                .c(new TopCropTransformation())
                .h(R.drawable.image_default_bg)
                .c(R.drawable.image_default_bg);
    }

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        f_2.c(context).a().load(url).a(centerCropOptions).a(imageView);
    }

    @Override
    public void displayGif(Context context, ImageView imageView, String url) {
        f_2.c(context).load(url).a(centerCropOptions).a(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void displayLongImage(Context context, ImageView imageView, String url) {
        f_2.c(context).a().load(url).a(roundedOptions).a(imageView);
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
