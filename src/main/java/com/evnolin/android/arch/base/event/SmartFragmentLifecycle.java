/*
 * FragmentLifecycleCallbacks with one extra hidden-state callback; FragmentManager does not
 * deliver it, so other code has to invoke it.
 */
package com.evnolin.android.arch.base.event;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment 生命周期监听，多了隐藏状态变化的回调
 */
public abstract class SmartFragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    public void onFragmentHiddenChanged(FragmentManager fm, Fragment f, Context context) {
    }
}
