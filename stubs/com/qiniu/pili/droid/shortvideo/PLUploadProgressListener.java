// Stand-in for the unserved Qiniu short video SDK: only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {
    /** percent runs from 0 to 1. */
    void onUploadProgress(String fileName, double percent);
}
