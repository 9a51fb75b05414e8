/*
 * Video url, cover, width, height and duration, bound from JSON.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 视频信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo {
    public String url;
    public String cover;
    /** 时长（秒） */
    public long duration;
    public int width;
    public int height;
}
