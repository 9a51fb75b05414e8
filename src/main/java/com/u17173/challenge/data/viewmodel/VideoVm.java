/*
 * Holds video data for display and passes between components as a Parcelable. writeToParcel and
 * the protected Parcel constructor handle url, cover, title, time and ratio in one fixed order,
 * which both must keep.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表述：视频基础实体，用于在view中展示
 */
public class VideoVm implements Parcelable {
    public String url;
    public String cover; // 视频封面
    public String title;
    public long time; // 单位为秒
    // 宽高比(width / height)，默认为0.0
    public float widthHeightRatio = 0f;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        // time is a long, so writeLong here must pair with readLong at the same position on the
        // way back.
        dest.writeLong(this.time);
        // The ratio is width over height: a 1920 by 1080 video gives about 1.78.
        dest.writeFloat(this.widthHeightRatio);
    }

    public VideoVm() {
    }

    protected VideoVm(Parcel in) {
        this.url = in.readString();
        this.cover = in.readString();
        this.title = in.readString();
        this.time = in.readLong();
        this.widthHeightRatio = in.readFloat();
    }

    public static final Creator<VideoVm> CREATOR = new Creator<VideoVm>() {
        @Override
        public VideoVm createFromParcel(Parcel source) {
            return new VideoVm(source);
        }

        @Override
        public VideoVm[] newArray(int size) {
            return new VideoVm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
