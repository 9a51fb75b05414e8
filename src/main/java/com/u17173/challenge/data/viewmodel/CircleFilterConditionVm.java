/*
 * Models the filter options for a circle: parent groups, each holding child options, plus a
 * separate list of hot tags. Every level is Parcelable, so the whole tree can be passed between
 * screens in one object. Children store pos and parentPos, and also hotChildPos and hotParentPos,
 * which both default to -1. The outer writer and reader keep groups, hot tags and the two flags in
 * one fixed order, and each group nests its own child list inside that stream.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

public class CircleFilterConditionVm implements android.os.Parcelable {
    public static final String ALL_ID = "ALL";
    public static final String HOT_ID = "HOT";
    public static final int INVALID_ID = -1;
    public List<ParentItem> groups;
    public List<ChildItem> hotSpecialTags;
    public boolean specialTagWithImage = false;
    public boolean singleLevel;


    /**
     * Returns the group at pos when pos is below the list size, otherwise null. For example, with
     * 3 groups pos 2 gives the third group and pos 3 gives null. A negative pos passes the check
     * and get then throws. A null groups list throws on size().
     */
    public ParentItem getParent(int pos) {
        if (groups.size() > pos) {
            return groups.get(pos);
        }
        return null;
    }

    public CircleFilterConditionVm() {
    }

    /**
     * One filter group holding its child options, a checked flag and a position. Its children are
     * parcelled before its own fields.
     */
    public static class ParentItem implements android.os.Parcelable {
        public List<ChildItem> childItems;
        public String id;
        public String title;
        public boolean checked;
        public int pos;


        public ParentItem() {
        }


        public static final Creator<ParentItem> CREATOR = new Creator<ParentItem>() {
            @Override
            public ParentItem createFromParcel(android.os.Parcel in) {
                return new ParentItem(in);
            }

            @Override
            public ParentItem[] newArray(int size) {
                return new ParentItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // writeTypedList writes the count and then each ChildItem. The constructor rebuilds
            // them with createTypedArrayList and ChildItem.CREATOR, so these two calls must stay
            // paired and first on both sides.
            dest.writeTypedList(childItems);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeByte(this.checked ? (byte) 1 : 0);
            dest.writeInt(this.pos);
        }

        protected ParentItem(android.os.Parcel in) {
            this.childItems = in.createTypedArrayList(ChildItem.CREATOR);
            this.id = in.readString();
            this.title = in.readString();
            this.checked = in.readByte() != 0;
            this.pos = in.readInt();
        }


    }

    /**
     * One selectable filter option with a checked flag, the positions pos and parentPos, and hot
     * positions that start at -1.
     */
    public static class ChildItem implements android.os.Parcelable {
        public int parentPos, pos;
        public String icon;
        public String id;
        public String title;
        public boolean checked;
        public int hotChildPos = -1, hotParentPos = -1;


        public ChildItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Write order: parentPos comes first but pos comes last, after the two hot positions.
            // The constructor mirrors this exactly, so moving pos next to parentPos on only one
            // side would scramble all four ints.
            dest.writeInt(this.parentPos);
            dest.writeString(this.icon);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeByte(this.checked ? (byte) 1 : 0);
            dest.writeInt(this.hotChildPos);
            dest.writeInt(this.hotParentPos);
            dest.writeInt(this.pos);
        }

        protected ChildItem(android.os.Parcel in) {
            this.parentPos = in.readInt();
            this.icon = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.checked = in.readByte() != 0;
            // The hot positions are read back after the checked byte, matching the writer.
            hotChildPos = in.readInt();
            hotParentPos = in.readInt();
            this.pos = in.readInt();
        }

        public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
            @Override
            public ChildItem createFromParcel(android.os.Parcel in) {
                return new ChildItem(in);
            }

            @Override
            public ChildItem[] newArray(int size) {
                return new ChildItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Groups and hot tags are each written as a typed list. Each ParentItem in turn writes its
        // own child list, so the whole two-level tree is nested in this Parcel before the two flag
        // bytes.
        dest.writeTypedList(groups);
        dest.writeTypedList(hotSpecialTags);
        dest.writeByte(this.specialTagWithImage ? (byte) 1 : 0);
        dest.writeByte(this.singleLevel ? (byte) 1 : 0);
    }

    protected CircleFilterConditionVm(android.os.Parcel in) {
        // Each list is rebuilt through its element CREATOR, in the same order it was written.
        this.groups = in.createTypedArrayList(ParentItem.CREATOR);
        this.hotSpecialTags = in.createTypedArrayList(ChildItem.CREATOR);
        this.specialTagWithImage = in.readByte() != 0;
        this.singleLevel = in.readByte() != 0;
    }

    public static final Creator<CircleFilterConditionVm> CREATOR = new Creator<CircleFilterConditionVm>() {
        @Override
        public CircleFilterConditionVm createFromParcel(android.os.Parcel source) {
            return new CircleFilterConditionVm(source);
        }

        @Override
        public CircleFilterConditionVm[] newArray(int size) {
            return new CircleFilterConditionVm[size];
        }
    };
}
