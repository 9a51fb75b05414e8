/*
 * Rebuilds a GalleryVm through its protected Parcel constructor, reachable from this package, and
 * allocates GalleryVm arrays.
 */
package com.evnolin.android.component.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryVmCreator implements Parcelable.Creator<GalleryVm> {
    @Override
    public GalleryVm createFromParcel(Parcel source) {
        return new GalleryVm(source);
    }

    @Override
    public GalleryVm[] newArray(int size) {
        return new GalleryVm[size];
    }
}
