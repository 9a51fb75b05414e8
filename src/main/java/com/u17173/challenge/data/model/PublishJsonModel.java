/*
 * Pairs a block type string with the flat PublishContentJsonModel that holds every block field.
 */
package com.u17173.challenge.data.model;

public class PublishJsonModel {

    public String type;

    public PublishContentJsonModel data;
}
