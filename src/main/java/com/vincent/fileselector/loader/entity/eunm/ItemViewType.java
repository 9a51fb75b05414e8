/*
 * Row types for the picker grid. Each value is a layout resource id, so one number both tells rows
 * apart and names the layout to inflate.
 */
package com.vincent.fileselector.loader.entity.eunm;

import com.vincent.fileselector.R;

/**
 * 选择列表的条目类型，取值即条目的布局
 */
public interface ItemViewType {
    int CAMERA = R.layout.vw_item_camera;
    int IMAGE_PICK = R.layout.vw_item_media_select;
    int VIDEO_PICK = R.layout.vw_item_video_select;
}
