/*
 * Sets up Bugly's hotfix and upgrade features and wires in this package's listeners. init applies
 * the hotfix settings first, then the Beta upgrade fields, then calls Bugly.init, and sets the
 * upgrade state listener last. A static flag is shared with UpgradeDownloadListener to decide
 * whether to show one success toast.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.os.Environment;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;

public class BuglyManager {
    private static final String TAG = "BuglyUtil";
    /**
     * Package-visible so that UpgradeDownloadListener can reset it to false after showing its
     * toast once.
     */
    static boolean showUpgradeSuccessToast = false;

    static boolean shouldShowUpgradeSuccessToast() {
        return showUpgradeSuccessToast;
    }

    /**
     * 注册下载新版本的监听器
     */
    public static void registerDownloadListener() {
        // Independent of init; it replaces Beta's download listener with one that shows toasts.
        Beta.registerDownloadListener(new UpgradeDownloadListener());
    }


    /**
     * 配置热更新
     */
    private static void configureHotfix() {
        // 开启热更新能力
        Beta.enableHotfix = true;

        // 自动下载补丁
        Beta.canAutoDownloadPatch = true;

        // 不提示用户重启
        Beta.canNotifyUserRestart = false;

        // 是否自动应用补丁
        Beta.canAutoPatch = true;
        // Patch events are routed to PatchListener, which logs them or records a successful apply.
        Beta.betaPatchListener = new PatchListener();
    }

    /**
     * 初始化 bugly
     *
     * @param context    用于检测更新版本的 Context 对象
     * @param appChannel 用于检测更新的包的渠道号
     */
    public static void init(Context context, String appChannel) {
        // 配置热更新能力，在 init 方法调用前
        configureHotfix();
        // Every Beta field below is assigned before Bugly.init so that initialisation picks it up;
        // the state listener is the only thing set afterwards.
        Bugly.setIsDevelopmentDevice(context, false);
        // 是否自动初始化
        Beta.autoInit = true;
        // 是否自动检查软件更新
        Beta.autoCheckUpgrade = false;
        // 间隔时间，毫秒
        Beta.upgradeCheckPeriod = 60 * 1000;
        // 延迟初始化，毫秒
        Beta.initDelay = BuglyConstants.DELAY_MS;
        // 通知栏
        Beta.enableNotification = true;
        // 下载仓库
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.strToastYourAreTheLatestVersion = ResourceHelper.getString(R.string.already_is_latest_version);
        // 设置渠道
        Beta.appChannel = appChannel;
        // 设置更新view的样式
        Beta.upgradeDialogLayoutId = R.layout.dialog_upgrade;
        // The third argument, false, turns off debug mode for this call.
        Bugly.init(context, BuglyConstants.APP_ID, false);

        // 升级状态回调
        Beta.upgradeStateListener = new UpgradeStateLogger();
    }

    /**
     * The first Bugly app ID is used by init; DELAY_MS gives a 1000 ms start-up delay.
     */
    public interface BuglyConstants {
        String APP_ID = "YOUR_BUGLY_APP_ID";
        String SECONDARY_APP_ID = "YOUR_SECONDARY_BUGLY_APP_ID";

        int DELAY_MS = 1000;
    }
}
