/*
 * Placeholder view that holds a slot in a parent until another view takes its place. The
 * constructor reads only the custom id attribute and starts the view as GONE with drawing
 * disabled, so it takes no space and draws nothing. replaceInParent removes the placeholder and
 * adds the given view at the same child index, passing on the placeholder's layout params when it
 * has them. It then records that a replacement happened.
 */
package com.u17173.challenge.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.u17173.challenge.base.R;

/**
 * FastViewSub 为占位 View，可在父控件中被替换为真正的 View。
 *
 * <ul>
 * 该类的实现无任何绘制能力，避免绘制多余视图。
 * </ul>
 */
public class FastViewSub extends View {

    private boolean replaced;

    public FastViewSub(Context context) {
        this(context, null, 0, 0);
    }

    public FastViewSub(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public FastViewSub(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FastViewSub(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the context goes to View, so standard View attributes from the XML are not applied;
        // the id is set from the custom styleable instead.
        super(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FastViewSub, defStyleAttr, defStyleRes);
        setId(a.getResourceId(R.styleable.FastViewSub_id, 0));
        a.recycle();

        setVisibility(GONE); // 设定 0 宽高且不可见，避免绘制
        setWillNotDraw(true); // onDraw() 不绘制
    }

    /**
     * FastViewSub 替换自己的父控件中的位置
     *
     * <ul>
     * 将替换位置的布局参数沿用 FastViewSub，当不存在时替换为默认参数。
     * </ul>
     */
    public void replaceInParent(View v, ViewGroup p) {
        int index = p.indexOfChild(this);
        // The index is read before removal, so the new view lands where the placeholder was.
        p.removeViewInLayout(this);

        ViewGroup.LayoutParams params = getLayoutParams();

        if (params != null) { // 沿用 FastViewSub 的布局参数
            p.addView(v, index, params);
        } else {
            p.addView(v, index);
        }

        replaced = true;
    }

    /**
     * FastViewSub 替换自己的 {@link #getParent() parent} 中的位置
     */
    public void replaceWith(View v) {
        // The placeholder must currently have a ViewGroup parent, because the cast and the parent
        // lookups depend on it.
        replaceInParent(v, (ViewGroup) getParent());
    }

    /**
     * FastViewSub 是否被替换
     *
     * @return 由 {@link FastViewSub#replaceInParent(View, ViewGroup)} 是否被调用决定，true 为被替换，否则为 false
     */
    public boolean isReplaced() {
        return replaced;
    }

}
