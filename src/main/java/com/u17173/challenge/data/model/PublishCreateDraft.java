/*
 * A publish draft: content, an optional video, images, selected tag ids and selected special tags.
 * It can be mapped from JSON and passed through a Parcel, where the constructor reads the fields
 * in the same order that writeToParcel writes them.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.VideoFile;

import java.util.ArrayList;
import java.util.HashSet;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishCreateDraft implements Parcelable {
    public String id;
    public String content;
    public VideoFile videoFile;
    /**
     * Written as a typed list, so a null list reads back as null.
     */
    public ArrayList<ImageFile> imageFileList;
    /**
     * Both sets are sent through Java serialization, so every element, SpecialTag included, has to
     * be Serializable or writing fails.
     */
    public HashSet<String> selectTagIdSet;
    public HashSet<SpecialTag> selectedSpecialTagSet;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeParcelable(this.videoFile, flags);
        dest.writeTypedList(this.imageFileList);
        dest.writeSerializable(this.selectTagIdSet);
        dest.writeSerializable(this.selectedSpecialTagSet);
    }

    public PublishCreateDraft() {
    }

    protected PublishCreateDraft(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.videoFile = in.readParcelable(VideoFile.class.getClassLoader());
        this.imageFileList = in.createTypedArrayList(ImageFile.CREATOR);
        // Unchecked casts; the element types are not verified when the sets are read back.
        this.selectTagIdSet = (HashSet<String>) in.readSerializable();
        this.selectedSpecialTagSet = (HashSet<SpecialTag>) in.readSerializable();
    }

    public static final Creator<PublishCreateDraft> CREATOR = new Creator<PublishCreateDraft>() {
        @Override
        public PublishCreateDraft createFromParcel(Parcel source) {
            return new PublishCreateDraft(source);
        }

        @Override
        public PublishCreateDraft[] newArray(int size) {
            return new PublishCreateDraft[size];
        }
    };
}
