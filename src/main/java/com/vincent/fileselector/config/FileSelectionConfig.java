/*
 * Parcelable set of selection options that FileSelectionBuilder fills and that the view holders
 * read. It holds the select mode, the camera item flag, check box visibility, count, duration and
 * size caps, the preselected media and the preview flag. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and types, because a Parcel carries no field
 * names. Any field left unset keeps its default, and preselected images arrive as ImageFile but
 * are stored as LocalMedia.
 */
package com.vincent.fileselector.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.converter.ImageFileConverter;

import java.util.LinkedList;
import java.util.List;

public class FileSelectionConfig implements Parcelable {


    //选择模式
    private int selectMode = 3;

    //是否需要拍照、摄像按钮（默认不需要）
    private boolean showCamera = false;

    //是否隐藏图片选择框(默认false)
    private boolean hideImageCheckBox = false;

    //是否隐藏视频选择框(默认false)
    private boolean hideVideoCheckBox = false;

    //最大选择图片数目(默认9张)
    private int maxImageNum = 9;

    //最大选择视频数目(默认15个)
    private int maxVideoNum = 15;
    /**
     * Null until setSelectedImages runs; a null argument there becomes an empty list.
     */
    private List<LocalMedia> selectedMedia;//已经选择的照片

    /**
     * Defaults to Long.MAX_VALUE, the largest long value, as maxFileSize does.
     */
    private long maxVideoDuration = Long.MAX_VALUE;

    //总文件的最大尺寸
    private long maxFileSize = Long.MAX_VALUE;

    //是否在选择之前预览
    private boolean previewEnabled = false;

    public FileSelectionConfig() {

    }

    public FileSelectionConfig setMaxVideoNum(int maxVideoNum) {
        this.maxVideoNum = maxVideoNum;
        return this;
    }

    public FileSelectionConfig setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public FileSelectionConfig setHideImageCheckBox(boolean hideImageCheckBox) {
        this.hideImageCheckBox = hideImageCheckBox;
        return this;
    }

    public FileSelectionConfig setHideVideoCheckBox(boolean hideVideoCheckBox) {
        this.hideVideoCheckBox = hideVideoCheckBox;
        return this;
    }

    public FileSelectionConfig setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public FileSelectionConfig setMaxImageNum(int maxImageNum) {
        this.maxImageNum = maxImageNum;
        return this;
    }

    public int getMaxVideoNum() {
        return maxVideoNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public long getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMaxImageNum() {
        return maxImageNum;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public List<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isHideImageCheckBox() {
        return hideImageCheckBox;
    }

    public boolean isHideVideoCheckBox() {
        return hideVideoCheckBox;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectMode);
        // Each boolean is written as one byte, 1 or 0, and read back as true when it is not 0.
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideImageCheckBox ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideVideoCheckBox ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxImageNum);
        dest.writeInt(this.maxVideoNum);
        // A null list is written as a marker that createTypedArrayList reads back as null, so the
        // unset state survives the round trip.
        dest.writeTypedList(this.selectedMedia);
        dest.writeLong(this.maxVideoDuration);
        dest.writeLong(this.maxFileSize);
        dest.writeByte(this.previewEnabled ? (byte) 1 : (byte) 0);
    }

    /**
     * 设置已选择的图片，传入的是ImageFile列表，
     * 内部全部转化为LocalMedia
     */
    public void setSelectedImages(List<ImageFile> selectedImages) {
        if (selectedImages == null){
            this.selectedMedia = new LinkedList<>();
            return;
        }
        // Each ImageFile is converted to LocalMedia by ImageFileConverter, replacing any list set
        // earlier.
        this.selectedMedia = ImageFileConverter.toLocalMediaList(selectedImages);
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setMaxVideoDuration(long maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    /**
     * Reads in the exact order writeToParcel writes, so a new field must be added at the same
     * place in both methods.
     */
    protected FileSelectionConfig(Parcel in) {
        this.selectMode = in.readInt();
        this.showCamera = in.readByte() != 0;
        this.hideImageCheckBox = in.readByte() != 0;
        this.hideVideoCheckBox = in.readByte() != 0;
        this.maxImageNum = in.readInt();
        this.maxVideoNum = in.readInt();
        // LocalMedia.CREATOR rebuilds each element of the list.
        this.selectedMedia = in.createTypedArrayList(LocalMedia.CREATOR);
        this.maxVideoDuration = in.readLong();
        this.maxFileSize = in.readLong();
        this.previewEnabled = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild the class from a Parcel.
     */
    public static final Creator<FileSelectionConfig> CREATOR = new FileSelectionConfigCreator();


}
