/*
 * Pairs the picker presenter with its view. The presenter loads folders, keeps the selection
 * across state saves, and handles browser results. The view receives the loaded or refreshed
 * folders and the changes to single selection, count and items.
 */
package com.vincent.fileselector.module.contract;

import android.content.Intent;
import android.os.Bundle;

import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.MediaFolder;

import java.util.List;

public interface FileSelectContract
{

    interface Presenter extends BasePresenter
    {

        void loadCachedImages();

        List<LocalMedia> getSelectedMedia();

        void handleVideoBrowserResult(Intent data);

        void restoreState(Bundle savedInstanceState);

        void handleImageBrowserResult(Intent data);

        void saveState(Bundle savedInstanceState);

        void loadCachedFiles();

    }

    interface FileSelectView extends BaseView
    {

        void notifyDataChanged();

        /**
         * oldMedia is null when nothing was selected before or when the selection has just been
         * cleared.
         */
        void onSingleSelectionChanged(LocalMedia oldMedia, LocalMedia newMedia);

        void updateSelectedCount(int count, int maxNum);

        void updateItem(LocalMedia media);

        void onFilesLoaded(List<MediaFolder<LocalMedia>> folders);

        /**
         * Called after a captured file has been prepended into the existing folders, rather than
         * on the first load.
         */
        void onFilesRefreshed(List<MediaFolder<LocalMedia>> folders);
    }

}
