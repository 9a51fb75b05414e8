/*
 * Rebuilds ImageInfo objects from a Parcel through ImageInfo's Parcel constructor and allocates
 * ImageInfo arrays of the requested size.
 */
package com.evnolin.android.component.ninegridimageview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link ImageInfo} 的 Parcelable 构造器
 */
class ImageInfoCreator implements Parcelable.Creator<ImageInfo> {
    @Override
    public ImageInfo createFromParcel(Parcel source) {
        return new ImageInfo(source);
    }

    @Override
    public ImageInfo[] newArray(int size) {
        return new ImageInfo[size];
    }
}
