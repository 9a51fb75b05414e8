/*
 * Holds a link's title and image path, with no JSON annotations.
 */
package com.u17173.challenge.data.model;

public class ParseLinkResult {
    public String linkTitle;
    public String linkImagePath;
}
