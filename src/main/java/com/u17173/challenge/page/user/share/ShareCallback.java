/*
 * Called with the platform item the user picked in the share dialog.
 */
package com.u17173.challenge.page.user.share;

import com.u17173.challenge.data.viewmodel.SocialShareVm;

/**
 * 分享平台点击回调
 */
public interface ShareCallback {
    void onShare(SocialShareVm socialShareVm);
}
