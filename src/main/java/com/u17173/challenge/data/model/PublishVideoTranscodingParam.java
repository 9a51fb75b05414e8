/*
 * Parameter holder for a video's file id, URL and video id.
 */
package com.u17173.challenge.data.model;

public class PublishVideoTranscodingParam {

    public String fileId;
    public String videoUrl;
    public String videoId;
}
