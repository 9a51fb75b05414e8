/*
 * Carries a circle page's current filter selection across Android components via Parcel: a parent
 * and a child choice for each of three lists, plus the dynamics sort key. Parcel data has no field
 * names, so writeToParcel and the Parcel constructor must keep the same field order. A new field
 * has to be added to both at the same position, or every later field reads the wrong bytes.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;

/**
 * 圈子筛选条件
 */
public class CircleSelectedCondition implements Parcelable {

    public CircleFilterConditionVm.ChildItem dynamicsChildItem;
    public CircleFilterConditionVm.ChildItem challengeChildItem;
    public CircleFilterConditionVm.ChildItem feedMixChildItem;
    public CircleFilterConditionVm.ParentItem dynamicsParentItem;
    public CircleFilterConditionVm.ParentItem challengeParentItem;
    public CircleFilterConditionVm.ParentItem feedMixParentItem;
    /**
     * Defaults to "reply" only for the no-arg constructor. A copy made from a Parcel takes
     * whatever string was written, including null.
     */
    public String dynamicsSort = "reply";

    public CircleSelectedCondition() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each item's class name before its data. A null item is written
        // as a marker that reads back as null, so unset selections survive the round trip.
        dest.writeParcelable(this.dynamicsChildItem, flags);
        dest.writeParcelable(this.challengeChildItem, flags);
        dest.writeParcelable(this.feedMixChildItem, flags);
        dest.writeParcelable(this.dynamicsParentItem, flags);
        dest.writeParcelable(this.challengeParentItem, flags);
        dest.writeParcelable(this.feedMixParentItem, flags);
        dest.writeString(this.dynamicsSort);
    }

    protected CircleSelectedCondition(Parcel in) {
        // Reads mirror writeToParcel one for one. The ChildItem or ParentItem class loader lets
        // those classes be found when unparcelling.
        this.dynamicsChildItem = in.readParcelable(CircleFilterConditionVm.ChildItem.class.getClassLoader());
        this.challengeChildItem = in.readParcelable(CircleFilterConditionVm.ChildItem.class.getClassLoader());
        this.feedMixChildItem = in.readParcelable(CircleFilterConditionVm.ChildItem.class.getClassLoader());
        this.dynamicsParentItem = in.readParcelable(CircleFilterConditionVm.ParentItem.class.getClassLoader());
        this.challengeParentItem = in.readParcelable(CircleFilterConditionVm.ParentItem.class.getClassLoader());
        this.feedMixParentItem = in.readParcelable(CircleFilterConditionVm.ParentItem.class.getClassLoader());
        this.dynamicsSort = in.readString();
    }

    public static final Parcelable.Creator<CircleSelectedCondition> CREATOR = new Parcelable.Creator<CircleSelectedCondition>() {
        @Override
        public CircleSelectedCondition createFromParcel(Parcel source) {
            return new CircleSelectedCondition(source);
        }

        @Override
        public CircleSelectedCondition[] newArray(int size) {
            return new CircleSelectedCondition[size];
        }
    };

}
