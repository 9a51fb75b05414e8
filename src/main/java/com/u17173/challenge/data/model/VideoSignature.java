/*
 * Upload credential that pairs a videoId with an uploadToken, bound from JSON.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 上传视频的凭证
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoSignature {
    public String videoId;
    public String uploadToken;
}
