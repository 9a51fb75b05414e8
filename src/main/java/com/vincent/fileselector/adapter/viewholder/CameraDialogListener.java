/*
 * Relays a ConfirmDialog's two buttons to a CameraViewHolder: confirm calls requestVideoCapture,
 * cancel calls requestImageCapture, and each then dismisses the dialog.
 */
package com.vincent.fileselector.adapter.viewholder;

import android.app.Dialog;

import com.vincent.fileselector.view.dialog.ConfirmDialog;

/**
 * 相机选择列表监听器静态实现
 */
class CameraDialogListener implements ConfirmDialog.ConfirmDialogListener {

    /**
     * Being in the same package lets this class call the holder's package-private capture methods.
     */
    final CameraViewHolder holder;

    CameraDialogListener(CameraViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        //打开摄像头，拍摄视频
        holder.requestVideoCapture();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        //打开相机，拍摄图片
        holder.requestImageCapture();
        dialog.dismiss();
    }


}
