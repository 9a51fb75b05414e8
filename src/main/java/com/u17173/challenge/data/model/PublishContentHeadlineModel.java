/*
 * Headline content block carrying one text string, set through the constructor or left null by the
 * no-argument one.
 */
package com.u17173.challenge.data.model;

public class PublishContentHeadlineModel extends PublishContentDataModel {

    public String text;

    public PublishContentHeadlineModel(String text) {
        this.text = text;
    }

    public PublishContentHeadlineModel() {
    }
}
