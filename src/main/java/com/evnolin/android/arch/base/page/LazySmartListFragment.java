/*
 * Defers the list fragment's view setup until the user can see the fragment. onCreateView records
 * the visibility hint. onViewCreated runs the parent setup only if the fragment is already
 * visible; otherwise it keeps the saved state. setUserVisibleHint later runs that deferred setup
 * once, after a view exists, and shows the loading state.
 */
package com.evnolin.android.arch.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnolin.android.arch.base.mvp.SmartListPresenter;

/**
 * 懒加载，当用户可见时再初始化布局
 *
 */
public abstract class LazySmartListFragment<T extends SmartListPresenter> extends SmartListFragment<T> {
    private boolean mIsInit = false;
    private boolean mIsCreateView = false;
    private Bundle mSavedInstanceState;

    private void lazyViewCreated() {
        super.onViewCreated(getView(), mSavedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 保存用户可见状态
        mIsInit = getUserVisibleHint();
        mIsCreateView = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mIsInit) {
            super.onViewCreated(view, savedInstanceState);
        } else {
            // 保存 bundle 引用
            mSavedInstanceState = savedInstanceState;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsCreateView keeps setup from running before a view exists, because the hint can arrive
        // before onCreateView; mIsInit limits setup to one run.
        if (isVisibleToUser && !mIsInit && mIsCreateView) {
            mIsInit = true;
            lazyViewCreated();
            showLoading();
        }
    }
}
