/*
 * Share content for the app download page. The web card links to the environment's web base URL
 * plus /download. It uses the app name as title, the default share icon as thumbnail and the
 * default description, whatever value is passed in.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.graphics.BitmapFactory;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.DataManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享 App 下载页（设置页“分享给好友”）
 */
public class DownloadShareProvider extends LinkShareProvider<String> {

    @Override
    public ShareAction createShareAction(String vm) {
        // The thumbnail is decoded from a bundled drawable and compressed by scaling.
        UMImage shareImage = new UMImage(Smart.getApp(),
                BitmapFactory.decodeResource(Smart.getApp().getResources(), R.drawable.icon_share_default));
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        UMWeb shareWeb = new UMWeb(buildUrl(vm));
        shareWeb.setTitle(Smart.getApp().getString(R.string.app_name));
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(ResourceHelper.getString(R.string.user_social_share_default_des));
        // The action is bound to the activity resumed at creation time; the platform is set later,
        // when the default listener handles a tap.
        return new ShareAction(Smart.getApp().getCurrentResumedActivity()).withMedia(shareWeb);
    }

    @Override
    String buildUrl(String vm) {
        return DataManager.getInstance().getEnvironment().getWebBaseUrl() + "/download";
    }

    @Override
    String sinaTitle(String vm) {
        // No title is given, so the Weibo text built in LinkShareProvider gets none from this
        // provider.
        return null;
    }
}
