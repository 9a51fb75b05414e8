/*
 * Holds the display text for an achievement dialog and implements Parcelable so Android can pass
 * it between components. writeToParcel writes the code as a long and then seven strings. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so any field
 * added or moved must change both methods the same way.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class AchieveDialogVm implements Parcelable {

    public long code;
    public String name;
    public String icon;
    public String title;
    public String rule;
    public String rankDesc;
    public String exceedPercentDesc;
    public String btnText;

    public AchieveDialogVm() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.code);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.rule);
        dest.writeString(this.rankDesc);
        dest.writeString(this.exceedPercentDesc);
        dest.writeString(this.btnText);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later string into the wrong field.
     */
    protected AchieveDialogVm(Parcel in) {
        this.code = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.rule = in.readString();
        this.rankDesc = in.readString();
        this.exceedPercentDesc = in.readString();
        this.btnText = in.readString();
    }

    public static final Creator<AchieveDialogVm> CREATOR = new Creator<AchieveDialogVm>() {
        @Override
        public AchieveDialogVm createFromParcel(Parcel source) {
            return new AchieveDialogVm(source);
        }

        @Override
        public AchieveDialogVm[] newArray(int size) {
            return new AchieveDialogVm[size];
        }
    };
}
