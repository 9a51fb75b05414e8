/*
 * Builds a string identifying a view from its own segment up through its ancestors to the
 * activity's content frame, then the context's class name, joined by "-". Each segment is the
 * class's simple name or its abbreviation, followed by a resource entry name, numeric id, tag or
 * child index. ViewPager ancestors with an id also record their current page.
 */
package com.u17173.android.component.tracker.info;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/**
 * View 路径。
 */
public class ViewPaths {

    /**
     * 获取 View 的路径。
     *
     * @param view 目标 View
     * @param viewTypeAbbreviations View 类型缩写表，可为 null
     * @return 目标 View 路径
     */
    public static String getViewPath(@NonNull View view, @Nullable Map<String, String> viewTypeAbbreviations) {
        StringBuilder builder = new StringBuilder(getViewName(view, viewTypeAbbreviations));
        boolean hasId = false;
        // The view is named by id, else by tag, and only when it has neither by its index in the
        // parent, which is skipped for lists that reuse children.
        if (getViewId(view) != null) {
            hasId = true;
            builder.append(":");
            builder.append(getViewId(view));
        } else if (view.getTag() != null) {
            hasId = true;
            builder.append(":");
            builder.append(view.getTag());
        }
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        if (parent != null && !hasId && isIndexable(parent)) {
            builder.append(":");
            builder.append(parent.indexOfChild(view));
        }
        // Ancestors contribute only their name and id, never a tag or index.
        while (parent != null) {
            builder.append("-");
            builder.append(getViewName(parent, viewTypeAbbreviations));
            if (getViewId(parent) != null) {
                builder.append(":");
                builder.append(getViewId(parent));
                // The current page is appended so views on different pages of the same pager give
                // different paths.
                if (parent instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) parent;
                    builder.append(":");
                    builder.append(viewPager.getCurrentItem());
                }
            }
            if (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
                // The loop stops before appending the android.R.id.content frame, so the content
                // frame and window decor never appear in the path.
                if (parent.getId() == android.R.id.content) {
                    break;
                }
            } else {
                break;
            }
        }
        // For a Button with id ok inside a LinearLayout without id directly under the content
        // frame, with the abbreviation map, the result is "btn:ok-ll-MainActivity".
        return builder.append("-").append(view.getContext().getClass().getSimpleName()).toString();
    }

    /**
     * 获取控件名称。
     *
     * @param view 目标 View
     * @param viewTypeAbbreviations View 类型缩写表，可为 null
     * @return 控件名称
     */
    public static String getViewName(@NonNull View view, @Nullable Map<String, String> viewTypeAbbreviations) {
        String className = view.getClass().getSimpleName();
        if (viewTypeAbbreviations == null) {
            return className;
        }
        // Looked up by simple name; a missing, null or empty value falls back to that name.
        String val = viewTypeAbbreviations.get(className);
        if (TextUtils.isEmpty(val)) {
            return className;
        }
        return val;
    }

    /**
     * 获取控件 id。
     *
     * @param view 控件
     * @return 控件 id，不存在返回 null
     */
    @Nullable
    private static String getViewId(View view) {
        // getResourceEntryName gives the name after the id type, such as "ok" for R.id.ok; ids
        // with no resource entry, such as those generated at runtime, fall back to their number.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return view.getId() + "";
        }
    }

    /**
     * 判断控件在父布局中的 index 是否有效。
     * <p>
     * RecyclerView 和 AbsListView 中的 index 是变化的。
     *
     * @param parent 父布局
     * @return 在父布局中的 index 是否有效
     */
    private static boolean isIndexable(ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            return false;
        }
        if (parent instanceof AbsListView) {
            return false;
        }
        return true;
    }

}
