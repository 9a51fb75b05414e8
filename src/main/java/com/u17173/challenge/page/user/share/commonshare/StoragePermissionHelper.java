/*
 * Asks the resumed activity for write-external-storage permission when it has not yet been
 * granted. Nothing happens without a resumed activity, or below Android 6.0, where runtime
 * permission requests do not apply.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evnolin.android.arch.base.app.Smart;

public class StoragePermissionHelper {
    public static void requestStoragePermission() {
        final Activity currentResumedActivity = Smart.getApp().getCurrentResumedActivity();
        if (currentResumedActivity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission(currentResumedActivity)) {
            // Sends the request and returns without waiting; the result goes to the activity's
            // permission callback with code 123.
            ActivityCompat.requestPermissions(Smart.getApp().getCurrentResumedActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }

    private static boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
