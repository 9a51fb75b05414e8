/*
 * Holds one feed share panel and the two handlers that fill it. showFeedShare creates the fragment
 * and a shared builder, wires both handlers to them, fills in the link version and shows it.
 * updateFeedShare and showFeedBillShare then refill that same panel, so they rely on showFeedShare
 * having run first.
 */
package com.u17173.challenge.page.user.share.commonshare;

import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.viewmodel.FeedShareBillVm;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.page.user.share.feedshare.FeedShareDialogFragment;

public class CommonShareLauncher {
    /**
     * These fields are static, so the latest panel, builder and handlers stay alive between calls,
     * and each showFeedShare replaces them.
     */
    private static FeedShareHandler feedShareHandler;
    private static FeedBillShareHandler billShareHandler;
    private static ShareDialogFragment dialogFragment;
    private static ShareDialogFragment.Builder dialogBuilder;

    // 分享动态
    public static void showFeedShare(FeedShareVm vm) {

        dialogFragment = FeedShareDialogFragment.Companion.newInstance(vm);
        dialogBuilder = new ShareDialogFragment.Builder();
        feedShareHandler = new FeedShareHandler(dialogFragment, dialogBuilder);
        // Both handlers write into the same builder and fragment, so the bill view replaces the
        // link view in place.
        billShareHandler = new FeedBillShareHandler(dialogFragment, dialogBuilder);

        feedShareHandler.createDialog(vm);
        DialogShowHelper.showDialogSafely(dialogFragment);
    }

    public static void updateFeedShare(FeedShareVm vm) {
        if (vm == null) {
            return;
        }
        feedShareHandler.createDialog(vm);
    }

    // 分享动态的账单
    public static void showFeedBillShare(FeedShareBillVm vm) {
        if (vm == null) {
            return;
        }
        billShareHandler.createDialog(vm);
    }
}
