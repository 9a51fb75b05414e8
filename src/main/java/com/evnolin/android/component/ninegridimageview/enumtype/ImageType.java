/*
 * String constants that label an image's kind, with source-only retention so the annotation type
 * itself is gone after compilation.
 */
package com.evnolin.android.component.ninegridimageview.enumtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageType {
    String DEFAULT_IMAGE = "";
    String GIF = "GIF";
    String LONG_IMAGE = "长图";
    String VIDEO_COVER = "video_cover";
}
