/*
 * Content origin made of a from label and a URL; unknown JSON keys are ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Source {

    public String from;

    public String url;
}
