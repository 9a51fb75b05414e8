/*
 * Loads grid images through Glide, building two RequestOptions sets once in the constructor and
 * reusing them for every call. Plain images and GIFs share the center-crop options, while long
 * images use the TopCropTransformation options. Both sets show the same default background while
 * loading and on error.
 */
package com.evnolin.android.component.ninegridimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evnolin.android.component.ninegridimageview.c.TopCropTransformation;

public class GlideImageLoader implements NineGridImageView.ImageLoader {
    /**
     * Shared by displayImage and displayGif.
     */
    private RequestOptions centerCropOptions;
    /**
     * Used only by displayLongImage.
     */
    private RequestOptions roundedOptions;


    public GlideImageLoader(Context context) {
        centerCropOptions = new RequestOptions()
                .transform(new CenterCrop())
                .placeholder(R.drawable.image_default_bg)
                .error(R.drawable.image_default_bg);

        roundedOptions = new RequestOptions()
                .transform(new TopCropTransformation())
                .placeholder(R.drawable.image_default_bg)
                .error(R.drawable.image_default_bg);
    }

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        // asBitmap decodes a still frame, so an animated source is shown without animation here.
        Glide.with(context).asBitmap().load(url).apply(centerCropOptions).into(imageView);
    }

    @Override
    public void displayGif(Context context, ImageView imageView, String url) {
        // Without asBitmap, Glide chooses the resource type from the data, so GIF sources can
        // animate.
        Glide.with(context).load(url).apply(centerCropOptions).into(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public void displayLongImage(Context context, ImageView imageView, String url) {
        Glide.with(context).asBitmap().load(url).apply(roundedOptions).into(imageView);
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 6dp at density 2.75 is 16.5,
        // which becomes 17.
        return (int) (dp * scale + 0.5f);
    }
}
