/*
 * Base for state views that hold their layout in one of two ways: lazily, through a ViewStub
 * inflated on the first show(), or eagerly, from a ready view. getView returns the stub until
 * inflation and counts how often it returns the real view. hide() acts only on an inflated view
 * and uses INVISIBLE.
 */
package com.evnolin.android.component.state.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;

import com.evnolin.android.component.state.view.R;
import com.evnolin.android.component.state.view.listener.StateClickListener;

public abstract class BaseStateView implements StateView {
    private StateClickListener mListener;
    private View mView;
    private ViewStub mViewStub;
    private int viewCount;

    public BaseStateView(Context context, @LayoutRes int layoutResId) {
        // The stub is inflated without a root. The caller must add the object returned by getView
        // to a parent before show(), because ViewStub.inflate fails on a stub with no parent.
        mViewStub = (ViewStub) LayoutInflater.from(context)
                .inflate(R.layout.sv_stub, null);
        mViewStub.setLayoutResource(layoutResId);
    }

    public BaseStateView(View view) {
        mView = view;
    }

    private void inflateView() {
        if (mView == null) {
            mView = mViewStub.inflate();
        }
    }

    @Override
    public View getView() {
        if (mView == null && mViewStub == null) {
            throw new IllegalArgumentException("ViewStub must be not null");
        }
        if (mView == null) {
            return mViewStub;
        } else {
            // Only returns of the real view are counted. BaseClickStateView binds clicks when the
            // count reaches 1, and show() and hide() also add to it.
            viewCount++;
            return mView;
        }
    }

    /**
     * getView() 返回已实例化 View 的次数
     *
     * @return 次数
     */
    public int getViewCount() {
        return viewCount;
    }

    @Override
    public void hide() {
        if (mView != null) {
            getView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        inflateView();
        getView().setVisibility(View.VISIBLE);
    }
}
