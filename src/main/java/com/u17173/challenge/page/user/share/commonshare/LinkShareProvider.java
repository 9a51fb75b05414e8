/*
 * Base class for sharing a link. createDialog builds the bottom share dialog with six platforms,
 * resource titles and icons, and the subclass's share action. Each platform tap goes through
 * onPlatformClick. LinkedIn copies the link to the clipboard. A platform whose app is missing
 * stops after the checker's toast. Weibo shares text built from sinaTitle followed by the link.
 * All other platforms share through the builder's default action.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.ShareListener;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 链接分享：链接分享到各平台，微博带文字和链接，领英复制链接
 */
public abstract class LinkShareProvider<T> implements ShareContentProvider<T> {

    @Override
    public ShareDialogFragment createDialog(T vm) {
        String[] titles = Smart.getApp().getResources().getStringArray(R.array.user_social_share_platform_title);
        TypedArray icons = Smart.getApp().getResources().obtainTypedArray(R.array.user_social_share_platform_icon);
        // This order must match the title and icon arrays, because applyTo pairs all three by
        // index and loops over the title count.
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
        // This listener replaces the builder's default. onPlatformClick still calls the default
        // itself for platforms other than LinkedIn and Weibo.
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

    private void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, T vm) {
        SHARE_MEDIA platformType = socialShareVm.platformType;
        // LinkedIn is handled before the install check, so copying the link works without the app.
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(buildUrl(vm));
            return;
        }
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        if (platformType == SHARE_MEDIA.SINA) {
            // The link is appended directly after the text that buildShareText returns.
            ShareUtils.shareImage(null, ShareUtils.buildShareText(sinaTitle(vm)) + buildUrl(vm));
        } else {
            builder.createDefaultListener().onShare(socialShareVm);
        }
    }

    /** 分享的链接 */
    abstract String buildUrl(T vm);

    /** 微博文字里的标题，没有时为 null */
    abstract String sinaTitle(T vm);
}
