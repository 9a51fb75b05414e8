/*
 * Trailer data for a challenge that is bound from JSON and passed between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with matching types, because a Parcel stores values by position and carries no field names.
 * Booleans travel as single bytes (1 or 0), and prizes travel as a typed list rebuilt through
 * Prize.CREATOR.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 挑战预告（经 Intent 传给预告页）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChallengeTrailer implements Parcelable {
    public String id;
    public String title;
    public String cover;
    public String intro;
    /** 开始时间（毫秒） */
    public long beginTime;
    public String categoryIcon;
    public String categoryTitle;
    public boolean isCopyrightRequired;
    public boolean canTakeOnMultiple;
    public boolean requireMentionGame;
    public String takeOnType;
    public boolean hasReminded;
    public List<Prize> prizes;

    /**
     * Jackson needs this no-arg constructor to create the object before filling its public fields,
     * because the Parcel constructor also exists.
     */
    public ChallengeTrailer() {
    }

    /**
     * Reads in the same sequence that writeToParcel writes; adding or moving a field on only one
     * side shifts every later read onto the wrong value.
     */
    protected ChallengeTrailer(Parcel in) {
        id = in.readString();
        title = in.readString();
        cover = in.readString();
        intro = in.readString();
        beginTime = in.readLong();
        categoryIcon = in.readString();
        categoryTitle = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each boolean.
        isCopyrightRequired = in.readByte() != 0;
        canTakeOnMultiple = in.readByte() != 0;
        requireMentionGame = in.readByte() != 0;
        takeOnType = in.readString();
        hasReminded = in.readByte() != 0;
        // Relies on Prize being Parcelable with its own CREATOR; a null list written by
        // writeTypedList comes back as null.
        prizes = in.createTypedArrayList(Prize.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(intro);
        dest.writeLong(beginTime);
        dest.writeString(categoryIcon);
        dest.writeString(categoryTitle);
        dest.writeByte((byte) (isCopyrightRequired ? 1 : 0));
        dest.writeByte((byte) (canTakeOnMultiple ? 1 : 0));
        dest.writeByte((byte) (requireMentionGame ? 1 : 0));
        dest.writeString(takeOnType);
        dest.writeByte((byte) (hasReminded ? 1 : 0));
        dest.writeTypedList(prizes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this entry point to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ChallengeTrailer> CREATOR = new Creator<ChallengeTrailer>() {
        @Override
        public ChallengeTrailer createFromParcel(Parcel source) {
            return new ChallengeTrailer(source);
        }

        @Override
        public ChallengeTrailer[] newArray(int size) {
            return new ChallengeTrailer[size];
        }
    };
}
