/*
 * Parameter holder with a video file name and a title; it has no JSON annotations.
 */
package com.u17173.challenge.data.model;

public class PublishVideoTokenParam {

    public String fileName;

    public String title;
}
