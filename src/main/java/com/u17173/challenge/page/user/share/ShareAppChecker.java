/*
 * Guards used before sharing. canShare needs a non-null activity that is not finishing.
 * isAppInstalled asks the share SDK, through the resumed activity, whether the target platform's
 * app is installed, and shows a toast when it is not.
 */
package com.u17173.challenge.page.user.share;

import android.app.Activity;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享前检查平台应用是否已安装，未安装则提示
 */
public class ShareAppChecker {

    /**
     * 页面还在时才弹出分享面板
     */
    public static boolean canShare(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean isAppInstalled(SHARE_MEDIA platform) {
        Activity activity = Smart.getApp().getCurrentResumedActivity();
        // Without a resumed activity the SDK cannot be asked, so this reports false and shows no
        // toast.
        if (activity == null) {
            return false;
        }
        if (UMShareAPI.get(activity).isInstall(activity, platform)) {
            return true;
        }
        ToastHelper.show(ResourceHelper.getString(R.string.user_social_share_app_not_installed));
        return false;
    }
}
