/*
 * Carries a reply's target id, reply type, text and chosen images between the edit and preview
 * screens as a Parcelable. writeToParcel and the protected Parcel constructor must handle the four
 * fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.u17173.challenge.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.vincent.fileselector.loader.entity.ImageFile;

import java.util.List;

/**
 * 表述：回复内容，用于编辑界面和预览界面进行内容传输
 */
public class ReplyContent implements Parcelable {
    // 回复id
    public String repliedObjId;
    // 回复类型
    public String replyType;
    // 实际发送内容
    public String content;
    // 图片
    public List<ImageFile> images;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.repliedObjId);
        dest.writeString(this.replyType);
        dest.writeString(this.content);
        // The images are written as a typed list so that createTypedArrayList with
        // ImageFile.CREATOR can read them back at this same position.
        dest.writeTypedList(this.images);
    }

    public ReplyContent() {
    }

    protected ReplyContent(Parcel in) {
        this.repliedObjId = in.readString();
        this.replyType = in.readString();
        this.content = in.readString();
        this.images = in.createTypedArrayList(ImageFile.CREATOR);
    }

    public static final Creator<ReplyContent> CREATOR = new Creator<ReplyContent>() {
        @Override
        public ReplyContent createFromParcel(Parcel source) {
            return new ReplyContent(source);
        }

        @Override
        public ReplyContent[] newArray(int size) {
            return new ReplyContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
