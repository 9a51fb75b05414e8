/*
 * Shares a challenge topic as a web link card, building on LinkShareProvider. createDialog first
 * asks for storage permission and then hands off to the parent class. The card built in
 * createShareAction points at buildUrl, and sinaTitle supplies the plain topic title.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.ChallengeTopicShareVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 挑战分享：链接分享到各平台，微博带文字和链接，领英复制链接
 */
public class ChallengeTopicShareProvider extends LinkShareProvider<ChallengeTopicShareVm> {

    @Override
    public ShareDialogFragment createDialog(ChallengeTopicShareVm vm) {
        StoragePermissionHelper.requestStoragePermission();
        return super.createDialog(vm);
    }

    @Override
    public ShareAction createShareAction(ChallengeTopicShareVm vm) {
        // Uses the topic cover when there is one, otherwise decodes the bundled default share
        // icon, so the card always has a thumbnail.
        Bitmap thumb = vm.cover != null ? vm.cover
                : BitmapFactory.decodeResource(Smart.getApp().getResources(), R.drawable.icon_share_default);
        UMImage shareImage = new UMImage(Smart.getApp(), thumb);
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb shareWeb = new UMWeb(buildUrl(vm));
        // With circleTitle "Run" and title "Day 1" the card title is "#Run#Day 1"; an empty or
        // null circleTitle leaves just "Day 1".
        shareWeb.setTitle(TextUtils.isEmpty(vm.circleTitle) ? vm.title : "#" + vm.circleTitle + "#" + vm.title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(TextUtils.isEmpty(vm.intro) ? ResourceHelper.getString(R.string.user_social_share_default_des) : vm.intro);
        // The action is built against the resumed activity rather than the application.
        return new ShareAction(Smart.getApp().getCurrentResumedActivity()).withMedia(shareWeb);
    }

    @Override
    String buildUrl(ChallengeTopicShareVm vm) {
        // The link is the web base URL, then "/mobile/challenges/", then challengeId.
        return DataManager.getInstance().getEnvironment().getWebBaseUrl() + "/mobile/challenges/" + vm.challengeId;
    }

    @Override
    String sinaTitle(ChallengeTopicShareVm vm) {
        return vm.title;
    }
}
