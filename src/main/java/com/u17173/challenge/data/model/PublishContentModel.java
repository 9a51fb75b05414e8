/*
 * Pairs a content type string with its block data, typed as the shared base class.
 */
package com.u17173.challenge.data.model;

public class PublishContentModel {

    //image/link/text/headline
    public String type;

    public PublishContentDataModel data;
}
