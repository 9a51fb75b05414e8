/*
 * Builds the feed link share panel with seven entries, one of which leads to the bill share.
 * createDialog fills the builder and fragment shared from CommonShareLauncher, taking the share
 * action from ShareHelper. onPlatformClick routes each tap: LinkedIn copies the link, LINE and
 * SINA open the bill share screen through AppRouter, and the other platforms use the builder's
 * default listener.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.page.user.share.ShareHelper;
import com.u17173.challenge.router.AppRouter;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 动态分享 Handler
 */
public class FeedShareHandler implements ShareContentProvider<FeedShareVm> {

    /**
     * Builds the link share action; one instance is created per handler.
     */
    private ShareHelper shareActionFactory;
    private ShareDialogFragment dialogFragment;
    private ShareDialogFragment.Builder dialogBuilder;

    public FeedShareHandler(ShareDialogFragment dialogFragment, ShareDialogFragment.Builder dialogBuilder) {
        this.dialogFragment = dialogFragment;
        shareActionFactory = new ShareHelper();
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public ShareDialogFragment createDialog(FeedShareVm vm) {

        // 请求存储权限
        StoragePermissionHelper.requestStoragePermission();
        String[] titles = Smart.getApp().getResources()
                .getStringArray(R.array.user_social_share_platform_title_with_bill);
        TypedArray icons = Smart.getApp().getResources()
                .obtainTypedArray(R.array.user_social_share_platform_icon_with_bill);
        // LINE is not shared to directly here: tapping it opens the all-platform bill screen.
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.LINE,
                SHARE_MEDIA.LINKEDIN,
        };
        dialogBuilder
                .setIcons(icons)
                .setTitles(titles)
                .setPlatforms(platforms)
                .setListener(socialShareVm -> onPlatformClick(dialogBuilder, socialShareVm, vm.feedId, vm))
                .setAction(createShareAction(vm))
                .applyTo(dialogFragment);
        return dialogFragment;
    }

    @Override
    public ShareAction createShareAction(FeedShareVm vm) {
        return shareActionFactory.buildShareAction(vm);
    }

    private void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, String feedId, FeedShareVm feedVm) {
        // Rebuilt on every tap: the web base URL, then "/mobile/challenge-posts/", then feedId.
        String shareUrl = new StringBuilder(DataManager.getInstance().getEnvironment().getWebBaseUrl())
                .append("/mobile/challenge-posts/")
                .append(feedId)
                .toString();
        SHARE_MEDIA platformType = socialShareVm.platformType;

        // 领英：复制链接
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            // Nothing is launched, so no install check is needed, and copying the link counts as a
            // success.
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(shareUrl);
            SmartBus.get().post("social_feed_share_succeed", feedId);
            return;
        }

        // Line 入口：跳转到全平台分享
        if (platformType == SHARE_MEDIA.LINE) {
            // Opens the bill route with the all-platform flag and posts no success event.
            AppRouter.ShareBillRouter.ShareBillNavigator.open(feedVm.feedId, "params_all_platform");
            return;
        }

        // Checked only after the LinkedIn and LINE branches, which need no external app.
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        // 新浪微博走路由分享
        if (socialShareVm.platformType == SHARE_MEDIA.SINA) {
            // The SINA branch posts no success event here.
            AppRouter.ShareBillRouter.ShareBillNavigator.open(feedVm.feedId, "params_weibo_platform");
        } else {
            builder.createDefaultListener().onShare(socialShareVm);

            // Posted after the default listener returns, whereas the LinkedIn branch posts right
            // after copying.
            SmartBus.get().post("social_feed_share_succeed", feedId);
        }
    }
}
