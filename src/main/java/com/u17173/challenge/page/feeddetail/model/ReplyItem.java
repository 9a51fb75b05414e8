/*
 * Data holder for a reply: its content, author, a long timestamp and a selection flag.
 */
package com.u17173.challenge.page.feeddetail.model;

public class ReplyItem {
    public String content;
    public String author;
    public long timestamp;
    public boolean selected;
}
