/*
 * Static helpers for share text, network checks and direct SINA posts. The build methods turn view
 * models into caption text or lists of image URLs. shareBitmap wraps a bitmap as a scaled image
 * with a thumbnail and passes it to shareImage. Like shareImages, shareImage posts straight to
 * SINA through a ShareAction on the resumed activity.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.component.ninegridimageview.d.NetworkUtils;
import com.u17173.challenge.base.toast.ToastHelper;
import com.evnolin.android.component.ninegridimageview.model.ImageInfo;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.data.viewmodel.MixShareVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文案构建及新浪微博分享工具
 */
public class ShareUtils {

    /**
     * 无网络时提示，不弹分享面板
     *
     * @return true 网络可用
     */
    public static boolean checkNetwork(Context context) {
        // A null context and a network type of -1 both count as offline and show the load-failure
        // toast.
        if (context == null || NetworkUtils.getNetworkType(context) == -1) {
            ToastHelper.show(ResourceHelper.getString(R.string.sv_load_fail));
            return false;
        }
        return true;
    }

    /**
     * 创建分享默认语句
     *
     * @return 分享内容
     */
    public static String buildShareText(String challengeInfoText) {
        // "Cup" gives "\n《Cup》 \n", then the default description and two spaces; an empty or null
        // input gives only the description and the spaces.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(challengeInfoText)) {
            sb.append("\n");
            sb.append("《").append(challengeInfoText).append("》").append(" \n");
        }
        sb.append(ResourceHelper.getString(R.string.user_social_share_default_des)).append("  ");
        return sb.toString();
    }

    /**
     * 动态是否包含图片
     *
     * @param vm 动态对象
     * @return true 包含图片信息
     */
    public static boolean hasImages(FeedShareVm vm) {
        // Null-safe: a null view model or image list yields false.
        return vm != null && vm.imageVms != null && !vm.imageVms.isEmpty();
    }

    /**
     * 通过 Bitmap 分享
     *
     * @param bitmap    bitmap
     * @param shareText content
     */
    public static void shareBitmap(Bitmap bitmap, String shareText) {
        final Activity currentResumedActivity = Smart.getApp().getCurrentResumedActivity();
        // Without a resumed activity the text is still shared, just with no image.
        if (currentResumedActivity == null) {
            shareImage(null, shareText);
            return;
        }
        final UMImage image = new UMImage(currentResumedActivity, bitmap);
        final UMImage thumbImage = new UMImage(currentResumedActivity, bitmap);
        image.setThumb(thumbImage);
        // The chained assignment sets SCALE on both the image and its thumbnail.
        image.compressStyle = thumbImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareImage(image, shareText);
    }

    /**
     * 分享图集（多图分享）
     *
     * @param images 图集
     * @param text   文字
     */
    public static void shareImages(UMImage[] images, String text) {
        // The platform is fixed to SINA and the share starts at once, with no panel; images may be
        // null, as the web handler passes.
        new ShareAction(Smart.getApp().getCurrentResumedActivity())
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedias(images)
                .withText(text)
                .share();
    }

    public static void shareImage(UMImage image, String text) {
        // image may be null, which gives a text-only post.
        new ShareAction(Smart.getApp().getCurrentResumedActivity())
                .setPlatform(SHARE_MEDIA.SINA)
                .withMedia(image)
                .withText(text)
                .share();
    }

    public static String buildMixShareText(MixShareVm vm) {
        StringBuilder sb = new StringBuilder();
        // circleName "A", mixTitle "B" and summary "C" give "「A·B」\nC"; an empty summary drops the
        // second line.
        sb.append("「" +vm.circleName + "·" + vm.mixTitle + "」");
        if (!TextUtils.isEmpty(vm.summary)) {
            sb.append("\n" + vm.summary);
        }
        return sb.toString();
    }

    /**
     * 解析图片列表 Url
     *
     * @param vm 动态对象
     * @return 图片列表 Url
     */
    public static List<String> buildImageUrls(FeedShareVm vm) {
        List<String> urls = new ArrayList<>();
        // vm must be non-null; only its image list is checked here.
        final List<ImageInfo> imageVmList = vm.imageVms;
        if (imageVmList == null || imageVmList.isEmpty()) {
            return urls;
        }
        int imageCountSize = imageVmList.size();
        for (int i = 0; i < imageCountSize; i++) {
            // Each URL is placed into the share_image_480x format string; empty results are
            // skipped, so the list can be shorter than imageVms.
            String imageUrl = String.format(ResourceHelper.getString(R.string.share_image_480x), imageVmList.get(i).url);
            if (!TextUtils.isEmpty(imageUrl)) {
                urls.add(imageUrl);
            }
        }
        return urls;
    }

}
