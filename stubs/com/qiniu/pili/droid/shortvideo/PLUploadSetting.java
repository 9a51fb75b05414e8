// Stand-in for the unserved Qiniu short video SDK: only the members this app calls.
package com.qiniu.pili.droid.shortvideo;

/** Upload settings; the defaults are used. */
public class PLUploadSetting {
}
