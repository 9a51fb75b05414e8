/*
 * Rebuilds a ResourceVm through its protected Parcel constructor, reachable from this package, and
 * allocates ResourceVm arrays.
 */
package com.evnolin.android.component.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResourceVmCreator implements Parcelable.Creator<ResourceVm> {
    @Override
    public ResourceVm createFromParcel(Parcel source) {
        return new ResourceVm(source);
    }

    @Override
    public ResourceVm[] newArray(int size) {
        return new ResourceVm[size];
    }
}
