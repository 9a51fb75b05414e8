/*
 * Pairs the browser presenter with its view, which pages through items and shows each item's check
 * state.
 */
package com.vincent.fileselector.module.contract;

import androidx.lifecycle.LifecycleObserver;

import com.vincent.fileselector.loader.entity.LocalMedia;

import java.util.List;

public interface ImageBrowserContract
{

    interface Presenter extends BasePresenter, LifecycleObserver
    {
        int getMode();

        /**
         * selected is the item's state before the toggle, so false means the item is being added.
         */
        void toggleSelection(int position, boolean selected);
    }

    interface ImageBrowserView extends BaseView
    {

        void showImages(int position, List<LocalMedia> items, List<LocalMedia> selected);

        void updateCheckState(boolean checked, LocalMedia item);

        void showPreviewItem(LocalMedia item);
    }

}
