/*
 * Collection entry on the circle picks page: a collection count and a cover image.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 圈子精选页的合辑入口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleHandPickCollection {
    public int collectionCount;
    public String cover;
}
