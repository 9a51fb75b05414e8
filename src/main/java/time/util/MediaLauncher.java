/*
 * Starts the screens of media selection from one shared instance: the image browser, and the
 * system camera for a photo or a video. attach must be called with an Activity before use, since
 * every launch goes through the stored activity and results return to its onActivityResult under
 * the ConfigKeys request codes. capture creates a new file name, shares it with the camera through
 * a FileProvider URI, and returns its path before anything is written.
 */
package time.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.vincent.fileselector.DataCache;
import com.vincent.fileselector.config.ConfigKeys;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.module.activity.ImageBrowserActivity;

import java.io.File;

/**
 * 媒体选择的跳转：预览大图、拍照、录像（拍摄的文件路径记在 DataCache，回到选择页后读取）
 */
public class MediaLauncher {

    private static final MediaLauncher INSTANCE = new MediaLauncher();

    /**
     * Holds the last attached activity; a context that is not an Activity makes attach throw
     * ClassCastException.
     */
    private Activity activity;

    public static MediaLauncher getInstance() {
        return INSTANCE;
    }

    public MediaLauncher attach(Context context) {
        this.activity = (Activity) context;
        return this;
    }

    public void openImageBrowser(int maxNum, LocalMedia clickedMedia, boolean singleSelect) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(ConfigKeys.ImageBrowserKeys.REQUEST_MAX_NUM_EXTRA, maxNum);
        // The cast picks the Parcelable overload of putExtra, so LocalMedia must be Parcelable.
        intent.putExtra(ConfigKeys.ImageBrowserKeys.REQUEST_CLICKED_IMAGE_EXTRA, (Parcelable) clickedMedia);
        intent.putExtra(ConfigKeys.ImageBrowserKeys.SINGLE_SELECT_IMAGE_EXTRA, singleSelect);
        activity.startActivityForResult(intent, ConfigKeys.ImageBrowserKeys.REQUEST_CODE);
    }

    /** 打开相机拍照，返回照片将保存的路径 */
    public String takePhoto() {
        String path = capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", ConfigKeys.CameraKeys.IMAGE_REQUEST_CODE);
        DataCache.getInstance().setPendingPath(path);
        return path;
    }

    /** 打开相机录像，返回视频将保存的路径 */
    public String recordVideo(int maxVideoNum) {
        String path = capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", ConfigKeys.CameraKeys.VIDEO_REQUEST_CODE);
        DataCache.getInstance().setOutputPath(path);
        return path;
    }

    private String capture(String action, String suffix, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // getExternalFilesDir gives null when external storage is unavailable; the internal files
        // directory is used then.
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        // Named by the current time in milliseconds plus the suffix, e.g. 12345.jpg.
        File file = new File(dir, System.currentTimeMillis() + suffix);
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus .FileProvider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo or video through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getPath();
    }
}
