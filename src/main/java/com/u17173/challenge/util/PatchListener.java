/*
 * Receives Bugly hotfix patch callbacks. Most of them only log the event name under the "App" tag
 * to the crash reporter, while a successful apply records a flag in the runtime config. No
 * callback uses its arguments.
 */
package com.u17173.challenge.util;

import com.evnolin.android.arch.base.app.Smart;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.u17173.challenge.base.report.ErrorReporter;

final class PatchListener implements BetaPatchListener {
    @Override
    public void onPatchReceived(String patchFile) {
        ErrorReporter.getCrashReporter().log("App", "onPatchReceived");
    }

    @Override
    public void onDownloadReceived(long savedLength, long totalLength) {
        ErrorReporter.getCrashReporter().log("App", "onDownloadReceived");
    }

    @Override
    public void onDownloadSuccess(String msg) {
        ErrorReporter.getCrashReporter().log("App", "onDownloadSuccess");
    }

    @Override
    public void onDownloadFailure(String msg) {
        ErrorReporter.getCrashReporter().log("App", "onDownloadFailure");
    }

    @Override
    public void onApplySuccess(String msg) {
        // 热更新补丁应用成功后保存标志值
        Smart.getApp().getConfig().getRuntimeConfig().putBoolean("is_hot_fix_success", true);
    }

    @Override
    public void onApplyFailure(String msg) {
        ErrorReporter.getCrashReporter().log("App", "onApplyFailure");
    }

    @Override
    public void onPatchRollback() {
        ErrorReporter.getCrashReporter().log("App", "onPatchRollback");
    }
}
