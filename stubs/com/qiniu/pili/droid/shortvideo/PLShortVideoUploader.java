// Stand-in for the unserved Qiniu short video SDK: only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploads a video under a key. Qiniu's storage can't be reached from here, so this stand-in keeps the
 * upload on the device (files/uploads/KEY) and answers as the storage does, with the key.
 */
public class PLShortVideoUploader {
    private final Context mContext;
    private PLUploadProgressListener mProgressListener;
    private PLUploadResultListener mResultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        mContext = context;
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        mProgressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        mResultListener = listener;
    }

    /**
     * Copies and answers before returning, on the caller's thread; the SDK uploads in the
     * background and reports progress as it goes.
     */
    public void startUpload(String filePath, String key, String token) {
        try {
            File target = new File(new File(mContext.getFilesDir(), "uploads"), key);
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(filePath); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            if (mProgressListener != null) mProgressListener.onUploadProgress(key, 1.0);
            if (mResultListener != null) mResultListener.onUploadVideoSuccess(new JSONObject().put("key", key));
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            if (mResultListener != null) mResultListener.onUploadVideoFailed(-1, e.toString());
        }
    }
}
