/*
 * Non-clickable state view for EMPTY. Stub inflation, show and hide come from BaseStateView, and
 * only the reported state is defined here.
 */
package com.evnolin.android.component.state.view.view;

import android.content.Context;
import android.view.View;

import com.evnolin.android.component.state.view.base.BaseStateView;
import com.evnolin.android.component.state.view.base.ViewState;

public class EmptyView extends BaseStateView {

    public EmptyView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public EmptyView(View view) {
        super(view);
    }

    @Override
    public ViewState getState() {
        return ViewState.EMPTY;
    }
}
