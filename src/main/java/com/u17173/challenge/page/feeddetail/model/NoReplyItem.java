/*
 * List item carrying one text string, which the reply detail adapter draws with NoReplyViewBinder.
 */
package com.u17173.challenge.page.feeddetail.model;

public class NoReplyItem {
    public String text;

    public NoReplyItem(String text) {
        this.text = text;
    }
}
