/*
 * Drives the file picker screen: loadData fetches media folders once, caches the first folder's
 * items and the selection list in DataCache for the image browser, and reports to the view.
 * Selection changes arrive as RxBus events. With checkboxes shown, items toggle in a numbered
 * multi-select capped at the max count. With checkboxes hidden, one item replaces the last.
 * checkSelectionType lets the first selected item decide whether images or videos may follow.
 * Captured file paths become LocalMedia prepended into matching folders, and saveState with
 * restoreState carries the selection and the first folder's size across recreation.
 */
package com.vincent.fileselector.module.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import time.util.AppRestarter;
import time.util.MediaLauncher;
import com.u17173.challenge.base.toast.ToastHelper;
import com.evnolin.android.component.common.util.file.FileUtils;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.vincent.fileselector.DataCache;
import com.vincent.fileselector.R;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.MediaLoader;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.MediaFolder;
import com.vincent.fileselector.loader.entity.converter.ImageFileConverter;
import com.vincent.fileselector.module.contract.FileSelectContract;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileSelectPresenter implements FileSelectContract.Presenter
{

    /**
     * Only the first loader emission is applied; handleLoadedFiles clears this flag after any
     * emission.
     */
    private boolean isFirstLoad = true;

    private FileSelectContract.FileSelectView view;

    private FileSelectionConfig config;

    /**
     * Loader folders; index 0 is the list cached for the browser and used to remap restored
     * positions, and captured files are prepended into these lists.
     */
    private List<MediaFolder<LocalMedia>> mediaFolders;

    /**
     * Ordered selection; in multi-select an item's select number equals its 1-based place here,
     * and the same list object is put in DataCache below.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Item count of the first folder from saved state; stays -1 unless restoreState sets it, which
     * keeps updateSelectionState from running.
     */
    private int allFilesSize = -1;

    public FileSelectPresenter(FileSelectionConfig config, FileSelectContract.FileSelectView view)
    {
        this.config = config;
        this.view = view;
        if (this.config != null)
        {
            this.selectedMedia = config.getSelectedMedia();
        }
        if (this.selectedMedia == null)
        {
            this.selectedMedia = new LinkedList<>();
        }
        // ImageBrowserPresenter copies the list cached under this key when it is built.
        DataCache.getInstance().cacheMedia("DataCacheSelectedImages", selectedMedia);
    }


    private void handleLoadedFiles(List<MediaFolder<LocalMedia>> mediaFolders)
    {
        // Later emissions skip this block and are ignored.
        if (isFirstLoad)
        {
            this.mediaFolders = mediaFolders;
            if (!mediaFolders.isEmpty())
            {
                // The browser reads this list when it opens in its full-list mode.
                DataCache.getInstance().cacheMedia("DataCacheVideoAndImage", mediaFolders.get(0).getImages());
            }
            // Runs before onFilesLoaded so the view already sees restored selections marked.
            updateSelectionState();
            view.onFilesLoaded(mediaFolders);

            // A hidden checkbox means single-select, where no count is shown, so only a redraw is
            // asked for.
            if (config.isHideImageCheckBox())
            {
                view.notifyDataChanged();
            }
            else if (selectedMedia != null)
            {
                view.updateSelectedCount(selectedMedia.size(), config.getMaxImageNum());
            }
        }
        isFirstLoad = false;
    }

    /**
     * Single-select toggle: flips the item, then keeps selectedMedia at zero or one entry. With A
     * selected, tapping B hands (A, B) to the view, clears A's flag and leaves [B]. Tapping B
     * again flips it off, and the last check hands (null, B) to the view and empties the list.
     */
    private void toggleSingleSelect(LocalMedia localMedia)
    {
        if (!checkSelectionType(localMedia.getMediaType()))
        {
            return;
        }
        localMedia.setSelected(!localMedia.isSelected());
        if (selectedMedia.size() == 0)
        {
            selectedMedia.add(localMedia);
            view.onSingleSelectionChanged(null, localMedia);
        }
        else if (selectedMedia.size() == 1 && localMedia.isSelected())
        {
            LocalMedia old = ((LinkedList<LocalMedia>) selectedMedia).getFirst();
            view.onSingleSelectionChanged(old, localMedia);
            old.setSelected(false);
            selectedMedia.set(0, localMedia);
        }
        // A separate if, not an else, so it sees the result of the branches above and only removes
        // when the flip turned the item off.
        if (selectedMedia.size() == 1 && !localMedia.isSelected())
        {
            selectedMedia.remove(0);
            view.onSingleSelectionChanged(null, localMedia);
        }
    }

    /**
     * Removes an item and closes the numbering gap: each later item's select number drops by one.
     * For example, with numbers 1, 2, 3, removing the first leaves 1, 2. Every renumbered item and
     * the removed one are redrawn.
     */
    private void removeFromSelection(LocalMedia media)
    {
        for (int i = 0; i < selectedMedia.size(); i++)
        {
            if (selectedMedia.get(i).equals(media))
            {
                for (int j = i + 1; j < selectedMedia.size(); j++)
                {
                    LocalMedia item = selectedMedia.get(j);
                    item.setSelectNumber(item.getSelectNumber() - 1);
                    view.updateItem(selectedMedia.get(j));
                }
                selectedMedia.remove(media);
                view.updateItem(media);
                return;
            }
        }
        // Reached when the item is not in the list; the remove does nothing, but the item is still
        // redrawn.
        selectedMedia.remove(media);
        view.updateItem(media);
    }

    @Override
    public void loadData()
    {
        // Without a config there is no select mode to load, so it stops with a toast.
        if (config == null)
        {
            ToastHelper.show(R.string.vw_load_file_failed);
            return;
        }
        MediaLoader loader = new MediaLoader(view.getActivity());
        // The autoDispose converter disposes the subscription with the view's scope, so late
        // results are dropped.
        loader.load(config.getSelectMode())
                .as(view.autoDispose())
                .subscribe(mediaFolders -> handleLoadedFiles(mediaFolders)
                        , throwable ->
                        {
                            throwable.printStackTrace();
                            ToastHelper.show(R.string.vw_load_file_failed);
                        });
    }

    @Override
    public void loadCachedImages()
    {
        // Hands the path DataCache holds as pending to onFileCaptured, which ignores null or
        // missing files.
        onFileCaptured(DataCache.getInstance().getPendingPath());
    }

    @Override
    public List<LocalMedia> getSelectedMedia()
    {
        return selectedMedia;
    }

    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        // Keys must match saveState. Restored items are appended to what the constructor put in
        // selectedMedia, and updateSelectionState later rebinds them to loaded objects.
        this.config = savedInstanceState.getParcelable("FileSelectionConfig");
        selectedMedia.addAll((List<LocalMedia>)savedInstanceState.getSerializable("SaveParamsSelectedFiles"));
        // If the key was never saved, Bundle.getInt returns 0, not -1.
        allFilesSize = savedInstanceState.getInt("SaveParamAllFilesSize");
    }

    @Override
    public void saveState(Bundle outState)
    {
        outState.putParcelable("FileSelectionConfig", config);
        outState.putSerializable("SaveParamsSelectedFiles", (Serializable)selectedMedia);
        // The size is saved only once the first folder is loaded, so after recreation
        // updateSelectionState can tell whether that folder grew.
        if(mediaFolders != null && !mediaFolders.isEmpty() && mediaFolders.get(0).getImages() != null)
        {
            outState.putInt("SaveParamAllFilesSize", mediaFolders.get(0).getImages().size());
        }
    }

    @Override
    public void loadCachedFiles()
    {
        onFileCaptured(DataCache.getInstance().getOutputPath());
    }

    /**
     * Item click handler on the main thread: opens the browser when preview is on, otherwise only
     * if checkSelectionType accepts the item's kind.
     */
    @Subscribe(tags = {@Tag("ImageItemClickEvent")}, thread = EventThread.MAIN_THREAD)
    public void imageItemClickEvent(LocalMedia localMedia)
    {
        if (config.isPreviewEnabled() || checkSelectionType(localMedia.getMediaType()))
        {
            MediaLauncher.getInstance().attach(view.getActivity())
                    .openImageBrowser(config.getMaxImageNum(), localMedia, config.isHideImageCheckBox());
        }
    }

    /**
     * Check events come from the grid and from ImageBrowserPresenter.toggleSelection. Size and
     * duration limits run first, then multi- or single-select depending on whether checkboxes are
     * shown.
     */
    @Subscribe(tags = {@Tag("FileItemCheckEvent")}, thread = EventThread.MAIN_THREAD)
    public void imageSelectStateChanged(LocalMedia localMedia)
    {
        if (!checkMediaLimit(localMedia))
        {
            return;
        }
        if (!config.isHideImageCheckBox())
        {
            toggleSelection(localMedia);
            view.updateSelectedCount(selectedMedia.size(), config.getMaxImageNum());
            return;
        }
        toggleSingleSelect(localMedia);
        view.notifyDataChanged();
    }

    @Subscribe(tags = {@Tag("VideoItemClickedEvent")}, thread = EventThread.MAIN_THREAD)
    public void videoItemClickEvent(LocalMedia localMedia)
    {
        if (config.isPreviewEnabled() || checkSelectionType(localMedia.getMediaType()))
        {
            MediaLauncher.getInstance().attach(view.getActivity())
                    .openImageBrowser(config.getMaxImageNum(), localMedia, config.isHideImageCheckBox());
            // The count is refreshed only when the browser is opened.
            view.updateSelectedCount(selectedMedia.size(), config.getMaxImageNum());
        }
    }

    /**
     * Adding is refused once the count equals the max, and removing is always allowed. isSelected
     * is the item's state before the toggle.
     */
    private boolean canSelectMore(boolean isSelected)
    {
        if (!isSelected && selectedMedia.size() == config.getMaxImageNum())
        {
            ToastHelper.show(view.getActivity().getString(R.string.vw_up_to_max, config.getMaxImageNum()));
            return false;
        }
        return true;
    }

    /**
     * Rebinds restored selections to the loaded objects in the first folder, using each saved
     * item's position, and marks them selected. The index offset depends on the case. If the
     * folder grew and the camera is shown, position is used as is. If the size is the same and the
     * camera is shown, position - 1 is used, so saved position 5 maps to index 4. If the size is
     * the same and there is no camera, position is used. Other cases leave the selection unbound.
     */
    private void updateSelectionState()
    {
        if(mediaFolders != null && !mediaFolders.isEmpty() && mediaFolders.get(0).getImages() != null && selectedMedia != null && allFilesSize != -1)
        {
            // i walks selectedMedia in step with the loop so each entry is replaced in place; set
            // keeps the size, so the for-each iterator stays valid.
            int i=0;
            if(mediaFolders.get(0).getImages().size() > allFilesSize && config.isShowCamera())
            {
                for(LocalMedia m:selectedMedia)
                {
                    mediaFolders.get(0).getImages().get(m.getPosition()).setSelected(true);
                    selectedMedia.set(i, mediaFolders.get(0).getImages().get(m.getPosition()));
                    i++;
                }
            }
            else if(mediaFolders.get(0).getImages().size() == allFilesSize && config.isShowCamera())
            {
                for(LocalMedia m:selectedMedia)
                {
                    mediaFolders.get(0).getImages().get(m.getPosition()-1).setSelected(true);
                    selectedMedia.set(i, mediaFolders.get(0).getImages().get(m.getPosition()-1));
                    i++;
                }
            }
            else if(mediaFolders.get(0).getImages().size() == allFilesSize && !config.isShowCamera())
            {
                for(LocalMedia m:selectedMedia)
                {
                    mediaFolders.get(0).getImages().get(m.getPosition()).setSelected(true);
                    selectedMedia.set(i, mediaFolders.get(0).getImages().get(m.getPosition()));
                    i++;
                }
            }
        }
    }

    /**
     * The first selected item decides: images may be added only while the selection is empty or
     * begins with type 0.
     */
    private boolean isImageSelectionAllowed()
    {
        if (selectedMedia.size() == 0)
        {
            // 既没有视频被选择也没有图片被选择
            return true;
        }
        if(selectedMedia.get(0).getMediaType() == 1)
        {
            return false;
        }
        return selectedMedia.get(0).getMediaType() == 0;
    }

    /**
     * Registers a newly written file. It asks the media scanner to index it and hands it to
     * AppRestarter.insertFile. It then prepends the file to the folders and deletes the newest
     * MediaStore row of the same kind when that row is recent. Finally it redraws.
     */
    private void onFileCaptured(String path)
    {
        if (path == null)
        {
            return;
        }

        File file = new File(path);
        if (!file.exists())
        {
            return;
        }

        view.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        AppRestarter.insertFile(AppRestarter.getParentPath(path), file);

        LocalMedia media = createMedia(path);
        addMedia(media);
        boolean isVideo = media.getMediaType() == 1;
        // -1 means no recent row was found, so nothing is deleted.
        int id = findLatestMediaId(media.getMediaType() == 1);
        if (id != -1)
        {
            deleteMedia(id, isVideo);
        }

        // Before the first load mediaFolders is null; addMedia's catch swallows the resulting
        // error, and no refresh is sent.
        if (mediaFolders != null)
        {
            view.onFilesRefreshed(mediaFolders);
        }
    }

    /**
     * Multi-select toggle: the limit check uses the state before flipping, and the kind check is
     * skipped when preview is enabled. A newly selected item is numbered by its place in the list,
     * so with two already selected the third gets 3.
     */
    private void toggleSelection(LocalMedia localMedia)
    {
        if (canSelectMore(localMedia.isSelected()))
        {
            if (config.isPreviewEnabled() || checkSelectionType(localMedia.getMediaType()))
            {
                localMedia.setSelected(!localMedia.isSelected());
                if (localMedia.isSelected())
                {
                    selectedMedia.add(localMedia);
                    localMedia.setSelectNumber(selectedMedia.size());
                    view.updateItem(localMedia);
                }
                else
                {
                    removeFromSelection(localMedia);
                }
            }
        }
    }

    /**
     * Gate before any toggle. Videos are refused with a toast if their duration is at most 0 or
     * their size is over the max. Images over the max size are refused too, and other types pass.
     */
    private boolean checkMediaLimit(LocalMedia localMedia)
    {
        if (localMedia.getMediaType() == 1)
        {
            if (localMedia.getDuration() <= 0)
            {
                ToastHelper.show("视频格式错误，请修改视频格式");
                return false;
            }

            if (localMedia.getSize() > config.getMaxFileSize())
            {
                String maxFileSizeStr = FileUtils.formatSize(config.getMaxFileSize());
                ToastHelper.show("选中视频不能超过" + maxFileSizeStr);
                return false;
            }
        }

        if (localMedia.getMediaType() == 0)
        {
            if (localMedia.getSize() > config.getMaxFileSize())
            {
                String maxFileSizeStr = FileUtils.formatSize(config.getMaxFileSize());
                ToastHelper.show("选中图片不能超过" + maxFileSizeStr);
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors isImageSelectionAllowed: videos may be added only while the selection is empty or
     * begins with type 1.
     */
    private boolean isVideoSelectionAllowed()
    {
        if (selectedMedia.size() == 0)
        {
            return true;
        }

        if(selectedMedia.get(0).getMediaType() == 0)
        {
            return false;
        }
        return selectedMedia.get(0).getMediaType() == 1;
    }

    /**
     * Wraps the item in a one-element list for the folder helpers; any error is printed and
     * swallowed, so onFileCaptured carries on.
     */
    private void addMedia(LocalMedia localMedia)
    {
        try
        {
            List<LocalMedia> medias = new ArrayList<>(1);
            medias.add(localMedia);
            addToFolders(medias);
            addToMatchingFolder(medias);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * In select mode 3 the item is first prepended to the combined first folder, which is created
     * if no folder exists. It is then prepended to the first folder named with the all-images or
     * all-videos string for its type. If there is no such folder, a new one is appended.
     */
    private void addToFolders(List<LocalMedia> medias)
    {
        if (medias == null || medias.size() == 0)
        {
            return;
        }
        if (config.getSelectMode() == 3)
        {
            if (mediaFolders.size() == 0)
            {
                mediaFolders.add(new MediaFolder<>(view.getActivity().getString(R.string.vw_all_images_and_videos), medias));
            }
            else
            {
                mediaFolders.get(0).getImages().addAll(0, medias);
            }
        }

        for (MediaFolder<LocalMedia> folder : mediaFolders)
        {
            boolean isCameraFolder = view.getActivity().getString(R.string.vw_all_images).equals(folder.getName());
            boolean isVideoFolder = view.getActivity().getString(R.string.vw_all_videos).equals(folder.getName());
            if (medias.get(0).getMediaType() == 0 && isCameraFolder)
            {
                folder.getImages().addAll(0, medias);
                return;
            }
            else if(medias.get(0).getMediaType() == 1 && isVideoFolder)
            {
                folder.getImages().addAll(0, medias);
                return;
            }
        }
        if (medias.get(0).getMediaType() == 0)
        {
            mediaFolders.add(new MediaFolder<>(view.getActivity().getString(R.string.vw_all_images), medias));
        }
        else if(medias.get(0).getMediaType() == 1)
        {
            mediaFolders.add(new MediaFolder<>(view.getActivity().getString(R.string.vw_all_videos), medias));
        }
    }

    /**
     * Only types 0 and 1 can pass. Any other type, or a kind the current selection forbids, shows
     * the no-mixing toast and returns false. For example, with a video selected, an image gets
     * false.
     */
    private boolean checkSelectionType(int fileType)
    {
        if (fileType == 0 && isImageSelectionAllowed())
        {
            return true;
        }
        else if (fileType == 1 && isVideoSelectionAllowed())
        {
            return true;
        }
        ToastHelper.show(R.string.vw_ban_select_image_and_video);
        return false;
    }

    /**
     * Builds a LocalMedia from a path. Type and, for videos, duration come from AppRestarter, the
     * folder name comes from the parent directory, and the dimensions come from EXIF.
     */
    private LocalMedia createMedia(String path)
    {
        LocalMedia media = new LocalMedia();
        int mediaType = AppRestarter.getMediaType(path);
        media.setMediaType(mediaType);
        media.setPath(path);
        media.setFolderName(new File(path).getParentFile().getName());
        if (mediaType == 1)
        {
            media.setDuration(AppRestarter.getDuration(path));
        }

        try
        {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag yields null, which parseInt rejects with NumberFormatException; it is
            // caught, and if only the width fails the height is already set.
            media.setHeight(Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)));
            media.setWidth(Integer.parseInt(exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)));
        }
        catch (IOException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return media;
    }

    @Override
    public void handleImageBrowserResult(Intent data)
    {
        List<LocalMedia> selectedImages = (List<LocalMedia>)data.getExtras().getSerializable("ImageBrowserSelectedImages");
        // Only single-select, with the checkbox hidden, uses the result: the list becomes the
        // activity result and the screen closes; otherwise it is read and dropped.
        if (config.isHideImageCheckBox())
        {
            Intent resultIntent = new Intent();
            resultIntent.putParcelableArrayListExtra("FileSelectParamsSelectedImages", ImageFileConverter.toImageFiles(selectedImages));
            view.getActivity().setResult(Activity.RESULT_OK, resultIntent);
            view.getActivity().finish();
        }
    }

    /**
     * Prepends to the folder whose name equals the item's parent directory name, or appends a new
     * folder with that name.
     */
    private void addToMatchingFolder(List<LocalMedia> medias)
    {
        if (medias == null || medias.size() == 0)
        {
            return;
        }
        for (MediaFolder<LocalMedia> mediaFolder : mediaFolders)
        {
            if (mediaFolder.getName().equals(medias.get(0).getFolderName()))
            {
                mediaFolder.getImages().addAll(0, medias);
                return;
            }
        }
        mediaFolders.add(new MediaFolder<>(medias.get(0).getFolderName(), medias));
    }

    /**
     * 查询最新插入的图片
     */
    private int findLatestMediaId(boolean isVideo)
    {
        // Reads the first row by descending _ID among rows under the external dir, in the video or
        // the image table. It returns the row's id when its time column is within the window of
        // now. It returns -1 when that time is too old, when the cursor is null, when there are no
        // rows, or on error. For example, a row added 12 seconds ago gives its id, and one added
        // 45 seconds ago gives -1.
        Cursor cursor;

        try
        {
            String orderBy = MediaStore.Images.Media._ID + " DESC";
            String selection = MediaStore.Images.Media.DATA + " like ?";
            // LIKE with a trailing % matches rows whose path starts with the external dir.
            String[] selectionArgs = {AppRestarter.getExternalDir() + "%"};

            if (isVideo)
            {
                cursor = view.getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        , null, selection, selectionArgs, orderBy);
            }
            else
            {
                cursor = view.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        , null, selection, selectionArgs, orderBy);
            }

            if(cursor == null)
            {
                return -1;
            }
            if (cursor.moveToFirst())
            {
                int id = isVideo ? cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                                 : cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long timeInSeconds = isVideo ? cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                                             : cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                int secondDifference = (int) (System.currentTimeMillis() / 1000 - timeInSeconds);
                cursor.close();
                // 如果超过30秒就算超时
                return secondDifference > 30 ? -1 : id;
            }

            return -1;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 删除最后一张图片
     */
    private void deleteMedia(int id, boolean isVideo)
    {
        // Deletes the MediaStore row with this id from the video or image table; failures are
        // printed and ignored.
        try
        {
            if (isVideo)
            {
                view.getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{Long.toString(id)});
            }
            else
            {
                view.getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{Long.toString(id)});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void handleVideoBrowserResult(Intent data)
    {
        LocalMedia videoFile = data.getParcelableExtra("VideoBrowserResultVideoFile");
        // Used only when the video checkbox is hidden: the selection is replaced by the returned
        // video and sent back as the activity result before the screen closes.
        if (config.isHideVideoCheckBox())
        {
            Intent resultIntent = new Intent();
            selectedMedia.clear();
            selectedMedia.add(videoFile);
            resultIntent.putParcelableArrayListExtra("FileSelectParamsSelectedVideos", ImageFileConverter.toVideoFiles(selectedMedia));
            view.getActivity().setResult(Activity.RESULT_OK, resultIntent);
            view.getActivity().finish();
        }
    }

    @Override
    public void onDestroy()
    {

    }
}
