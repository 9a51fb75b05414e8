/*
 * Holds what sharing a topic collection needs: id, title, circle name, cover thumbnail bitmap and
 * summary.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;

public class MixShareVm {

    public String mixId;
    public String mixTitle;
    public String circleName;
    public Bitmap mixCoverThumbBitmap;
    public String summary;
}
