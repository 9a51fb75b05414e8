package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.ChallengeTopicShareVm;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.ShareListener;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 挑战分享：链接分享到各平台，微博带文字和链接，领英复制链接
 */
public class ChallengeTopicShareProvider implements ShareContentProvider<ChallengeTopicShareVm> {

    @Override
    public ShareDialogFragment createDialog(ChallengeTopicShareVm vm) {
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

    private static void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, ChallengeTopicShareVm vm) {
        SHARE_MEDIA platformType = socialShareVm.platformType;
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(buildUrl(vm));
            return;
        }
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        if (platformType == SHARE_MEDIA.SINA) {
            ShareUtils.shareImage(null, ShareUtils.buildShareText(vm.title) + buildUrl(vm));
        } else {
            builder.createDefaultListener().onShare(socialShareVm);
        }
    }

    @Override
    public ShareAction createShareAction(ChallengeTopicShareVm vm) {
        Bitmap thumb = vm.cover != null ? vm.cover
                : BitmapFactory.decodeResource(Smart.getApp().getResources(), R.drawable.icon_share_default);
        UMImage shareImage = new UMImage(Smart.getApp(), thumb);
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb shareWeb = new UMWeb(buildUrl(vm));
        shareWeb.setTitle(TextUtils.isEmpty(vm.circleTitle) ? vm.title : "#" + vm.circleTitle + "#" + vm.title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(TextUtils.isEmpty(vm.intro) ? ResourceHelper.getString(R.string.user_social_share_default_des) : vm.intro);
        return new ShareAction(Smart.getApp().getCurrentResumedActivity()).withMedia(shareWeb);
    }

    private static String buildUrl(ChallengeTopicShareVm vm) {
        return DataManager.getInstance().getEnvironment().getWebBaseUrl() + "/mobile/challenges/" + vm.challengeId;
    }
}
