/*
 * Plain data holder for a comment: its text, author name and a long timestamp.
 */
package com.u17173.challenge.page.feeddetail.model;

public class CommentItem {
    public String text;
    public String author;
    public long timestamp;
}
