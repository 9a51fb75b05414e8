/*
 * Non-clickable state view for LOADING. Inflation, show and hide come from BaseStateView, and only
 * the reported state is defined here.
 */
package com.evnolin.android.component.state.view.view;

import android.content.Context;
import android.view.View;

import com.evnolin.android.component.state.view.base.BaseStateView;
import com.evnolin.android.component.state.view.base.ViewState;

public class LoadingView extends BaseStateView {

    public LoadingView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public LoadingView(View view) {
        super(view);
    }

    @Override
    public ViewState getState() {
        return ViewState.LOADING;
    }
}
