/*
 * A Parcelable holder for a video. writeToParcel writes url, cover, duration and the Parcel
 * constructor reads them back in that same order, so any new field must be added at the same
 * position in both methods.
 */
package com.evnolin.android.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放器的视频：地址、封面和时长（秒）
 */
public class VideoModel implements Parcelable {
    public String url;
    public String cover;
    public long duration;

    public VideoModel() {
    }

    protected VideoModel(Parcel in) {
        url = in.readString();
        cover = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds objects from a
     * Parcel.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
