/*
 * Turns Bugly upgrade download events into user toasts.
 */
package com.u17173.challenge.util;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;

final class UpgradeDownloadListener implements DownloadListener {
    @Override
    public void onReceive(DownloadTask task) {
        // The success toast is shown at most once per raised flag, because the flag is cleared
        // right after it is shown.
        if (BuglyManager.shouldShowUpgradeSuccessToast()) {
            ToastHelper.show(R.string.main_upgrade_succeed);
            BuglyManager.showUpgradeSuccessToast = false;
        }
    }

    @Override
    public void onCompleted(DownloadTask task) {
        // This toast shows when the download has completed.
        ToastHelper.show(R.string.main_upgrading);
    }

    @Override
    public void onFailed(DownloadTask task, int i, String s) {
        // The error code and message from Bugly are not shown to the user.
        ToastHelper.show(R.string.main_upgrade_failed);
    }
}
