/*
 * Converts video info to a video view model. It returns null when there is no info or no cover,
 * and a cover-only model when there is no URL.
 */
package com.u17173.challenge.data.mapper;

import com.evnolin.android.component.common.util.data.StringUtil;
import com.u17173.challenge.data.model.VideoInfo;
import com.u17173.challenge.data.viewmodel.VideoVm;

public class VideoMapper {

    public static VideoVm toVideoVm(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return null;
        }
        if (StringUtil.isEmpty(videoInfo.cover)) {
            return null;
        }
        VideoVm videoVm = new VideoVm();
        // Without a URL only the cover is set, and time and ratio keep their defaults.
        if (StringUtil.isEmpty(videoInfo.url)) {
            videoVm.cover = videoInfo.cover;
            return videoVm;
        }

        videoVm.cover = videoInfo.cover;
        videoVm.url = videoInfo.url;
        videoVm.time = videoInfo.duration;
        videoVm.widthHeightRatio = 0;
        // The ratio is computed only when both sides are non-zero, which avoids dividing by zero.
        // 1F forces float division, so 1280 by 720 gives about 1.78.
        if (videoInfo.width != 0 && videoInfo.height != 0) {
            videoVm.widthHeightRatio = videoInfo.width * 1F / videoInfo.height;
        }
        return videoVm;
    }

}
