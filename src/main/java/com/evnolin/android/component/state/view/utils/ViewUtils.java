/*
 * Static helpers that find a screen's or a fragment's container and splice wrapper ViewGroups into
 * a hierarchy in place of a view. wrapViewInGroups and wrapViewInGroup both rely on
 * swapLayoutParams, so each outer wrapper takes over the wrapped view's size in its slot.
 */
package com.evnolin.android.component.state.view.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ViewUtils {

    public static ViewGroup getContentView(final Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * {@link androidx.fragment.app.Fragment#onDestroyView()} 之后会销毁 fragment 对应的 view, 此时可能会拿不到parent
     *
     * @param fragment fragment
     * @return 内容父容器
     */
    public static ViewGroup getParentOfFragment(Fragment fragment) {
        if (fragment.getView() != null) {
            // Also null when the fragment's view exists but has not been attached to a parent yet.
            return (ViewGroup) fragment.getView().getParent();
        }
        return null;
    }

    /**
     * {@link android.app.Fragment#onDestroyView()} 之后会销毁 fragment 对应的 view, 此时可能会拿不到parent
     *
     * @param fragment fragment
     * @return 内容父容器
     */
    @TargetApi(11)
    public static ViewGroup getParentOfFragment(android.app.Fragment fragment) {
        if (fragment.getView() != null) {
            return (ViewGroup) fragment.getView().getParent();
        }
        return null;
    }

    /**
     * 用 containers 依次嵌套替换 targetView 在 parent 中的位置
     *
     * @param targetView target view
     * @param addTarget  if add targetView into container
     * @param containers container
     */
    public static void wrapViewInGroups(View targetView, boolean addTarget, ViewGroup... containers) {
        if (targetView.getParent() == null) {
            throw new IllegalArgumentException("target view must be have a parent");
        }
        if (containers.length == 0) {
            throw new IllegalArgumentException("at least have one container");
        }
        // Example with containers [A, B] and addTarget true: A takes the target's index in parent,
        // B goes inside A, and the target ends up inside B.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int targetIndex = parent.indexOfChild(targetView); //计算targetView在parent中的位置
        ViewGroup rootContainer = containers[0]; //root
        // This must run while targetView still holds its original params. A receives them, and the
        // target receives A's former params.
        swapLayoutParams(rootContainer, targetView);
        parent.removeView(targetView);
        parent.addView(rootContainer, targetIndex);
        for (int i = 1; i < containers.length; i++) {
            // targetView.getLayoutParams() is now A's former object carrying the target's width
            // and height, so each inner container is given that same object.
            containers[i].setLayoutParams(targetView.getLayoutParams());
            containers[i - 1].addView(containers[i]);
        }
        // 将 targetView 加入 containers 中的最后一个
        if (addTarget) {
            // Adding works here only because removeView above detached the target; addView rejects
            // a child that still has a parent.
            containers[containers.length - 1].addView(targetView);
        }
    }

    /**
     * Unlike wrapViewInGroups, this does not detach view, so view must have no parent yet. It ends
     * up as the last child of parent, with parent sized like view.
     */
    public static void wrapViewInGroup(final View view, final ViewGroup parent) {
        swapLayoutParams(parent, view);
        parent.addView(view);
    }

    /**
     * Both views must already hold non-null LayoutParams. Example: source is MATCH_PARENT x 200
     * and the container is WRAP_CONTENT x WRAP_CONTENT. Afterwards the container holds the
     * source's original object, and the source holds the container's former object, now also
     * MATCH_PARENT x 200.
     */
    public static void swapLayoutParams(ViewGroup targetView, View source) {
        ViewGroup.LayoutParams targetLp = targetView.getLayoutParams();
        ViewGroup.LayoutParams sourceLp = source.getLayoutParams();
        targetLp.width = sourceLp.width;
        targetLp.height = sourceLp.height;
        targetView.setLayoutParams(sourceLp);
        source.setLayoutParams(targetLp);
    }
}
