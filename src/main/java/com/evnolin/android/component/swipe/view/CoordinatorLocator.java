/*
 * Finds the first CoordinatorLayout below a root view and records it together with each of its
 * ancestors up to, but not including, that root. The lookup runs at most once per instance on an
 * RxJava computation thread and fills parents asynchronously. On each call where the list is
 * ready, refreshParents calls requestLayout along that chain.
 */
package com.evnolin.android.component.swipe.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class CoordinatorLocator {
    private List<ViewGroup> parents;
    private boolean attached = false;

    /**
     * Depth-first search that explores a child's whole subtree before moving to its siblings, and
     * never checks the root itself. Example: if the root's first child is a FrameLayout holding
     * CoordinatorLayout X and its second child is CoordinatorLayout Y, X is returned. Returns null
     * when there is none.
     */
    private CoordinatorLayout findCoordinatorLayout(ViewGroup view) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                if (childAt instanceof CoordinatorLayout) {
                    return (CoordinatorLayout) childAt;
                }
                CoordinatorLayout coordinatorLayout = findCoordinatorLayout((ViewGroup) childAt);
                if (coordinatorLayout != null) {
                    return coordinatorLayout;
                }
            }
        }
        return null;
    }

    public void locateCoordinator(ViewGroup viewGroup) {
        // If no CoordinatorLayout is found, map yields null. RxJava 2 turns that into a
        // NullPointerException sent to the empty error handler, and parents stays null.
        Observable.just(viewGroup)
                .subscribeOn(Schedulers.computation())
                .map(this::findCoordinatorLayout)
                .doOnNext(coordinator -> {
                    parents = new ArrayList<>();
                    parents.add(coordinator);
                    ViewParent parent = coordinator.getParent();
                    // Stops at viewGroup, or at the top of the tree if the coordinator is not
                    // below it.
                    while (parent != null && parent != viewGroup) {
                        parents.add((ViewGroup) parent);
                        parent = parent.getParent();
                    }
                })
                .subscribe(coordinatorLayout -> {

                }, throwable -> {

                });
    }

    public void refreshParents(ViewGroup viewParent) {
        // parents 只查找一次
        if (!attached) {
            attached = true;
            locateCoordinator(viewParent);
        }
        if (parents != null && !parents.isEmpty()) {
            // 对所有 parent 调用 requestLayout
            try {
                for (ViewGroup parent : parents) {
                    parent.requestLayout();
                }
            } catch (ConcurrentModificationException ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean hasParents() {
        // True once the lookup has assigned a list, even while that list is still being filled.
        return parents != null;
    }
}
