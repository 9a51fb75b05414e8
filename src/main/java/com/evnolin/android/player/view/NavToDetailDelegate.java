/*
 * Lets the host open its own detail screen for a clicked list video.
 */
package com.evnolin.android.player.view;

import com.evnolin.android.player.VideoModel;

/**
 * 点击列表视频时交给外部处理（如打开大图/详情），不再进入全屏播放页
 */
public interface NavToDetailDelegate {
    void onNavToDetail(VideoModel model);
}
