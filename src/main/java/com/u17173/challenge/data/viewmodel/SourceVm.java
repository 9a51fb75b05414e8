/*
 * Holds a user's profile as shown in member and search lists, and passes between components as a
 * Parcelable. writeToParcel writes fields one after another and the protected Parcel constructor
 * reads them back in the same sequence. A field added or moved in one method must be matched in
 * the other, or every later field will be misread. CREATOR wraps that constructor.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表述：取用户模块成员，搜索模块使用
 */
public class SourceVm implements Parcelable {
    public String type;// 标签类型：0为普通成员，1为楼主，2为管理员
    public String userId;
    public AvatarVm avatarVm;
    public String nickname;
    public String gender;    // (f/m)
    public String time;     // 创建时间/关注时间
    public boolean isAuth;
    public String authName;
    public String intro;
    public boolean isLiving;
    public String liveID;
    public String livePlatform;
    public String outSideFrom;// 用户来源，为空则不显示

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.userId);
        dest.writeParcelable(this.avatarVm, flags);
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeString(this.time);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.authName);
        dest.writeString(this.intro);
        dest.writeString(this.outSideFrom);
    }

    public SourceVm() {
    }

    protected SourceVm(Parcel in) {
        this.type = in.readString();
        this.userId = in.readString();
        // AvatarVm's class loader is passed so that the nested Parcelable can be resolved when it
        // is read.
        this.avatarVm = in.readParcelable(AvatarVm.class.getClassLoader());
        this.nickname = in.readString();
        this.gender = in.readString();
        this.time = in.readString();
        this.isAuth = in.readByte() != 0;
        this.authName = in.readString();
        this.intro = in.readString();
        this.outSideFrom = in.readString();
    }

    public static final Creator<SourceVm> CREATOR = new Creator<SourceVm>() {
        @Override
        public SourceVm createFromParcel(Parcel source) {
            return new SourceVm(source);
        }

        @Override
        public SourceVm[] newArray(int size) {
            return new SourceVm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
