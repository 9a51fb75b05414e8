/*
 * Clickable state view for LOAD_FAIL. Once the view is first returned inflated, a click anywhere
 * on its root calls the listener with LOAD_FAIL.
 */
package com.evnolin.android.component.state.view.view;

import android.content.Context;
import android.view.View;

import com.evnolin.android.component.state.view.listener.StateClickListener;
import com.evnolin.android.component.state.view.base.BaseClickStateView;
import com.evnolin.android.component.state.view.base.ViewState;

public class LoadFailView extends BaseClickStateView {

    public LoadFailView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public LoadFailView(View view) {
        super(view);
    }

    @Override
    public void bindViewClickListener(final StateClickListener listener) {
        // Uses the listener passed at bind time; replacing it later through setListener does not
        // reach this handler.
        getView().setOnClickListener(v -> listener.onClick(getState()));
    }

    @Override
    public ViewState getState() {
        return ViewState.LOAD_FAIL;
    }
}
