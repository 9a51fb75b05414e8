// Stand-in for the unserved Umeng share SDK: only the members this app calls. Nothing is shared.
package com.umeng.socialize.media;

/** A video to share. */
public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
