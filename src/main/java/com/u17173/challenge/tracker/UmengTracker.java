/*
 * Forwards tracker callbacks to MobclickAgent: activity resume and pause drive its session calls,
 * fragments and activities other than MainActivity are reported as pages named by event.n, login
 * and logout map to profile sign-in and sign-off, and context and custom events become events with
 * optional parameters. Each forwarded call also writes a debug line through ErrorReporter when it
 * is enabled. The startup and runtime callbacks do nothing.
 */
package com.u17173.challenge.tracker;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.u17173.android.component.tracker.TrackerListener;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.page.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengTracker implements TrackerListener {
    private static final String TAG = "UmengTracker";

    @Override
    public void onAppStartup(TrackerEvent event) {

    }

    @Override
    public void onUserChanged(String userId) {
        // Signs the profile in under userId; onLogout signs it off.
        MobclickAgent.onProfileSignIn(userId);

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackUserLogin");
        }
    }

    @Override
    public void onActivityResumed(Activity activity, TrackerEvent event) {
        // MainActivity gets no page start of its own here; only the session call below runs for
        // it.
        if (!(activity instanceof MainActivity)) {
            MobclickAgent.onPageStart(event.n);
        }

        // Paired with MobclickAgent.onPause in onActivityPaused, for every activity.
        MobclickAgent.onResume(activity);

        // The enabled check comes first so the message is not concatenated when reporting is off.
        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackActivityOnResume --> " + event.n);
        }
    }

    @Override
    public void onLogout() {
        // 用户登出
        MobclickAgent.onProfileSignOff();

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackUserLogout");
        }
    }

    @Override
    public void onFragmentResumed(Fragment fragment, TrackerEvent event) {
        // Every fragment is reported as a page, ended in onFragmentPaused under the same name.
        MobclickAgent.onPageStart(event.n);

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackFragmentOnResume --> " + event.n);
        }
    }

    @Override
    public void onActivityPaused(Activity activity, TrackerEvent event) {
        // The same MainActivity check as in onActivityResumed, so each page start has a matching
        // page end.
        if (!(activity instanceof MainActivity)) {
            MobclickAgent.onPageEnd(event.n);
        }

        MobclickAgent.onPause(activity);

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackActivityOnPause --> " + event.n);
        }
    }

    @Override
    public void onContextEvent(Context context, TrackerEvent event) {
        Map<String, String> paramsMap = event.extraParamsMap;

        // A null map sends the event without parameters instead of passing null on.
        if (paramsMap != null) {
            MobclickAgent.onEvent(context, event.n, paramsMap);
        } else {
            MobclickAgent.onEvent(context, event.n);
        }

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackClick --> " + event.n);
        }
    }

    @Override
    public void onFragmentPaused(Fragment fragment, TrackerEvent event) {
        MobclickAgent.onPageEnd(event.n);

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackFragmentOnPause --> " + event.n);
        }
    }

    @Override
    public void onCustomEvent(Context context, TrackerEvent event) {
        Map<String, String> paramsMap = event.extraParamsMap;

        if (paramsMap != null) {
            MobclickAgent.onEvent(context, event.n, paramsMap);
        } else {
            MobclickAgent.onEvent(context, event.n);
        }

        if (ErrorReporter.getInstance().isEnabled()) {
            ErrorReporter.getInstance().d(TAG, "trackCustom --> " + event.n);
        }
    }

    @Override
    public void onAppRuntimeStart(TrackerEvent event) {

    }

    @Override
    public void onAppRuntimeEnd(TrackerEvent event) {

    }
}
