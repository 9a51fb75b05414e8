/*
 * One image or video found on the device, plus the picker's state for that item. MediaLoader fills
 * path, type, size, dimensions and duration, and folderName is set while grouping; the selection
 * flags and counters are changed by the screens. It can travel as a Parcelable, field by field in
 * a fixed order, or as a Serializable. The second way is how ImageBrowserActivity returns its
 * selected list inside an ArrayList.
 */
package com.vincent.fileselector.loader.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 设备上的一个图片或视频，mediaType：0 图片，1 视频；时长单位毫秒，大小单位字节
 */
public class LocalMedia implements Parcelable, Serializable {
    private String path;
    private String folderName;
    private int mediaType;
    private long duration;
    private long size;
    private int width;
    private int height;
    /**
     * Whether the item is in the picker's current selection; ImageBrowserActivity copies this
     * value into checked each time a page is shown.
     */
    private boolean selected;
    /**
     * The preview screen's tick state for this item, reset from selected whenever the item's page
     * is shown.
     */
    private boolean checked;
    private int selectNumber;
    private int position;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    /**
     * Returns the same field as getSelectNumber.
     */
    public int getNum() {
        return selectNumber;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A case-insensitive check of the file extension only: "A.GIF" counts, a GIF saved under
     * another extension does not, and a null path gives false.
     */
    public boolean isGif() {
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected LocalMedia(Parcel in) {
        this.path = in.readString();
        this.folderName = in.readString();
        this.mediaType = in.readInt();
        this.duration = in.readLong();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        // Each boolean travels as one byte, written as 1 for true and 0 for false; any nonzero
        // byte reads back as true.
        this.selected = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.selectNumber = in.readInt();
        this.position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.folderName);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.duration);
        dest.writeLong(this.size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.selectNumber);
        dest.writeInt(this.position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
