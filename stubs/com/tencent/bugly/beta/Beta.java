// Stand-in for the Bugly crash-report and upgrade SDK (the real one contacts Tencent's servers and fails bytecode
// verification under Robolectric): only the members this app calls. Nothing is reported, no upgrade is ever found.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.File;

/** Upgrade and hot-fix settings; kept as set. */
public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static BetaPatchListener betaPatchListener;
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static boolean enableNotification;
    public static File storageDir;
    public static String strToastYourAreTheLatestVersion;
    public static String appChannel;
    public static int upgradeDialogLayoutId;
    public static UpgradeStateListener upgradeStateListener;

    public static void registerDownloadListener(DownloadListener listener) {
    }

    /** No upgrade server here: there is never an upgrade. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
