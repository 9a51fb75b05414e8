/*
 * Downloads a URL to a file through Glide, tied to a fragment's lifecycle, and reports the result
 * through overridable hooks. load calls onLoadStart first. On success it checks the file's MIME
 * type: anything containing "gif" goes through a second request that decodes a GifDrawable and
 * ends in onGifReady, and everything else ends in onFileReady. A failure in either request calls
 * onFailed. Only onFileReady must be implemented; the other hooks do nothing by default.
 */
package com.evnolin.android.component.gallery.load;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnolin.android.component.gallery.image.ImageUtils;

import java.io.File;

/**
 * 下载原图文件后回调；GIF 解码为 GifDrawable 后回调 onGifReady
 */
public abstract class FileLoadCallback {

    public void onLoadStart() {
    }

    public abstract void onFileReady(File file);

    public void onGifReady(GifDrawable drawable) {
    }

    public void onFailed() {
    }

    public void load(Fragment fragment, String url) {
        onLoadStart();
        // downloadOnly hands back the cached original file rather than a decoded bitmap.
        Glide.with(fragment).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                String type = ImageUtils.getMimeType(file);
                // A null MIME type is treated as not a GIF.
                if (type != null && type.contains("gif")) {
                    loadGif(fragment, file);
                } else {
                    onFileReady(file);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onFailed();
            }

            // Clearing is ignored, so no hook tells subclasses when Glide releases the file.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void loadGif(Fragment fragment, File file) {
        // The second request reads the already downloaded file, so the GIF is decoded from local
        // storage.
        Glide.with(fragment).asGif().load(file).into(new CustomTarget<GifDrawable>() {
            @Override
            public void onResourceReady(@NonNull GifDrawable drawable, @Nullable Transition<? super GifDrawable> transition) {
                onGifReady(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                onFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
