/*
 * Prize record that Jackson fills from JSON, ignoring unknown keys, and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order and with the same types, or every later value is read from the wrong
 * position.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Prize implements Parcelable {

    public int id;

    public String title;

    public String cover;

    public boolean isVisualPrize;

    public int prizeCount;

    public String rankRangeLabel;

    public Prize() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        // The boolean goes out as one byte, 1 or 0; the constructor reads any non-zero byte back
        // as true.
        dest.writeByte(this.isVisualPrize ? (byte) 1 : (byte) 0);
        dest.writeInt(this.prizeCount);
        dest.writeString(this.rankRangeLabel);
    }

    protected Prize(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.cover = in.readString();
        this.isVisualPrize = in.readByte() != 0;
        this.prizeCount = in.readInt();
        this.rankRangeLabel = in.readString();
    }

    /**
     * Parcelable requires this field; it rebuilds a Prize through the protected Parcel constructor
     * and sizes typed arrays.
     */
    public static final Creator<Prize> CREATOR = new Creator<Prize>() {
        @Override
        public Prize createFromParcel(Parcel source) {
            return new Prize(source);
        }

        @Override
        public Prize[] newArray(int size) {
            return new Prize[size];
        }
    };
}
