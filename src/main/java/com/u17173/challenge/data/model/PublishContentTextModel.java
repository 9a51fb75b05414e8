/*
 * Plain text content block holding one string, set through the constructor or left null.
 */
package com.u17173.challenge.data.model;

public class PublishContentTextModel extends PublishContentDataModel {

    public PublishContentTextModel(String text) {
        this.text = text;
    }

    public PublishContentTextModel() {
    }

    public String text;

}
