/*
 * Reacts to Bugly upgrade state callbacks. Success is posted on SmartBus with the key
 * "bugly_upgrade_success" and an empty payload. Failure, in-progress and download-complete events
 * are logged under the "BuglyUtil" tag. "No version" is ignored.
 */
package com.u17173.challenge.util;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.u17173.challenge.base.report.ErrorReporter;

final class UpgradeStateLogger implements UpgradeStateListener {

    @Override
    public void onUpgradeSuccess(boolean b) {
        // Subscribers must listen for exactly this key; the empty string is only a placeholder
        // payload.
        SmartBus.get().post("bugly_upgrade_success", "");
    }

    @Override
    public void onUpgradeFailed(boolean b) {
        ErrorReporter.getCrashReporter().log("BuglyUtil", "升级失败");
    }

    @Override
    public void onUpgrading(boolean b) {
        ErrorReporter.getCrashReporter().log("BuglyUtil", "升级中...");
    }

    @Override
    public void onDownloadCompleted(boolean b) {
        ErrorReporter.getCrashReporter().log("BuglyUtil", "下载完成");
    }

    @Override
    public void onUpgradeNoVersion(boolean b) {
    }
}
