/*
 * Describes one achievement for display: its obtained and current flags, rule, progress text and a
 * list of nested detail achievements. It implements Parcelable. writeToParcel and the Parcel
 * constructor walk the same thirteen fields in the same order. The detail list holds AchieveVm
 * items that are written and read by this same class, so a whole tree of achievements travels
 * inside one Parcel.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AchieveVm implements Parcelable {
    public boolean isOther;
    public int type;
    public long code;
    public String name;
    public String icon;
    public boolean isObtained;
    public String rule;
    public String obtainTimeAndRank;
    public String toFinishCountDesc;
    public String todayCompleteProgressDesc;
    public float totalCompleteProgress;
    public ArrayList<AchieveVm> achieveDetailList;
    public boolean isCurrent;

    public AchieveVm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isOther ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeLong(this.code);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeByte(this.isObtained ? (byte) 1 : (byte) 0);
        dest.writeString(this.rule);
        dest.writeString(this.obtainTimeAndRank);
        dest.writeString(this.toFinishCountDesc);
        dest.writeString(this.todayCompleteProgressDesc);
        dest.writeFloat(this.totalCompleteProgress);
        // writeList records each element as a Parcelable, so every nested AchieveVm is written by
        // this same method, recursively.
        dest.writeList(this.achieveDetailList);
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
    }

    protected AchieveVm(Parcel in) {
        this.isOther = in.readByte() != 0;
        this.type = in.readInt();
        this.code = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.isObtained = in.readByte() != 0;
        this.rule = in.readString();
        this.obtainTimeAndRank = in.readString();
        this.toFinishCountDesc = in.readString();
        this.todayCompleteProgressDesc = in.readString();
        this.totalCompleteProgress = in.readFloat();
        // readList fills an existing list rather than returning one, so an empty list is created
        // first.
        this.achieveDetailList = new ArrayList<AchieveVm>();
        // The AchieveVm class loader is passed so that each nested Parcelable record can be
        // rebuilt as an AchieveVm.
        in.readList(this.achieveDetailList, AchieveVm.class.getClassLoader());
        this.isCurrent = in.readByte() != 0;
    }

    public static final Creator<AchieveVm> CREATOR = new Creator<AchieveVm>() {
        @Override
        public AchieveVm createFromParcel(Parcel source) {
            return new AchieveVm(source);
        }

        @Override
        public AchieveVm[] newArray(int size) {
            return new AchieveVm[size];
        }
    };
}
