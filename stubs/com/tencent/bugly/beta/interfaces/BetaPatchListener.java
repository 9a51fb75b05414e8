// Stand-in for the Bugly crash-report and upgrade SDK (the real one contacts Tencent's servers and fails bytecode
// verification under Robolectric): only the members this app calls. Nothing is reported, no upgrade is ever found.
package com.tencent.bugly.beta.interfaces;

public interface BetaPatchListener {
    void onPatchReceived(String patchFile);

    void onDownloadReceived(long savedLength, long totalLength);

    void onDownloadSuccess(String msg);

    void onDownloadFailure(String msg);

    void onApplySuccess(String msg);

    void onApplyFailure(String msg);

    void onPatchRollback();
}
