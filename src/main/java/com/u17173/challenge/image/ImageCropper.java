/*
 * Starts uCrop on a local image: the source file is exposed as a content URI through FileProvider
 * under the app package name plus .FileProvider, the output goes to a new PNG in the cache
 * directory, and the crop screen uses the accent color and a width:height aspect ratio. uCrop
 * delivers its result back to the given activity.
 */
package com.u17173.challenge.image;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.component.common.util.file.CacheDirUtils;
import com.u17173.challenge.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * @description 图片裁切器
 */
public class ImageCropper {

    /**
     * 裁切图片
     *
     * @param activity 视图
     * @param path     源图片本地路径
     */
    public void crop(Activity activity, String path, int width, int height) {
        File imageFile = new File(path);
        Uri imageUri = FileProvider.getUriForFile(
                activity, Smart.getApp().getPackageName() + ".FileProvider", imageFile);
        // The current-time prefix keeps each crop's output file name distinct.
        String imageCrop = CacheDirUtils.getCacheDirectory(activity) +
                File.separator + System.currentTimeMillis() + "crop.png";
        UCrop.Options options = new UCrop.Options();
        // 顶部导航栏颜色
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.base_color_accent));
        // 状态栏颜色
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.base_color_accent));

        UCrop.of(imageUri, Uri.fromFile(new File(imageCrop)))
                .withAspectRatio(width, height)
                .withOptions(options)
                .start(activity);
    }
}
