/*
 * Camera item in the selection grid. A throttled click reads the configured select mode and then
 * either starts a capture request directly or shows a ConfirmDialog whose buttons call back into
 * requestVideoCapture or requestImageCapture through CameraDialogListener. Each request asks for
 * CAMERA and WRITE_EXTERNAL_STORAGE through PermissionRequester. Once they are granted, it calls
 * MediaLauncher attached to the item's context and keeps the returned string in imagePath or
 * videoPath. A refusal or an error in the permission stream shows a toast instead.
 */
package com.vincent.fileselector.adapter.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import lib.permission.rx.PermissionRequester;

import time.util.ClickThrottle;
import time.util.MediaLauncher;
import com.u17173.challenge.base.toast.ToastHelper;

import com.vincent.fileselector.R;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.view.dialog.ConfirmDialog;

/**
 * RecyclerView中相机条目ViewHolder
 * 只注册监听，不需要bind数据
 */
public class CameraViewHolder extends RecyclerView.ViewHolder {

    private FileSelectionConfig config;

    private Context context;

    /**
     * Created once per holder against the item's Activity and reused by both capture requests.
     */
    private PermissionRequester permissions;

    /**
     * Set only by a granted requestImageCapture; null until then.
     */
    private String imagePath;

    private String videoPath;

    /**
     *
     * @param config 不可为空
     */
    public CameraViewHolder(View itemView, FileSelectionConfig config) {
        super(itemView);
        context = itemView.getContext();
        this.config = config;
        // The item view's context must be an Activity; otherwise this cast throws
        // ClassCastException and the holder cannot be built.
        permissions = new PermissionRequester((Activity) context);
        itemView.setOnClickListener(v -> {
            // ClickThrottle drops clicks that follow the previous one too quickly, so a double tap
            // does not start two requests.
            if (!ClickThrottle.isFastClick()) {
                openCamera();
            }
        });
    }

    final void requestImageCapture(){
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted->{
                    if (granted) {
                        // Passes the configured maximum video count to recordVideo and keeps the
                        // string it returns in imagePath.
                        imagePath = MediaLauncher.getInstance().attach(context).recordVideo(config.getMaxVideoNum());
                    }else{
                        ToastHelper.show(R.string.vw_request_camera);
                    }
                },throwable -> {
                    // An error from the permission request is logged and shown as a toast instead
                    // of propagating out of the subscription.
                    throwable.printStackTrace();
                    Log.e("throw",throwable.toString()+"s");
                    ToastHelper.show(R.string.vw_open_camera_failed);
                });
    }

    /**
     * 当模式为拍摄视频和图片时，需要弹出对话框
     */
    private void showRecordDialog(){
        ConfirmDialog dialog = ConfirmDialog.newInstance(R.string.vw_camera, R.string.vw_record);
        // The listener is attached before the context check, so when the context is not a
        // FragmentActivity the dialog is built and then dropped unshown.
        dialog.setListener(new CameraDialogListener(this));
        // Showing the dialog needs a FragmentManager, which only a FragmentActivity supplies here.
        if (context == null || !(context instanceof FragmentActivity)) {
            return;
        }
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                dialog.getClass().getSimpleName());
    }

    /**
     * 视频拍摄功能
     */
    final void requestVideoCapture(){
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted->{
                    if (granted) {
                        // The string returned by takePhoto is kept in videoPath.
                        videoPath = MediaLauncher.getInstance().attach(context).takePhoto();
                    }else{
                        ToastHelper.show(R.string.vw_request_camera);
                    }
                },throwable -> {
                    throwable.printStackTrace();
                    ToastHelper.show(R.string.vw_open_camera_failed);
                });
    }

    private void openCamera(){
        int mode = config.getSelectMode();
        // Modes 0 and 1 start a request at once, and mode 3 (also the config default) asks first
        // through the dialog; any other value, 2 included, makes the click do nothing.
        switch (mode){
            case 0:
                requestVideoCapture();
                break;
            case 1:
                requestImageCapture();
                break;
            case 3:
                showRecordDialog();
                break;
        }
    }

}
