/*
 * Shares a collection as a web link card. createDialog asks for storage permission, builds a fresh
 * builder and fragment with six platform entries and the card from createShareAction, and shows
 * the panel itself. Taps go to onPlatformClick: LinkedIn copies the collection URL, SINA gets an
 * image-plus-text post through ShareUtils, and the others use the builder's default listener.
 * Every tap that copies or passes the install check posts "mix_share_succeed" with the mixId.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.MixShareVm;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.ShareListener;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 合集分享 Handler
 */
public class MixShareHandler implements ShareContentProvider<MixShareVm> {

    /**
     * Called once for the SINA image and again for the card, so each gets its own UMImage over the
     * same bitmap.
     */
    private UMImage buildCoverImage(MixShareVm vm) {
        // 设置封面图，使用封面缩略图或者默认图
        UMImage coverImage;
        if (vm.mixCoverThumbBitmap == null) {
            Bitmap defaultThumbBitmap = BitmapFactory.decodeResource(Smart.getApp().getResources(), R.drawable.icon_share_default);
            coverImage = new UMImage(Smart.getApp(), defaultThumbBitmap);
        } else {
            coverImage = new UMImage(Smart.getApp(), vm.mixCoverThumbBitmap);
        }
        return coverImage;
    }

    @Override
    public ShareDialogFragment createDialog(MixShareVm vm) {
        StoragePermissionHelper.requestStoragePermission();

        String[] titles = Smart.getApp().getResources().getStringArray(R.array.mix_share_platform_title);
        TypedArray icons = Smart.getApp().getResources().obtainTypedArray(R.array.mix_share_platform_icon);
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.LINKEDIN,
        };

        // A one-element array, so a SINA tap posts the single cover through shareImages.
        UMImage[] shareImages = new UMImage[]{buildCoverImage(vm)};

        final ShareDialogFragment.Builder builder = new ShareDialogFragment.Builder();
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        builder.setIcons(icons)
                .setTitles(titles)
                .setPlatforms(platforms)
                .setListener(socialShareVm -> onPlatformClick(builder, socialShareVm, buildCollectionUrl(vm.mixId), shareImages, vm))
                .setCallback(new ShareListener())
                .setAction(createShareAction(vm))
                .applyTo(dialogFragment);

        DialogShowHelper.showDialogSafely(dialogFragment);
        return dialogFragment;
    }

    /**
     * Static, so it works only from its arguments: the builder supplies the default listener,
     * shareUrl the link, and images the SINA media.
     */
    private static void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, String shareUrl, UMImage[] images, MixShareVm mixShareVm) {
        SHARE_MEDIA platformType = socialShareVm.platformType;

        // 领英：复制链接分享
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(shareUrl);
            SmartBus.get().post("mix_share_succeed", mixShareVm.mixId);
            return;
        }
        // Reached only for platforms other than LinkedIn; if the app is not installed, nothing is
        // shared or posted.
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        // Posted before sharing, on both the SINA path and the default path.
        SmartBus.get().post("mix_share_succeed", mixShareVm.mixId);

        // 微博
        if (socialShareVm.platformType == SHARE_MEDIA.SINA) {
            // With circleName "A", mixTitle "B" and no summary, the text is "「A·B」\n(" + default
            // description + ")" + shareUrl, with no space before the URL.
            ShareUtils.shareImages(images, ShareUtils.buildMixShareText(mixShareVm) + "\n(" + ResourceHelper.getString(R.string.user_social_share_default_des) + ")" + shareUrl);
        } else {
            builder.createDefaultListener().onShare(socialShareVm);
        }
    }

    @Override
    public ShareAction createShareAction(MixShareVm vm) {
        UMImage shareImage = buildCoverImage(vm);

        // 缩略图按比例压缩
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        // An empty or null summary falls back to the default description.
        String shareDesc = TextUtils.isEmpty(vm.summary) ? ResourceHelper.getString(R.string.user_social_share_default_des) : vm.summary;
        // Always wrapped in '#' marks; a null circleName shows as "null" through string
        // concatenation.
        String shareTitle = "#" + vm.circleName + "#" + vm.mixTitle;
        UMWeb shareWeb = new UMWeb(buildCollectionUrl(vm.mixId));
        shareWeb.setTitle(shareTitle);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareDesc);
        // 以当前栈顶的 Activity 作为上下文
        return new ShareAction(Smart.getApp().getCurrentResumedActivity()).withMedia(shareWeb);
    }

    /**
     * The link is the web base URL, then "/collections/", then mixId, with no "/mobile" segment.
     */
    private String buildCollectionUrl(String mixId) {
        return new StringBuilder(DataManager.getInstance().getEnvironment().getWebBaseUrl()).append("/collections/").append(mixId).toString();
    }
}
