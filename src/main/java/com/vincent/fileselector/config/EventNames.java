/*
 * String tags for RxBus events. A post and its subscriber must use the same constant; for example,
 * the selection view holders post IMAGE_ITEM_CLICK, VIDEO_ITEM_CLICK and FILE_ITEM_CHECK.
 */
package com.vincent.fileselector.config;

/**
 * 用于RxBus通信的事件名称集合
 */
public class EventNames {

    public static final String IMAGE_ITEM_CLICK = "ImageItemClickEvent";

    public static final String AFTER_IMAGE_BROWSE = "AfterImageBrowse";

    public static final String AFTER_CAMERA = "AfterCamera";

    public static final String VIDEO_ITEM_CLICK = "VideoItemClickedEvent";

    public static final String FILE_ITEM_CHECK = "FileItemCheckEvent";

    public static final String PREVIEW_SELECTED_THUMBNAIL_CLICK = "PreviewSelectedThumbnailClickEvent";

    public static final String AFTER_VIDEO_CAPTURE = "AfterVideoCapture";





}
