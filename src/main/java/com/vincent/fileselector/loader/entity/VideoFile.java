/*
 * Parcelable carrier for one picked video: its path and its duration in milliseconds.
 */
package com.vincent.fileselector.loader.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的视频，时长单位毫秒
 */
public class VideoFile implements Parcelable {
    private String path;
    /**
     * Stays 0 unless setDuration is called. FileSelectActivity sets only the path, while
     * ImageFileConverter.toVideoFiles copies the duration from LocalMedia.
     */
    private long duration;

    public VideoFile() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Reads the path and then the duration, in the same order writeToParcel writes them.
     */
    protected VideoFile(Parcel in) {
        this.path = in.readString();
        this.duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel source) {
            return new VideoFile(source);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
