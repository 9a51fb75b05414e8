/*
 * Maps Image models to image view models, or to a list of their original-size URLs.
 */
package com.u17173.challenge.data.mapper;

import androidx.annotation.Nullable;

import com.u17173.challenge.data.model.Image;
import com.u17173.challenge.data.viewmodel.ImageVm;

import java.util.ArrayList;
import java.util.List;

public class ImageMapper {

	/**
	 * isVideoCover is not set here, unlike ImageOrVideoMapper.toImageVm, which sets it to false.
	 */
	public static ImageVm toImageVm(Image image) {
		ImageVm imageVm = new ImageVm();
		imageVm.url = image.original;
		imageVm.thumb = image.thumb;
		imageVm.width = image.width;
		imageVm.height = image.height;
		return imageVm;
	}

	public static List<String> toOriginalUrls(List<Image> images) {
		// Both list methods return null, not an empty list, for null or empty input, so callers
		// must check.
		if (images == null || images.size() == 0) {
			return null;
		}
		List<String> imageVms = new ArrayList<>();
		for (Image image : images) {
			imageVms.add(image.original);
		}
		return imageVms;
	}

	@Nullable
	public static List<ImageVm> toImageVms(List<Image> images) {
		if (images == null || images.size() == 0) {
			return null;
		}
		List<ImageVm> imageVms = new ArrayList<>();
		for (Image image : images) {
			imageVms.add(toImageVm(image));
		}
		return imageVms;
	}

}
