/*
 * Logs download progress and errors, and when the measured speed is at least 0.1 KB/s it stores
 * that speed in the static NineGridImageView.thumbnailScale.
 */
package com.evnolin.android.component.ninegridimageview.d;

import com.evnolin.android.component.ninegridimageview.NineGridImageView;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.body.ProgressInfo;

/**
 * Glide图片下载进度监听器
 */
class GlideProgressListener implements ProgressListener {
    final GlideListenerUtil owner;

    GlideProgressListener(GlideListenerUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(ProgressInfo progressInfo) {
        if(progressInfo == null){
            return;
        }
        long id = progressInfo.getId();//当前下载id标记值
        // Bytes to whole KB by integer division: 1,500,000 bytes gives 1464 KB.
        long totalSize = progressInfo.getContentLength()/1024;
        float speed = (float)(progressInfo.getSpeed()*1.0/1024);
        Logger.debug("GlideListenerUtil", "请求id: "+id+"，图片总大小："+totalSize +"KB"
                +", 图片下载速度："+speed+"KB"+"/s, 下载进度为："+progressInfo.getPercent());
        // Slower readings, including zero or negative speeds, leave the last stored value
        // unchanged.
        if(speed >= 0.1){
            NineGridImageView.thumbnailScale = speed;
        }
    }

    @Override
    public void onError(long id, Exception e) {
        Logger.debug("GlideListenerUtil", "图片下载失败");
    }
}
