// Stand-in for the unserved Umeng share SDK: only the members this app calls. Nothing is shared.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
