/*
 * Passport user profile. Jackson fills it from JSON and skips unknown fields, and it can be passed
 * as a Parcelable. The bind checks test whether platforms contains a ThirdPlatform constant.
 * addPlatform keeps that list free of duplicates, and removePlatform drops one entry.
 * writeToParcel and the Parcel constructor use the same field order, with platforms last.
 */
package com.evnolin.android.component.passport.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行证用户信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Parcelable {
    public String uid;
    public String nickname;
    public String username;
    public String mobile;
    public String sex;
    public String domain;
    /**
     * Starts as an empty list, which the Parcel constructor fills in place.
     */
    public List<String> platforms = new ArrayList<>();// 已绑定的第三方平台 (ThirdPlatform)

    public User() {
    }

    public boolean isBindWeixin() {
        return platforms.contains(ThirdPlatform.WEI_XIN);
    }

    public boolean isBindQq() {
        return platforms.contains(ThirdPlatform.QQ);
    }

    public boolean isBindWeibo() {
        return platforms.contains(ThirdPlatform.WEIBO);
    }

    public void addPlatform(String platform) {
        // Adding the same platform twice leaves a single entry.
        if (!platforms.contains(platform)) {
            platforms.add(platform);
        }
    }

    public void removePlatform(String platform) {
        // List.remove(Object) drops only the first match and does nothing when the value is
        // absent.
        platforms.remove(platform);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.username);
        dest.writeString(this.mobile);
        dest.writeString(this.sex);
        dest.writeString(this.domain);
        dest.writeStringList(this.platforms);
    }

    /**
     * Reads must follow writeToParcel's order exactly; any mismatch shifts every later field.
     */
    protected User(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.username = in.readString();
        this.mobile = in.readString();
        this.sex = in.readString();
        this.domain = in.readString();
        // Fills the list created by the field initialiser rather than assigning a new one.
        in.readStringList(this.platforms);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
