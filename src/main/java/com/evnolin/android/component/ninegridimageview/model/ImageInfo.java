/*
 * Parcelable model for one grid image, holding its URLs, pixel size and flags for GIF, long image
 * and video cover. writeToParcel and the Parcel constructor must stay in step, because values are
 * written and read back purely by position.
 */
package com.evnolin.android.component.ninegridimageview.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageInfo implements Parcelable {
    public String url;
    public String thumb;
    public int width;
    public int height;
    public boolean isGif;

    public int gifIndex;// gif的索引

    public boolean isLong;//是否是长图
    public boolean isVideoCover;//是否是视频封面

    public ImageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Each boolean travels as one byte, 1 for true and 0 for false; on reading, any non-zero
        // byte becomes true.
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gifIndex);
        dest.writeByte(this.isLong ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideoCover ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order: url, thumb, width, height, isGif, gifIndex, isLong,
     * isVideoCover. Adding a field to only one of the two methods shifts every later value.
     */
    protected ImageInfo(Parcel in) {
        this.url = in.readString();
        this.thumb = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isGif = in.readByte() != 0;
        this.gifIndex = in.readInt();
        this.isLong = in.readByte() != 0;
        this.isVideoCover = in.readByte() != 0;
    }

    public static final Creator<ImageInfo> CREATOR = new ImageInfoCreator();
}
