/*
 * Grid cell for one image. bind loads the thumbnail through Glide, shows the GIF tag for GIF media
 * and, unless the config hides image check boxes, shows a selection box with its shadow. Clicks
 * are not handled here but posted on RxBus: tapping the cell posts IMAGE_ITEM_CLICK and tapping
 * the box container posts FILE_ITEM_CHECK, both carrying the currently bound LocalMedia.
 */
package com.vincent.fileselector.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hwangjr.rxbus.RxBus;
import com.vincent.fileselector.R;
import com.vincent.fileselector.config.EventNames;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.entity.LocalMedia;

/**
 * 选择图片界面图片条目ViewHolder
 */
public class ImageSelectViewHolder extends BaseViewHolder<LocalMedia> {


    //图片
    public ImageView thumbnail;

    //选择框容器
    public FrameLayout selectLayout;

    //选择框
    public TextView checkBox;

    //是否为GIF的标签
    public TextView gifTag;

    public View shadow;

    private FileSelectionConfig config;

    private Context context;

    public ImageSelectViewHolder(View itemView, FileSelectionConfig config) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.vw_iv_thumbnail);
        shadow = itemView.findViewById(R.id.shadow);
        checkBox = itemView.findViewById(R.id.cbx);
        selectLayout = itemView.findViewById(R.id.flSelectImage);
        context = itemView.getContext();
        this.config = config;
        //此Tag是gif独有
        gifTag = itemView.findViewById(R.id.tv_gif);
        // Runs after every findViewById, because the listeners use selectLayout.
        initListeners();

    }

    @Override
    public void initListeners() {
        // The lambdas read data when clicked, so they always post the item bound most recently, or
        // null before the first bind.
        itemView.setOnClickListener(v -> RxBus.get().post(EventNames.IMAGE_ITEM_CLICK, data));
        selectLayout.setOnClickListener(v->RxBus.get().post(EventNames.FILE_ITEM_CHECK, data));
    }


    /**
     * 绑定数据到ViewHolder
     * @param media 为null时将会造成NullPointerException
     */
    @Override
    public void bind(LocalMedia media, int position) {
        super.bind(media, position);
        // When hidden, both the box and its shadow are GONE, so selection state is not shown at
        // all.
        if (config.isHideImageCheckBox()) {
            checkBox.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        }else{
            checkBox.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
            checkBox.setSelected(data.isSelected());
            // A selected item shows its getNum value and an unselected one an empty box; for
            // example, a selected item with getNum 2 shows "2".
            checkBox.setText(checkBox.isSelected() ? String.valueOf(media.getNum()) : "");
            // The shadow stays visible only for a selected item; INVISIBLE keeps its layout space
            // while hiding it.
            shadow.setVisibility(checkBox.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }

        Glide.with(context).load(data.getPath())
                .apply(new RequestOptions().centerCrop())
                .into(thumbnail);

        gifTag.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
        // Records the adapter position on the media object itself, so the object posted by the
        // click events carries its current position.
        media.setPosition(position);
    }



}
