/*
 * Carries a user's id, nickname, avatar URLs and auth flag for avatar views, and implements
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * must keep the same five-field order: three strings, a flag byte, then a string.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AvatarVm implements Parcelable {
    public String userId;
    public String avatar;
    public String originalAvatar;
    public boolean isAuth;
    public String nickname;

    public AvatarVm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.originalAvatar);
        // The auth flag is stored as one byte, 1 or 0, between strings. The reader must consume
        // exactly one byte at this point or nickname is misread.
        dest.writeByte(this.isAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
    }

    protected AvatarVm(Parcel in) {
        this.userId = in.readString();
        this.avatar = in.readString();
        this.originalAvatar = in.readString();
        this.isAuth = in.readByte() != 0;
        this.nickname = in.readString();
    }

    public static final Creator<AvatarVm> CREATOR = new Creator<AvatarVm>() {
        @Override
        public AvatarVm createFromParcel(Parcel source) {
            return new AvatarVm(source);
        }

        @Override
        public AvatarVm[] newArray(int size) {
            return new AvatarVm[size];
        }
    };
}
