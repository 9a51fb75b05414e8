/*
 * Post mood with an id, title and icon. It implements Serializable, so it can pass through Java
 * serialization.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Mood implements Serializable {
    public String id;
    public String title;
    public String icon;
}
