/*
 * A parcelable record of an image view's on-screen position and size, plus a shared name and an
 * image url. fromView captures these from a live view, and the Parcel constructor restores them in
 * the same field order that writeToParcel uses.
 */
package com.evnolin.android.component.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * 图片视图模型
 */

public class ImageVm implements Parcelable {
    public int x;
    public int y;
    public int width;
    public int height;
    @Nullable
    public String sharedName;
    public String url;

    /**
     * A view that has not been laid out yet reports width or height 0, so this returns false for
     * it.
     */
    public boolean hasSize() {
        return width != 0 && height != 0;
    }

    /**
     * getLocationOnScreen fills the array with the view's top-left corner in screen coordinates,
     * for example {40, 300}.
     */
    public static ImageVm fromView(View view, String sharedName, String src) {
        ImageVm imageVm = new ImageVm();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        imageVm.x = location[0];
        imageVm.y = location[1];
        imageVm.width = view.getWidth();
        imageVm.height = view.getHeight();
        imageVm.sharedName = sharedName;
        imageVm.url = src;
        return imageVm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.sharedName);
        dest.writeString(this.url);
    }

    public ImageVm() {
    }

    /**
     * Reads must match writeToParcel's order exactly: four ints, then the two strings.
     */
    protected ImageVm(Parcel in) {
        this.x = in.readInt();
        this.y = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.sharedName = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ImageVm> CREATOR = new Creator<ImageVm>() {
        @Override
        public ImageVm createFromParcel(Parcel source) {
            return new ImageVm(source);
        }

        @Override
        public ImageVm[] newArray(int size) {
            return new ImageVm[size];
        }
    };
}
