// Stand-in for the Bugly crash-report and upgrade SDK (the real one contacts Tencent's servers and fails bytecode
// verification under Robolectric): only the members this app calls. Nothing is reported, no upgrade is ever found.
package com.tencent.bugly.beta.upgrade;

public interface UpgradeStateListener {
    void onUpgradeSuccess(boolean isManual);

    void onUpgradeFailed(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);
}
