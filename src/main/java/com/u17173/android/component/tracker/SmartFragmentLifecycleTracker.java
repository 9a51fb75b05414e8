/*
 * Forwards fragment lifecycle callbacks to the shared Tracker, so that a fragment's page event
 * begins on resume or when shown and ends on pause or when hidden.
 */
package com.u17173.android.component.tracker;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evnolin.android.arch.base.event.SmartFragmentLifecycle;

/**
 * 用于记录 Fragment 生命周期
 */
public class SmartFragmentLifecycleTracker extends SmartFragmentLifecycle {

    @Override
    public void onFragmentHiddenChanged(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentHiddenChanged(fm, f, context);
        Tracker.getInstance().trackFragmentVisibility(f);
    }

    @Override
    public void onFragmentPaused(final FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        // A hidden fragment's page was already ended when it was hidden, so its pause is skipped.
        if (!f.isHidden()) {
            Tracker.getInstance().endFragmentPage(f);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        // A hidden fragment that resumes stays unrecorded until onFragmentHiddenChanged shows it.
        if (!f.isHidden()) {
            Tracker.getInstance().beginFragmentPage(f);
        }
    }

}
