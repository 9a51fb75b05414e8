/*
 * Helpers for a file the camera has just written: the public DCIM path, a path's parent, photo or
 * video by the extension's MIME type, a video's length, and registering the file in MediaStore.
 * insertFile relies on getMediaType to pick the video or the image table.
 */
package time.util;

import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.evnolin.android.arch.base.app.Smart;

import java.io.File;

/**
 * 拍摄后的文件处理：判断类型、读取时长、登记到媒体库
 */
public class AppRestarter {

    /** 相机应用默认保存照片、视频的目录 */
    public static String getExternalDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
    }

    public static String getParentPath(String path) {
        // Null when the path has no parent directory, e.g. a bare file name.
        return new File(path).getParent();
    }

    /** 0 图片，1 视频 */
    public static int getMediaType(String path) {
        // When no extension is found or it is unknown, the lookup gives null and the path counts
        // as an image (0); only a MIME type starting with video gives 1.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.startsWith("video") ? 1 : 0;
    }

    /** 视频时长，毫秒 */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is a decimal string of milliseconds; a missing key gives 0, and a
            // non-numeric value throws NumberFormatException, which the catch turns into 0 too, as
            // it does when setDataSource rejects the path.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Errors from release are swallowed so they cannot replace the value already returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** 把目录 parentPath 下的文件 file 登记到媒体库 */
    public static void insertFile(String parentPath, File file) {
        boolean isVideo = getMediaType(file.getPath()) == 1;
        ContentValues values = new ContentValues();
        // DATA is built from parentPath and the file's name, not from file's own directory, so the
        // entry points at parentPath under that name.
        values.put(MediaStore.MediaColumns.DATA, new File(parentPath, file.getName()).getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // DATE_ADDED is in seconds: milliseconds divided by 1000, e.g. 1,500,000 ms becomes 1500.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        Smart.getApp().getContentResolver().insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
