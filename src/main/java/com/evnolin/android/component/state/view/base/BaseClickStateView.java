/*
 * Adds click handling to a state view. It stores a StateClickListener and hands it to the
 * subclass's bindViewClickListener the first time getView returns the inflated view. For
 * stub-backed views that moment is the first show().
 */
package com.evnolin.android.component.state.view.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.evnolin.android.component.state.view.listener.StateClickListener;

public abstract class BaseClickStateView extends BaseStateView implements StateClickBinder {
    private StateClickListener mListener;

    public BaseClickStateView(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    public BaseClickStateView(View view) {
        super(view);
    }

    @Override
    public View getView() {
        View view = super.getView();
        // The bindViewClickListener implementations call getView again, which raises the count to
        // 2, so binding runs only once per instance.
        if (getViewCount() == 1) {
            bindViewClickListener(mListener);
        }
        return view;
    }

    /**
     * Set this before the first inflated getView. The click handlers capture the listener held at
     * that moment.
     */
    @Override
    public void setListener(StateClickListener listener) {
        mListener = listener;
    }
}
