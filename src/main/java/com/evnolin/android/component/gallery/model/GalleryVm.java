/*
 * Parcelable description of a gallery session: the resource list, the starting index, and flags
 * for saving, deleting and showing details. fromPaths wraps plain path strings as ResourceVm items
 * with no screen location and turns details off. writeToParcel and the Parcel constructor must
 * keep the same order: list, index, then the three flags as bytes.
 */
package com.evnolin.android.component.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GalleryVm implements Parcelable {
    /**
     * Null after the no-argument constructor until a caller assigns it.
     */
    public List<ResourceVm> resources;
    public int currentIndex;
    public boolean canSave = true; // 是否能保存
    public boolean canDelete = false; // 能否删除
    public boolean showDetails = true;

    /**
     * paths must be non-null. currentIndex is not checked against the list size.
     */
    public static GalleryVm fromPaths(List<String> paths, int currentIndex) {
        GalleryVm gallery = new GalleryVm();

        List<ResourceVm> resources = new ArrayList<>(paths.size());
        for (String path : paths) {
            ResourceVm resource = new ResourceVm();
            resource.path = path;
            resources.add(resource);
        }

        gallery.resources = resources;
        gallery.currentIndex = currentIndex;
        gallery.showDetails = false;
        return gallery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.resources);
        dest.writeInt(this.currentIndex);
        // Booleans are stored as bytes, and on reading any nonzero byte becomes true.
        dest.writeByte((byte) (this.canSave ? 1 : 0));
        dest.writeByte((byte) (this.canDelete ? 1 : 0));
        dest.writeByte((byte) (this.showDetails ? 1 : 0));
    }

    public GalleryVm() {
    }

    protected GalleryVm(Parcel in) {
        this.resources = in.createTypedArrayList(ResourceVm.CREATOR);
        this.currentIndex = in.readInt();
        this.canSave = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.showDetails = in.readByte() != 0;
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GalleryVm> CREATOR = new GalleryVmCreator();
}
