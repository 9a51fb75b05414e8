/*
 * Turns mixed image-or-video attachments into view models of two shapes: a flat image list in
 * which each video appears as its cover image, and one paired entry per attachment holding an
 * image part, a video part or both. Video cover images carry a VideoModel built from the same
 * video info. Both list methods read imageOrVideo.data, which must be non-null.
 */
package com.u17173.challenge.data.mapper;

import com.evnolin.android.component.common.util.data.StringUtil;
import com.evnolin.android.player.VideoModel;
import com.u17173.challenge.data.model.Image;
import com.u17173.challenge.data.model.ImageOrVideo;
import com.u17173.challenge.data.model.VideoInfo;
import com.u17173.challenge.data.viewmodel.ImageOrVideoVm;
import com.u17173.challenge.data.viewmodel.ImageVm;
import com.u17173.challenge.data.viewmodel.VideoVm;

import java.util.ArrayList;
import java.util.List;

public class ImageOrVideoMapper {

	public static List<ImageVm> toImageVms(List<ImageOrVideo> imageOrVideos) {
		if (imageOrVideos == null || imageOrVideos.size() == 0) {
			return null;
		}
		// One attachment can add zero, one or two images, so the result size may differ from the
		// input; 3 is only an initial capacity.
		List<ImageVm> imageVms = new ArrayList<>(3);
		for (int i = 0; i < imageOrVideos.size(); i++) {
			ImageOrVideo imageOrVideo = imageOrVideos.get(i);
            Image image = imageOrVideo.data.image;
            if (image != null) {
                imageVms.add(toImageVm(image));
            }
            VideoInfo video = imageOrVideo.data.video;
            if (video != null) {
                imageVms.add(toVideoCoverImageVm(video));
            }
		}
		return imageVms;
	}

	public static List<ImageOrVideoVm> toImageOrVideoVms(List<ImageOrVideo> imageOrVideos) {
		if (imageOrVideos == null || imageOrVideos.size() == 0) {
			return null;
		}
		// Exactly one view model per attachment, in input order; a part missing from the data is
		// not set.
		List<ImageOrVideoVm> imageOrVideoVms = new ArrayList<>(imageOrVideos.size());
		for (ImageOrVideo imageOrVideo : imageOrVideos) {
		    ImageOrVideoVm imageOrVideoVm = new ImageOrVideoVm();
			Image image = imageOrVideo.data.image;
			if (image != null) {
                imageOrVideoVm.imageVm = toImageVm(image);
			}
			VideoInfo videoInfo = imageOrVideo.data.video;
			if (videoInfo != null) {
                imageOrVideoVm.videoVm = toVideoVm(videoInfo);
			}
            imageOrVideoVms.add(imageOrVideoVm);
		}
		return imageOrVideoVms;
	}

    private static VideoModel toVideoModel(VideoInfo videoInfo) {
        VideoModel videoModel = new VideoModel();
        videoModel.cover = videoInfo.cover;
        videoModel.duration = videoInfo.duration;
        videoModel.url = videoInfo.url;
        return videoModel;
    }

    public static ImageVm toImageVm(Image image) {
        ImageVm imageVm = new ImageVm();
        imageVm.url = image.original;
        imageVm.thumb = image.thumb;
        imageVm.width = image.width;
        imageVm.height = image.height;
        imageVm.isVideoCover = false;
        return imageVm;
    }

    public static VideoVm toVideoVm(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return null;
        }
        // No cover means no video view model at all; a cover without a url gives a cover-only view
        // model with no time or ratio.
        if (StringUtil.isEmpty(videoInfo.cover)) {
            return null;
        }
        VideoVm videoVm = new VideoVm();
        if (StringUtil.isEmpty(videoInfo.url)) {
            videoVm.cover = videoInfo.cover;
            return videoVm;
        }
        videoVm.cover = videoInfo.cover;
        videoVm.url = videoInfo.url;
        videoVm.time = videoInfo.duration;
        videoVm.widthHeightRatio = 0;
        // Float division gives the ratio, so 1280 by 720 gives about 1.78; a zero side keeps 0
        // instead of dividing by zero.
        if (videoInfo.width != 0 && videoInfo.height != 0) {
            videoVm.widthHeightRatio = (videoInfo.width * 1.0f) / videoInfo.height;
        }
        return videoVm;
    }

    /**
     * The cover serves as both url and thumb; isVideoCover marks the entry, and its VideoModel
     * carries cover, duration and url.
     */
    public static ImageVm toVideoCoverImageVm(VideoInfo videoInfo) {
        ImageVm imageVm = new ImageVm();
        imageVm.url = videoInfo.cover;
        imageVm.thumb = videoInfo.cover;
        imageVm.width = videoInfo.width;
        imageVm.height = videoInfo.height;
        imageVm.isVideoCover = true;
        imageVm.videoModel = toVideoModel(videoInfo);
        return imageVm;
    }

}
