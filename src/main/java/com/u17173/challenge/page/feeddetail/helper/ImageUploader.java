/*
 * Prepares reply images for upload. toFiles turns picked ImageFile entries into File objects,
 * compressImages shrinks every image except GIFs with Luban on the io scheduler and emits them as
 * one list, and uploadImages hands the files to the DataService. joinIds then folds the upload
 * results into a comma-separated id string. For an empty or null list, compressImages and
 * uploadImages each emit one empty list instead of doing work.
 */
package com.u17173.challenge.page.feeddetail.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.model.UploadImagesResult;
import com.vincent.fileselector.loader.entity.ImageFile;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ImageUploader {

    private Activity activity;
    private DataService repository;

    public ImageUploader(DataService repository, Activity activity) {
        this.repository = repository;
        this.activity = activity;
    }

    public Observable<List<File>> compressImages(List<File> files) {

        if (files == null || files.isEmpty()) {
            return Observable.create(emitter -> emitter.onNext(new ArrayList<>()));
        }

        // Each file is mapped one by one, then buffer(files.size()) collects them all into a
        // single emitted list.
        return Observable.fromIterable(files)
                .subscribeOn(Schedulers.io())
                .map(file -> {
                    // gif不压缩
                    if (!TextUtils.isEmpty(file.getAbsolutePath()) && !getExtension(file.getAbsolutePath()).equals("gif")) {
                        // Luban's get() compresses synchronously and returns a list; the first
                        // entry replaces the original file, and the 1024 value is the size
                        // threshold given to ignoreBy.
                        file = Luban.with(activity).ignoreBy(1024)
                                .setFocusAlpha(true)
                                .load(file)
                                .get().get(0);
                    }
                    return file;
                })
                .buffer(files.size());
    }

    public List<File> toFiles(List<ImageFile> imageFiles) {
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();

        // Null or empty input returns null rather than an empty list.
        if (imageFiles == null || imageFiles.isEmpty()) {
            return null;
        }

        for (ImageFile imageFile : imageFiles) {
            paths.add(imageFile.getPath());
        }

        for (String path : paths) {
            files.add(new File(path));
        }

        return files;
    }

    public String joinIds(List<UploadImagesResult> uploadImagesResultList) {
        StringBuilder uploadImageIds = new StringBuilder();
        for (UploadImagesResult uploadImagesResult : uploadImagesResultList) {
            // Each id is followed by a comma, so ids 3 and 7 give "3,7," with a trailing comma.
            uploadImageIds.append(uploadImagesResult.id).append(",");
        }
        return uploadImageIds.toString();
    }

    public Observable<List<UploadImagesResult>> uploadImages(List<File> files) {
        if (files == null || files.isEmpty()) {
            return Observable.create(emitter -> emitter.onNext(new ArrayList<>()));
        }
        return repository.uploadImages(files);
    }

    /**
     * 获取文件的后缀名
     */
    private String getExtension(String path) {
        // Takes the text after the last dot, lowercased, e.g. "a/b.GIF" gives "gif"; a path with
        // no dot returns the whole path lowercased.
        return path.substring(path.lastIndexOf(".") + 1).toLowerCase();
    }
}
