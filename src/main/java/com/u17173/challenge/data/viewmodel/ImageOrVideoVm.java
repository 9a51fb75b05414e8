package com.u17173.challenge.data.viewmodel;

/**
 * 文章里面的图片 or 视频
 */
public class ImageOrVideoVm {

    /**
     * Two slots in one object; check each for null before use.
     */
    public ImageVm imageVm;
    public VideoVm videoVm;

}
