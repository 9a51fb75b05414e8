/*
 * Queries the device media store for images, videos or both off the main thread, and groups the
 * results into folders. load wraps loadFolders in a one-shot Observable. loadFolders calls query
 * once per media kind; each call fills one shared list and a side table of added dates. The
 * results are then merged by date and bucketed by parent directory name. The first folder returned
 * always holds every file, so the list is never empty, and each LocalMedia object appears both
 * there and in exactly one named folder.
 */
package com.vincent.fileselector.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vincent.fileselector.R;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.MediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 读取设备媒体库：选择模式 0 图片，1 视频，3 图片和视频；
 * 结果按文件夹分组，第一个文件夹含全部文件，新的在前
 */
public class MediaLoader {

    private final Context context;

    public MediaLoader(Context context) {
        // Keeps the application context, so a loader that outlives a screen does not hold that
        // Activity.
        this.context = context.getApplicationContext();
    }

    public Observable<List<MediaFolder<LocalMedia>>> load(int selectMode) {
        // Nothing runs until someone subscribes; then the query runs on the io scheduler and the
        // single list is delivered on the main thread.
        return Observable.fromCallable(() -> loadFolders(selectMode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<MediaFolder<LocalMedia>> loadFolders(int selectMode) {
        // Dates are needed only for sorting, so they live in an identity map keyed by object
        // rather than by equals and never touch LocalMedia itself.
        Map<LocalMedia, Long> dates = new IdentityHashMap<>();
        List<LocalMedia> all = new ArrayList<>();
        // Any mode other than 1 loads images, so mode 2 behaves like mode 0; videos load only for
        // modes 1 and 3.
        if (selectMode != 1) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, all, dates);
        }
        if (selectMode == 1 || selectMode == 3) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1, all, dates);
        }
        // Each query already returns newest first, but images and videos still have to be merged.
        // The sort is descending by added date and stable, so when dates are equal an image stays
        // ahead of a video.
        all.sort((a, b) -> Long.compare(dates.get(b), dates.get(a)));

        // Mode 3 gives the all-files folder the images-and-videos name, mode 1 the videos name,
        // and any other mode the images name.
        int allName = selectMode == 3 ? R.string.vw_all_images_and_videos
                : selectMode == 1 ? R.string.vw_all_videos : R.string.vw_all_images;
        List<MediaFolder<LocalMedia>> folders = new ArrayList<>();
        folders.add(new MediaFolder<>(context.getString(allName), all));
        // Insertion order is kept, so folders follow the date of their newest file. Directories
        // with the same last name, such as two Camera folders on different paths, merge into one
        // entry, and a path with no parent goes under an empty name.
        Map<String, List<LocalMedia>> byFolder = new LinkedHashMap<>();
        for (LocalMedia media : all) {
            File parent = new File(media.getPath()).getParentFile();
            String name = parent == null ? "" : parent.getName();
            media.setFolderName(name);
            List<LocalMedia> list = byFolder.get(name);
            if (list == null) {
                list = new ArrayList<>();
                byFolder.put(name, list);
            }
            list.add(media);
        }
        for (Map.Entry<String, List<LocalMedia>> entry : byFolder.entrySet()) {
            folders.add(new MediaFolder<>(entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    private void query(Uri uri, int mediaType, List<LocalMedia> out, Map<LocalMedia, Long> dates) {
        // Videos also fetch duration; both projections share the first five columns, which getLong
        // reads by name.
        String[] projection = mediaType == 1
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor simply adds nothing; try-with-resources skips close for a null
            // resource.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // Rows without a file path are dropped, so they never reach any folder.
                if (path == null) continue;
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setMediaType(mediaType);
                media.setSize(getLong(cursor, MediaStore.MediaColumns.SIZE));
                media.setWidth((int) getLong(cursor, MediaStore.MediaColumns.WIDTH));
                media.setHeight((int) getLong(cursor, MediaStore.MediaColumns.HEIGHT));
                if (mediaType == 1) {
                    media.setDuration(getLong(cursor, MediaStore.Video.VideoColumns.DURATION));
                }
                // The date goes into the side map before the item joins the list; the sort relies
                // on this to find a date for every entry.
                dates.put(media, getLong(cursor, MediaStore.MediaColumns.DATE_ADDED));
                out.add(media);
            }
        }
    }

    /**
     * Missing columns (index -1) and null cells both read as 0; for example, a file with no
     * recorded width gets width 0.
     */
    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
