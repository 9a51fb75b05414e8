/*
 * Holds a post's header data (post id, author source and pass-flag switch). It implements
 * Parcelable, so FeedShareVm can write it into its own parcel. writeToParcel and the protected
 * constructor use the same order: feedId, then sourceVm, then the flag as one byte.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * feed 头部：头像、昵称、通过标识
 */
public class FeedTopVm implements Parcelable {

    public String feedId;
    public SourceVm sourceVm;           // 头像、昵称
    public boolean isShowPassFlag;      // 是否显示已通过标识

    public FeedTopVm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedId);
        dest.writeParcelable(this.sourceVm, flags);
        // Writes true as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isShowPassFlag ? (byte) 1 : (byte) 0);
    }

    protected FeedTopVm(Parcel in) {
        this.feedId = in.readString();
        // Uses SourceVm's class loader so the nested object can be found and rebuilt.
        this.sourceVm = in.readParcelable(SourceVm.class.getClassLoader());
        this.isShowPassFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeedTopVm> CREATOR = new Parcelable.Creator<FeedTopVm>() {
        @Override
        public FeedTopVm createFromParcel(Parcel source) {
            return new FeedTopVm(source);
        }

        @Override
        public FeedTopVm[] newArray(int size) {
            return new FeedTopVm[size];
        }
    };

}
