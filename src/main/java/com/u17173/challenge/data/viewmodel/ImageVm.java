/*
 * Extends the nine-grid ImageInfo type with a VideoModel field, so one object can describe an
 * image and carry video data.
 */
package com.u17173.challenge.data.viewmodel;

import com.evnolin.android.component.ninegridimageview.model.ImageInfo;
import com.evnolin.android.player.VideoModel;

/**
 * 图片 view model
 */
public class ImageVm extends ImageInfo {

    public VideoModel videoModel;

}
