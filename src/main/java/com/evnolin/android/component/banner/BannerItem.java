/*
 * One banner page: the constructor inflates the layout from getLayoutId, and bind stores the data,
 * then calls bindItem and then bindView.
 */
package com.evnolin.android.component.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图的一项：由 {@link #getLayoutId()} 加载视图，{@link #bind(Object)} 时绑定数据
 */
public abstract class BannerItem<T> {
    protected final View itemView;
    private T data;

    public BannerItem(ViewGroup parent) {
        // getLayoutId is called from the constructor before subclass field initializers run, so it
        // must not depend on subclass fields.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    public View getView() {
        return itemView;
    }

    public T getData() {
        return data;
    }

    /**
     * Returns the same value as getData.
     */
    public T getBanner() {
        return data;
    }

    public void bind(T data) {
        this.data = data;
        bindItem();
        bindView();
    }

    /**
     * 绑定数据到视图，子类按需重写此方法或 {@link #bindView()}
     */
    protected void bindItem() {
    }

    protected void bindView() {
    }
}
