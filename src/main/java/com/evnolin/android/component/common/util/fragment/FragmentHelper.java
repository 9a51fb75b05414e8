/*
 * Wraps a FragmentManager and one container id, and adds fragments to that container with one
 * transaction committed per call.
 */
package com.evnolin.android.component.common.util.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在容器中添加 Fragment
 */
public class FragmentHelper {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentHelper(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 添加 Fragment，addToBackStack 为 true 时加入回退栈
     */
    public void addFragment(String tag, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            // Using the tag as the back-stack name lets popBackStack with that name return to the
            // state before this add.
            transaction.addToBackStack(tag);
        }
        // commit runs asynchronously, and it throws IllegalStateException if the activity state
        // has already been saved.
        transaction.commit();
    }
}
