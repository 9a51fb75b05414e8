/*
 * Parcelable carrier for one picked image; it holds only the path, so it can travel in an Intent.
 */
package com.vincent.fileselector.loader.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的图片
 */
public class ImageFile implements Parcelable {
    private String path;

    public ImageFile() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Reads the single string that writeToParcel writes; both methods must stay in step if fields
     * are added.
     */
    protected ImageFile(Parcel in) {
        this.path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single objects and arrays
     * from a Parcel.
     */
    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel source) {
            return new ImageFile(source);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
