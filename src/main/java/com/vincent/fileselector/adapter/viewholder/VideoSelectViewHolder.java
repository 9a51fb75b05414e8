/*
 * Grid cell for one video, built like the image cell. bind shows the formatted duration and a
 * Glide thumbnail and, unless the config hides video check boxes, a selection box with its shadow.
 * Taps post VIDEO_ITEM_CLICK for the cell and FILE_ITEM_CHECK for the box container on RxBus, each
 * carrying the bound LocalMedia.
 */
package com.vincent.fileselector.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnolin.android.player.util.TimeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.vincent.fileselector.R;
import com.vincent.fileselector.config.EventNames;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.entity.LocalMedia;

/**
 * 选择视频界面视频条目ViewHolder
 */
public class VideoSelectViewHolder extends BaseViewHolder<LocalMedia> {



    //图片
    public ImageView thumbnail;

    //选择框容器
    public FrameLayout selectLayout;

    //选择框
    public TextView checkBox;

    public TextView durationText;

    public View shadow;

    public RelativeLayout durationLayout;

    private FileSelectionConfig config;

    private Context context;

    public VideoSelectViewHolder(View itemView, FileSelectionConfig config) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.vw_iv_thumbnail);
        shadow = itemView.findViewById(R.id.shadow);
        checkBox = itemView.findViewById(R.id.cbx);
        selectLayout = itemView.findViewById(R.id.flSelectImage);
        durationText = itemView.findViewById(R.id.txt_duration);
        durationLayout = itemView.findViewById(R.id.layout_duration);
        context = itemView.getContext();
        this.config = config;
        // Runs after every findViewById, because the listeners use selectLayout.
        initListeners();
    }

    @Override
    public void initListeners() {

        // The lambdas read data when clicked, so they post the item bound most recently, or null
        // before the first bind.
        itemView.setOnClickListener(v -> RxBus.get().post(EventNames.VIDEO_ITEM_CLICK, data));
        selectLayout.setOnClickListener(v->RxBus.get().post(EventNames.FILE_ITEM_CHECK, data));

    }


    /**
     * 绑定数据到ViewHolder
     * @param media 为null时将会造成NullPointerException
     */
    @Override
    public void bind(LocalMedia media, int position) {
        super.bind(media, position);
        // The duration is divided by 1000 before formatting; for example, 65000 is passed to
        // formatTime as 65.
        durationText.setText(TimeUtils.formatTime(data.getDuration() / 1000));

        // When video boxes are hidden, the box and its shadow are both GONE.
        if (config.isHideVideoCheckBox()) {
            checkBox.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        }else{
            checkBox.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
            checkBox.setSelected(data.isSelected());
            // Only a selected item keeps its shadow visible; INVISIBLE still reserves the space.
            shadow.setVisibility(checkBox.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // A selected item shows its getNum value, for example "3", and an unselected one an
            // empty box.
            checkBox.setText(checkBox.isSelected() ? String.valueOf(media.getNum()) : "");
        }

        Glide.with(context).load(data.getPath())
                .apply(new RequestOptions().centerCrop())
                .into(thumbnail);
        // Stores the adapter position on the media object, so the click events carry it with the
        // item.
        media.setPosition(position);
    }

}
