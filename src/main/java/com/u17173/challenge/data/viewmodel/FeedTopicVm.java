/*
 * Holds a post's topic id, title, icon and two display flags. It implements Parcelable, so
 * FeedShareVm can write it into its own parcel. The parcel order is id, title, icon, then
 * isShowPassFlag as one byte.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * feed 话题 view model
 */
public class FeedTopicVm implements Parcelable {

    public String id;
    public String title;
    public String icon;
    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel gets this initializer's true
     * whatever the sender held.
     */
    public boolean isShowTopic = true;
    public boolean isShowPassFlag;

    public FeedTopicVm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeByte(this.isShowPassFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the four parceled fields in write order. The field initializer still runs here,
     * setting isShowTopic to true.
     */
    protected FeedTopicVm(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.isShowPassFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedTopicVm> CREATOR = new Parcelable.Creator<FeedTopicVm>() {
        @Override
        public FeedTopicVm createFromParcel(Parcel source) {
            return new FeedTopicVm(source);
        }

        @Override
        public FeedTopicVm[] newArray(int size) {
            return new FeedTopicVm[size];
        }
    };
}
