/*
 * Parcelable record of a third-party login: platform, client id, user id, union id, access token
 * and nickname. All six strings are written and read in the same fixed order.
 */
package com.evnolin.android.component.passport.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdInfo implements Parcelable {
    public String platform;
    public String clientId;
    public String uid;
    /**
     * Starts non-null for new objects. The Parcel constructor overwrites it with whatever was
     * written, which may be null.
     */
    public String unionId = "";// 微信有第三方 unionId
    public String accessToken;
    public String nickname;

    public ThirdInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platform);
        dest.writeString(this.clientId);
        dest.writeString(this.uid);
        dest.writeString(this.unionId);
        dest.writeString(this.accessToken);
        dest.writeString(this.nickname);
    }

    protected ThirdInfo(Parcel in) {
        this.platform = in.readString();
        this.clientId = in.readString();
        this.uid = in.readString();
        this.unionId = in.readString();
        this.accessToken = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and allocates typed arrays for
     * Parcel array reads.
     */
    public static final Parcelable.Creator<ThirdInfo> CREATOR = new Parcelable.Creator<ThirdInfo>() {
        @Override
        public ThirdInfo createFromParcel(Parcel source) {
            return new ThirdInfo(source);
        }

        @Override
        public ThirdInfo[] newArray(int size) {
            return new ThirdInfo[size];
        }
    };
}
