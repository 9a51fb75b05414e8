/*
 * Parcelable.Creator for FileSelectionConfig. createFromParcel hands the Parcel to the config's
 * protected constructor, which this class can call because it is in the same package, and newArray
 * returns an array of the given size filled with nulls.
 */
package com.vincent.fileselector.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator静态实现
 */
final class FileSelectionConfigCreator implements Parcelable.Creator<FileSelectionConfig> {

    @Override
    public FileSelectionConfig createFromParcel(Parcel source) {
        return new FileSelectionConfig(source);
    }

    @Override
    public FileSelectionConfig[] newArray(int size) {
        return new FileSelectionConfig[size];
    }
}
