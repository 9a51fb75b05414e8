/*
 * Image reference as read from JSON: display, original and thumbnail URLs, file type, and pixel
 * width and height, which are 0 when absent.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Image {
    public String url;
    public String original;
    public String fileType;
    public String thumb;
    public int width;
    public int height;
}
