/*
 * Default share result listener. A successful result shows a success toast. An error shows a
 * failure toast and then reports the throwable. Start and cancel are ignored, so cancelling a
 * share shows nothing.
 */
package com.u17173.challenge.page.user.share;

import com.u17173.challenge.R;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 默认分享结果回调：提示分享成功或失败
 */
public class ShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastHelper.show(ResourceHelper.getString(R.string.user_social_share_success));
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable t) {
        ToastHelper.show(ResourceHelper.getString(R.string.user_social_share_failed));
        ErrorReporter.getInstance().report(t);
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
