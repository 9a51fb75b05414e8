/*
 * Flat holder for the fields any publish content block may carry; each field stays null unless
 * set.
 */
package com.u17173.challenge.data.model;

public class PublishContentJsonModel {

    public String text;

    public String id;

    public String image;

    public String url;

    public String localPath;

    public String title;
}
