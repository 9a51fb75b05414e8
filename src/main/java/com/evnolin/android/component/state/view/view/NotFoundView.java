/*
 * Clickable state view for NOT_FOUND. Once the view is first returned inflated, a click on its
 * root calls the listener with NOT_FOUND.
 */
package com.evnolin.android.component.state.view.view;

import android.content.Context;
import android.view.View;

import com.evnolin.android.component.state.view.listener.StateClickListener;
import com.evnolin.android.component.state.view.base.BaseClickStateView;
import com.evnolin.android.component.state.view.base.ViewState;

public class NotFoundView extends BaseClickStateView {

    public NotFoundView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public NotFoundView(View view) {
        super(view);
    }

    @Override
    public void bindViewClickListener(StateClickListener listener) {
        // Captures the listener given now; a later setListener does not reach this handler.
        getView().setOnClickListener(v -> listener.onClick(getState()));
    }

    @Override
    public ViewState getState() {
        return ViewState.NOT_FOUND;
    }
}
