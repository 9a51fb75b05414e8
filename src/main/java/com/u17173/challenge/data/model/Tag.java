/*
 * Package-level tag with id and title; PublishCreateInfoModel declares its own nested Tag with the
 * same fields.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {

    /**
     * Tag id
     */
    public String id;

    /**
     * Tag 标题
     */
    public String title;

}
