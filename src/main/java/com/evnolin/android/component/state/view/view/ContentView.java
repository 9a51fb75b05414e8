/*
 * Represents the CONTENT state as a group of existing views that are toggled together. show()
 * makes every added view visible, and hide() applies the configurable hide mode, which is GONE by
 * default. getView returns null, so there is no single view to place.
 */
package com.evnolin.android.component.state.view.view;

import android.view.View;

import com.evnolin.android.component.state.view.base.StateView;
import com.evnolin.android.component.state.view.base.ViewState;

import java.util.ArrayList;
import java.util.List;

public class ContentView implements StateView {
    private List<View> mViews = new ArrayList<>();
    private int mHideMode;

    public ContentView() {
        this.mHideMode = View.GONE;
    }

    public ContentView(View view) {
        this();
        mViews.add(view);
    }

    public void addView(View view) {
        mViews.add(view);
    }

    @Override
    public void show() {
        for (View view : mViews) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        for (View view : mViews) {
            view.setVisibility(mHideMode);
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewState getState() {
        return ViewState.CONTENT;
    }

    public void setHideMode(int hideMode) {
        // The value goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE or
        // GONE.
        this.mHideMode = hideMode;
    }
}
