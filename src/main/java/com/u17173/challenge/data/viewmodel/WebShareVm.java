/*
 * Holds what a web page share needs: a title, a link and a thumbnail Bitmap.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;

public class WebShareVm {
    public String title;
    public String url;
    public Bitmap thumb;
}
