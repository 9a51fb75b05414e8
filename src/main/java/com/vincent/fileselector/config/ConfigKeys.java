/*
 * Collects the Intent request codes and the extra and cache key strings used by the selector's
 * screens, with one nested interface per screen or store. The request codes 0x101 to 0x105 (257 to
 * 261) are all distinct, so a result handler can tell the screens apart. A sender and a receiver
 * must use the same constant for the values to match.
 */
package com.vincent.fileselector.config;

public interface ConfigKeys {
    interface FileSelectKeys {
        int REQUEST_CODE = 0x101;
        String SELECTED_IMAGES_EXTRA = "FileSelectParamsSelectedImages";
        String SELECTED_VIDEOS_EXTRA = "FileSelectParamsSelectedVideos";
        String SELECTED_FILES_EXTRA = "FileSelectParamsSelectedFiles";

        /**
         * Key under which FileSelectionBuilder.start puts the parcelled config.
         */
        String CONFIG_EXTRA = "FileSelectionConfig";

        /**
         * Equal to FileSelectionConfig's default selectMode, which CameraViewHolder answers with
         * the photo-or-video dialog.
         */
        int DEFAULT_SELECT_MODE = 3;
    }

    interface ImageBrowserKeys {
        int REQUEST_CODE = 0x104;

        String SELECTED_IMAGES_EXTRA = "ImageBrowserSelectedImages";

        String REQUEST_SELECTED_IMAGES_EXTRA = "ImageBrowserRequestSelectedImages";

        String REQUEST_CLICKED_IMAGE_EXTRA = "ImageBrowserRequestClickedImage";

        String REQUEST_MAX_NUM_EXTRA = "ImageBrowserRequestMaxNum";

        String SINGLE_SELECT_IMAGE_EXTRA = "ImageBrowserSingleSelectImage";

    }

    interface CameraKeys {
        int IMAGE_REQUEST_CODE = 0x102;
        int VIDEO_REQUEST_CODE = 0x103;

        String IMAGE_PATH_EXTRA = "OpenCameraImagePath";
        String VIDEO_PATH_EXTRA = "OpenCameraVideoPath";
    }

    interface SaveParamKeys {

        String SELECTED_FILES_EXTRA = "SaveParamsSelectedFiles";
        String ALL_FILES_SIZE_EXTRA = "SaveParamAllFilesSize";
    }

    interface VideoBrowserKeys {
        int REQUEST_CODE = 0x105;
        String RESULT_FILE_EXTRA = "VideoBrowserResultVideoFile";
        String REQUEST_FILE_EXTRA = "VideoBrowserRequestVideoFile";
    }

    interface DataCacheKeys {
        String SELECTED_IMAGES = "DataCacheSelectedImages";
        String IMAGES = "DataCacheImage";
        String VIDEO = "DataCacheVideo";
        String VIDEO_AND_IMAGE = "DataCacheVideoAndImage";
    }
}
