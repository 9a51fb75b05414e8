/*
 * Static entry points that pick the share path for each view-model type. Feed shares go through
 * CommonShareLauncher. Each other method creates a fresh provider or handler and lets its
 * createDialog build the panel.
 */
package com.u17173.challenge.page.user.share.commonshare;

import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.data.viewmodel.ChallengeTopicShareVm;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.data.viewmodel.MixShareVm;
import com.u17173.challenge.data.viewmodel.WebShareVm;

public class CommonShareFacade {
    public static void showFeedShare(FeedShareVm vm) {
        // 链接或海报，再选平台
        CommonShareLauncher.showFeedShare(vm);
    }

    /**
     * A new provider is built on each call, so no state carries over between challenge shares.
     */
    public static void showChallengeTopicShare(ChallengeTopicShareVm vm) {
        final ChallengeTopicShareProvider shareProvider = new ChallengeTopicShareProvider();
        shareProvider.createDialog(vm);
    }

    public static void showMixShare(MixShareVm vm) {
        final MixShareHandler shareProvider = new MixShareHandler();
        shareProvider.createDialog(vm);
    }

    public static void showWebShare(WebShareVm vm) {
        final WebShareHandler shareProvider = new WebShareHandler();
        shareProvider.createDialog(vm);
    }

    /**
     * The default share has no view model, so an empty string is passed as its content.
     */
    public static void showDefaultShare() {
        final DownloadShareProvider shareProvider = new DownloadShareProvider();
        shareProvider.createDialog("");
    }
}
