/*
 * Immutable Parcelable record of one picked file, holding its path and media type;
 * FileSelectActivity returns a list of these covering the whole selection.
 */
package com.vincent.fileselector.loader.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的文件，mediaType：0 图片，1 视频
 */
public class SelectedFile implements Parcelable {
    private String path;
    private int mediaType;

    public SelectedFile(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Reads the path and then the type, matching the order in writeToParcel.
     */
    protected SelectedFile(Parcel in) {
        this.path = in.readString();
        this.mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<SelectedFile> CREATOR = new Creator<SelectedFile>() {
        @Override
        public SelectedFile createFromParcel(Parcel source) {
            return new SelectedFile(source);
        }

        @Override
        public SelectedFile[] newArray(int size) {
            return new SelectedFile[size];
        }
    };
}
