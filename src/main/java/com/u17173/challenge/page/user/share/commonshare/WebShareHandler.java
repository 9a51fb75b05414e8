/*
 * Shares any web page as a link card, in the same shape as the collection share. createDialog asks
 * for storage permission, builds a fresh builder and fragment with six platform entries and the
 * card from createShareAction, and shows the panel. Taps on LinkedIn copy vm.url, SINA gets a
 * text-only post through ShareUtils, and the rest go through the builder's default listener. No
 * success event is posted on any path.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.data.viewmodel.WebShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.ShareListener;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 网页分享 Handler
 */
public class WebShareHandler implements ShareContentProvider<WebShareVm> {

    /**
     * Uses the page thumbnail when there is one, otherwise the bundled default icon, so the card
     * always has a thumbnail.
     */
    private UMImage buildCoverImage(WebShareVm vm) {
        // 设置封面图，使用网页缩略图或者默认图
        UMImage coverImage;
        if (vm.thumb == null) {
            Bitmap defaultThumbBitmap = BitmapFactory.decodeResource(Smart.getApp().getResources(), R.drawable.icon_share_default);
            coverImage = new UMImage(Smart.getApp(), defaultThumbBitmap);
        } else {
            coverImage = new UMImage(Smart.getApp(), vm.thumb);
        }
        return coverImage;
    }

    @Override
    public ShareDialogFragment createDialog(WebShareVm vm) {
        StoragePermissionHelper.requestStoragePermission();

        String[] titles = Smart.getApp().getResources().getStringArray(R.array.user_social_share_platform_title);
        TypedArray icons = Smart.getApp().getResources().obtainTypedArray(R.array.user_social_share_platform_icon);
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.LINKEDIN,
        };

        final ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        builder.setIcons(icons)
                .setTitles(titles)
                .setPlatforms(platforms)
                .setListener(socialShareVm -> onPlatformClick(builder, socialShareVm, vm))
                .setCallback(new ShareListener())
                .setAction(createShareAction(vm))
                .applyTo(dialogFragment);
        DialogShowHelper.showDialogSafely(dialogFragment);
        return dialogFragment;
    }

    private static void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, WebShareVm vm) {
        SHARE_MEDIA platformType = socialShareVm.platformType;

        // 领英：复制链接分享
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            // Copying needs no installed app, so this branch runs before the install check.
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(vm.url);
            return;
        }
        // For other platforms, an app that is not installed ends the tap with nothing shared.
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        // 微博
        if (socialShareVm.platformType == SHARE_MEDIA.SINA) {
            // Null images make this a text-only SINA post: title "T" gives "T\n(" + default
            // description + ")" + url.
            ShareUtils.shareImages(null, vm.title + "\n(" + ResourceHelper.getString(R.string.user_social_share_default_des) + ")" + vm.url);
        } else {
            builder.createDefaultListener().onShare(socialShareVm);
        }
    }

    @Override
    public ShareAction createShareAction(WebShareVm vm) {
        UMImage shareImage = buildCoverImage(vm);

        // 缩略图按比例压缩
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        // The card description is always the default string, whatever the page.
        String shareDesc = ResourceHelper.getString(R.string.user_social_share_default_des);
        // The card links to vm.url exactly as given, with no base URL added.
        UMWeb shareWeb = new UMWeb(vm.url);
        shareWeb.setTitle(vm.title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareDesc);
        // 以当前栈顶的 Activity 作为上下文
        return new ShareAction(Smart.getApp().getCurrentResumedActivity()).withMedia(shareWeb);
    }

}
