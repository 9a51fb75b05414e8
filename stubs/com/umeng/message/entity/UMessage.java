// Stand-in for the unserved Umeng push SDK: only the members this app calls. No push service is reached.
package com.umeng.message.entity;

/** A pushed message. */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
}
