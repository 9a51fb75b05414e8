// Stand-in for the Bugly crash-report and upgrade SDK (the real one contacts Tencent's servers and fails bytecode
// verification under Robolectric): only the members this app calls. Nothing is reported, no upgrade is ever found.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int upgradeType;
}
