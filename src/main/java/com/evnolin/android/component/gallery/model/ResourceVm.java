/*
 * Parcelable gallery item: an image or video, its on-screen position and size captured from a
 * source view, an optional title, path and VideoModel, and a selection flag. create and
 * createVideo take the location snapshot through fillLocation. The parcel write and read order
 * must match field for field.
 */
package com.evnolin.android.component.gallery.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import com.evnolin.android.player.VideoModel;

public class ResourceVm implements Parcelable {
    /**
     * Holds one of the ResourceType constants: IMAGE is 0 and VIDEO is 1.
     */
    public int type = ResourceType.IMAGE;
    /**
     * Screen coordinates in pixels from getLocationOnScreen. They stay 0 for items built by
     * GalleryVm.fromPaths.
     */
    public int screenX;
    public int screenY;
    public int width;
    public int height;
    @Nullable
    public String title;
    @Nullable
    public String path;
    @Nullable
    public VideoModel video;
    public boolean selected;

    public ResourceVm() {
    }

    public static ResourceVm create(View view, String title, String path) {
        ResourceVm model = new ResourceVm();
        fillLocation(model, view);
        model.title = title;
        model.path = path;
        return model;
    }

    /**
     * 判断是否有视图大小
     *
     * @return 如果宽高均大于零返回 true，否则返回 false
     */
    public boolean hasSize() {
        // A view that is not laid out reports 0 width or height, so items taken from it have no
        // size.
        return width > 0 && height > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public interface ResourceType {
        int IMAGE = 0;
        int VIDEO = 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.screenX);
        dest.writeInt(this.screenY);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.title);
        dest.writeString(this.path);
        // writeParcelable accepts a null video. readParcelable uses VideoModel's class loader to
        // find its CREATOR.
        dest.writeParcelable(this.video, flags);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    protected ResourceVm(Parcel in) {
        this.type = in.readInt();
        this.screenX = in.readInt();
        this.screenY = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.title = in.readString();
        this.path = in.readString();
        this.video = in.readParcelable(VideoModel.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ResourceVm> CREATOR = new ResourceVmCreator();

    public static ResourceVm createVideo(View view, String title, String path, VideoModel model) {
        ResourceVm resource = create(view, title, path);
        resource.video = model;
        // The type is set after create, so videos share the same location capture as images.
        resource.type = ResourceType.VIDEO;
        return resource;
    }

    public static ResourceVm fillLocation(ResourceVm resource, View view) {
        int[] location = new int[2];
        // The view must be laid out and attached. Otherwise the position and size come back as
        // zeros.
        view.getLocationOnScreen(location);
        resource.screenX = location[0];
        resource.screenY = location[1];
        resource.width = view.getWidth();
        resource.height = view.getHeight();
        return resource;
    }
}
