/*
 * Keeps several fragments in one container and shows one at a time. Adding or showing a fragment
 * hides, in the same transaction, every other fragment whose id equals the container id. Fragments
 * are found by tag, and each transaction is committed synchronously with state loss allowed.
 */
package com.evnolin.android.component.common.util.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在一个容器里按 tag 添加、切换 Fragment：显示一个，隐藏其余。
 */
public class FragmentInstanceManager {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentInstanceManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public boolean hasFragment(String tag) {
        // True for a fragment with this tag anywhere in this manager, not only in the container.
        return fragmentManager.findFragmentByTag(tag) != null;
    }

    public void addFragment(String tag, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The others are hidden in the same transaction as the add, so the new fragment appears
        // alone.
        hideOthers(transaction, fragment);
        // commitNow runs immediately, so hasFragment finds the tag right after this returns;
        // allowing state loss avoids an exception after onSaveInstanceState.
        transaction.add(containerId, fragment, tag).commitNowAllowingStateLoss();
    }

    public void showFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // An unknown tag does nothing.
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideOthers(transaction, fragment);
        transaction.show(fragment).commitNowAllowingStateLoss();
    }

    public void hideFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) return;
        fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }

    private void hideOthers(FragmentTransaction transaction, Fragment shown) {
        for (Fragment f : fragmentManager.getFragments()) {
            // Filtering on getId leaves fragments of other containers visible, since a fragment
            // added to a container takes the container id as its id.
            if (f != shown && f.getId() == containerId) transaction.hide(f);
        }
    }
}
