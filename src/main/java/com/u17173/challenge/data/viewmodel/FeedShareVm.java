/*
 * Carries what sharing a post needs and implements Parcelable, so it can be written to and rebuilt
 * from an Android Parcel. A Parcel stores values with no field names. writeToParcel and the
 * protected Parcel constructor must therefore handle the same fields in the same order with
 * matching types. CREATOR is the static entry the framework calls to rebuild an instance or
 * allocate an array.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnolin.android.component.ninegridimageview.model.ImageInfo;
import com.u17173.challenge.data.model.FeedDetail;

import java.util.ArrayList;

/**
 * 动弹分享数据模型
 */
public class FeedShareVm implements Parcelable {

    public String postType;        // 动弹类型
    public String feedId;        // 动弹 ID
    public SourceVm sourceVm;
    public FeedDetail.LinkPostSource linkSource;        // 链接卡片
    public ArrayList<ImageInfo> imageVms;
    public VideoVm videoVm;
    public FeedTopVm topVm;         // top 图标
    public FeedTopicVm topicVm;         // top 话题
    public Bitmap shareBitmap;      // 分享 图片
    public String shareCircleName;      // 分享 圈子
    public String shareTopicName;       // 分享 话题标签
    public boolean isPass;
    public int videoSize;
    public String title;

    public String content;
    /**
     * Empty constructor for building the object field by field before it is parceled.
     */
    public FeedShareVm() {
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: postType, feedId, sourceVm, linkSource, imageVms, videoVm, topVm, topicVm,
        // shareBitmap, circle name, topic name, isPass, videoSize, content, title. The constructor
        // below reads in this same order.
        dest.writeString(this.postType);
        dest.writeString(this.feedId);
        dest.writeParcelable(this.sourceVm, flags);
        dest.writeParcelable(this.linkSource, flags);
        // writeTypedList writes the list size, or -1 for a null list, then each element. It pairs
        // with createTypedArrayList on the reading side.
        dest.writeTypedList(this.imageVms);
        dest.writeParcelable(this.videoVm, flags);
        dest.writeParcelable(this.topVm, flags);
        dest.writeParcelable(this.topicVm, flags);
        dest.writeParcelable(this.shareBitmap, flags);
        dest.writeString(this.shareCircleName);
        dest.writeString(this.shareTopicName);
        // Stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPass ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoSize);
        // content comes before title here although title is declared after it. The constructor
        // reads them in the same order, so changing only one side would swap the two strings.
        dest.writeString(this.content);
        dest.writeString(this.title);

    }

    /**
     * Rebuilds each field in the exact order writeToParcel wrote it.
     */
    protected FeedShareVm(Parcel in) {
        this.postType = in.readString();
        this.feedId = in.readString();
        // Each nested Parcelable is read with its own class's loader, so the framework can find
        // that class to rebuild it.
        this.sourceVm = in.readParcelable(SourceVm.class.getClassLoader());
        this.linkSource = in.readParcelable(FeedDetail.LinkPostSource.class.getClassLoader());
        this.imageVms = in.createTypedArrayList(ImageInfo.CREATOR);
        this.videoVm = in.readParcelable(VideoVm.class.getClassLoader());
        this.topVm = in.readParcelable(FeedTopVm.class.getClassLoader());
        this.topicVm = in.readParcelable(FeedTopicVm.class.getClassLoader());
        this.shareBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.shareCircleName = in.readString();
        this.shareTopicName = in.readString();
        // Any nonzero byte reads back as true.
        this.isPass = in.readByte() != 0;
        this.videoSize = in.readInt();
        this.content = in.readString();
        this.title = in.readString();
    }

    /**
     * The framework looks up this field by its name, CREATOR, so it must stay public static final.
     * newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<FeedShareVm> CREATOR = new Parcelable.Creator<FeedShareVm>() {
        @Override
        public FeedShareVm createFromParcel(Parcel source) {
            return new FeedShareVm(source);
        }

        @Override
        public FeedShareVm[] newArray(int size) {
            return new FeedShareVm[size];
        }
    };
}
