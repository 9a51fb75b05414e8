/*
 * Builds a share dialog for a feed post's bill image and handles taps on its platform entries.
 * createDialog makes two images from the bill. createShareAction then sets one as a scaled
 * thumbnail of the other and stores the post's web link in a field. The caller's builder gets
 * titles, icons, platforms, the action and a click listener, and is applied to the caller's
 * fragment. A LinkedIn tap only copies that link, while other platforms go through the builder's
 * default listener once their app is found installed.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.FeedShareBillVm;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareAppChecker;
import com.u17173.challenge.util.ClipboardHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class FeedBillShareHandler implements ShareContentProvider<FeedShareBillVm> {
    private UMImage thumbImage;
    private UMImage shareImage;
    private ShareDialogFragment.Builder dialogBuilder = new ShareDialogFragment.Builder();
    private ShareDialogFragment dialogFragment;
    private String shareUrl;

    public FeedBillShareHandler(ShareDialogFragment dialogFragment, ShareDialogFragment.Builder dialogBuilder) {
        this.dialogFragment = dialogFragment;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public ShareDialogFragment createDialog(FeedShareBillVm vm) {
        // 请求存储权限
        StoragePermissionHelper.requestStoragePermission();
        // Both images must be set before createShareAction runs, because it reads these fields.
        thumbImage = new UMImage(Smart.getApp(), vm.bill);
        shareImage = new UMImage(Smart.getApp(), vm.bill);

        ShareAction action = createShareAction(vm);
        String[] titles = Smart.getApp().getResources().getStringArray(R.array.user_social_share_platform_title);
        TypedArray icons = Smart.getApp().getResources().obtainTypedArray(R.array.user_social_share_platform_icon);
        SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.LINKEDIN
        };

        // The listener captures vm.feedId, so every tap in this dialog reports under this post's
        // id.
        dialogBuilder
                .setIcons(icons)
                .setTitles(titles)
                .setPlatforms(platforms)
                .setListener(socialShareVm -> onPlatformClick(dialogBuilder, socialShareVm, vm.feedId))
                .setAction(action)
                .applyTo(dialogFragment);
        return dialogFragment;
    }

    @Override
    public ShareAction createShareAction(FeedShareBillVm vm) {
        UMImage thumbImage = this.thumbImage;
        thumbImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareImage.setThumb(thumbImage);

        // For feed id 42 the link is the environment's web base URL followed by
        // /mobile/challenge-posts/42; it is kept in shareUrl for the LinkedIn branch.
        shareUrl = new StringBuilder(DataManager.getInstance().getEnvironment().getWebBaseUrl())
                .append("/mobile/challenge-posts/")
                .append(vm.feedId)
                .toString();
        return new ShareAction(Smart.getApp().getCurrentResumedActivity())
                .withMedias(shareImage)
                .withText("分享来自「YOU料」APP。" + shareUrl);
    }

    private void onPlatformClick(ShareDialogFragment.Builder builder, SocialShareVm socialShareVm, String feedId) {
        SHARE_MEDIA platformType = socialShareVm.platformType;

        // LinkedIn never reaches the share action: it copies the shareUrl set by createShareAction
        // and still posts the success event.
        if (platformType == SHARE_MEDIA.LINKEDIN) {
            // 领英：复制链接
            ToastHelper.show(Smart.getApp().getString(R.string.user_social_copy_link));
            ClipboardHelper.getInstance().setText(shareUrl);
            SmartBus.get().post("social_feed_share_succeed", feedId);
            return;
        }

        // When the app check fails, the tap ends here with no event and no share.
        if (!ShareAppChecker.isAppInstalled(platformType)) {
            return;
        }
        // The success event is posted before the share starts, so it does not reflect whether the
        // share completes.
        SmartBus.get().post("social_feed_share_succeed", feedId);

        builder.createDefaultListener().onShare(socialShareVm);
    }
}
