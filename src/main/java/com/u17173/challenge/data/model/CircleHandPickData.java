/*
 * Deserialized hand-picked page: one collection header plus its ordered content sections, with
 * unknown JSON keys ignored.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CircleHandPickData {
    public CircleHandPickCollection collectionInfo;
    public List<CircleHandPickSection> contentSections;
}
