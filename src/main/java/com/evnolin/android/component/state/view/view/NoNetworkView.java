/*
 * Clickable state view for NO_NETWORK. On the first inflated getView, a click on the whole root is
 * bound that reports NO_NETWORK to the listener.
 */
package com.evnolin.android.component.state.view.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.evnolin.android.component.state.view.listener.StateClickListener;
import com.evnolin.android.component.state.view.base.BaseClickStateView;
import com.evnolin.android.component.state.view.base.ViewState;

public class NoNetworkView extends BaseClickStateView {

    public NoNetworkView(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    public NoNetworkView(View view) {
        super(view);
    }

    @Override
    public void bindViewClickListener(final StateClickListener listener) {
        // The listener is captured at bind time, so a later setListener does not change this
        // handler.
        getView().setOnClickListener(v -> listener.onClick(getState()));
    }

    @Override
    public ViewState getState() {
        return ViewState.NO_NETWORK;
    }
}
