/*
 * Backs the full-screen browser. In mode 0 it pages through the picker's cached first-folder list,
 * starting at the clicked item. In mode 1 it pages through the selection only. It works on its own
 * copy of the selected list and reports each toggle by posting FileItemCheckEvent, which
 * FileSelectPresenter.imageSelectStateChanged is annotated to receive, so both lists change
 * together.
 */
package com.vincent.fileselector.module.presenter;

import android.os.Bundle;

import com.u17173.challenge.base.toast.ToastHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.vincent.fileselector.DataCache;
import com.vincent.fileselector.R;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.module.contract.ImageBrowserContract;

import java.util.LinkedList;
import java.util.List;

public class ImageBrowserPresenter implements ImageBrowserContract.Presenter
{

    private ImageBrowserContract.ImageBrowserView view;

    private List<LocalMedia> images;

    /**
     * A copy, so adding and removing here leaves the picker's list to be changed by the posted
     * events.
     */
    private List<LocalMedia> selectedImages;

    private LocalMedia clickedImage;

    /**
     * Defaults to 9 when the request carries no max.
     */
    private int maxNum;

    private int mode;

    public ImageBrowserPresenter(ImageBrowserContract.ImageBrowserView view, Bundle activityParams)
    {
        this.view = view;
        this.clickedImage = activityParams.getParcelable("ImageBrowserRequestClickedImage");
        this.selectedImages = new LinkedList<>(DataCache.getInstance().getMedia("DataCacheSelectedImages"));
        this.maxNum = activityParams.getInt("ImageBrowserRequestMaxNum", 9);
    }

    /**
     * Finds the item whose path matches the clicked image and syncs its checked flag from its
     * selected flag. If none matches, it returns the list size, one past the end, so a 10-item
     * list gives 10.
     */
    private int indexOfClickedImage()
    {
        int position = 0;
        for (LocalMedia media : images)
        {
            if (media.getPath().equals(clickedImage.getPath()))
            {
                media.setChecked(media.isSelected());
                return position;
            }
            position++;
        }
        return position;
    }

    private boolean isSelectionFull()
    {
        return selectedImages.size() >= maxNum;
    }

    @Override
    public void loadData()
    {
        // With no clicked item, the browser previews the selection: images is the same object as
        // selectedImages, and it must be non-empty because item 0 is checked.
        if (clickedImage == null)
        {
            mode = 1;
            images = selectedImages;
            images.get(0).setChecked(true);
            view.showImages(0, images, selectedImages);

        }
        else
        {
            mode = 0;
            // The list FileSelectPresenter cached from its first folder on the first load.
            images = DataCache.getInstance().getMedia("DataCacheVideoAndImage");
            view.showImages(indexOfClickedImage(), images, selectedImages);
        }
    }

    @Override
    public int getMode()
    {
        return mode;
    }

    @Subscribe(tags = {@Tag("PreviewSelectedThumbnailClickEvent")}, thread = EventThread.MAIN_THREAD)
    public void previewSelectedThumbnailItemViewClickEvent(LocalMedia media)
    {
        view.showPreviewItem(media);
    }

    @Override
    public void toggleSelection(int position, boolean isSelected)
    {
        // isSelected is the state before the toggle: adding stops at maxNum, removing always
        // proceeds.
        if (!isSelected && isSelectionFull())
        {
            ToastHelper.show(view.getActivity().getString(R.string.vw_up_to_max, maxNum));
            return;
        }
        if (!isSelected)
        {
            selectedImages.add(images.get(position));
            // The posted item reaches the picker's check handler, which flips it in the picker's
            // own selection.
            RxBus.get().post("FileItemCheckEvent", images.get(position));
            view.updateCheckState(true, images.get(position));
        }
        else
        {
            LocalMedia media = images.get(position);
            selectedImages.remove(media);
            RxBus.get().post("FileItemCheckEvent", media);
            view.updateCheckState(false, media);
        }
    }

    @Override
    public void onDestroy()
    {
    }
}
