/*
 * Creates a ShakeDetector for the given context and starts or stops it through startShake and
 * stopShake; the shake callback it registers does nothing. onPlatformSelected saves the chosen
 * index under the key "platform" in the app config, logs the user out, then opens fragment 0 of
 * the main screen one second later.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.content.DialogInterface;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.u17173.challenge.page.user.login.LoginHelper;
import com.u17173.challenge.router.AppRouter;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 摇一摇触发选择渠道
 */
public class ShakeLoginHelper {
    private ShakeDetector shakeDetector;
    private Context context;
    private boolean pending;

    public ShakeLoginHelper(Context context) {
        this.context = context;
        initShakeDetector();
    }

    private void onPlatformSelected(DialogInterface dialog, int which) {
        Smart.getApp().getConfig().getAppConfig().saveInt("platform", which);
        LoginHelper.Companion.logout();
        // 1秒后启动
        Observable.timer(1, TimeUnit.SECONDS)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(tick -> {
                    // This runs once, one second after the selection, on the schedulers applied by
                    // SmartTransformer.applySchedulers.
                    AppRouter.MainRouter.MainNavigator.openFragment(0);
                });
    }

    private void initShakeDetector() {
        shakeDetector = new ShakeDetector(context);
        shakeDetector.setListener(this::onShake);
    }

    // 摇一摇回调，当前不做处理
    private void onShake() {
    }

    public void startShake() {
        shakeDetector.startListening();
    }

    public void stopShake() {
        shakeDetector.stopListening();
    }

    private void onDismiss(DialogInterface dialog) {
        pending = false;
    }
}
