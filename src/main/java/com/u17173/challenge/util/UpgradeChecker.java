/*
 * Reports whether Bugly currently holds upgrade info whose type is 1.
 */
package com.u17173.challenge.util;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * APP 更新信息检查
 */
public class UpgradeChecker {

    public static boolean isUpgradeAvailable() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // Null upgrade info, meaning nothing has been fetched, or any other type gives false.
        return upgradeInfo != null && upgradeInfo.upgradeType == 1;
    }
}
