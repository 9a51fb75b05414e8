/*
 * Shows local images and videos in a grid, with an optional camera cell at position 0 when the
 * config asks for it. With the camera shown, adapter position p maps to items[p - 1];
 * getItemCount(), getItemViewType() and onBindViewHolder() all apply this same offset, so they
 * must stay in step. The view type doubles as the layout to inflate, and every inflated cell is
 * given a height of one third of the display width. Each holder receives the config so it can
 * apply the selection rules.
 */
package com.vincent.fileselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vincent.fileselector.adapter.viewholder.CameraViewHolder;
import com.vincent.fileselector.adapter.viewholder.ImageSelectViewHolder;
import com.vincent.fileselector.adapter.viewholder.VideoSelectViewHolder;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.eunm.ItemViewType;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaAdapter extends BaseAdapter<LocalMedia, RecyclerView.ViewHolder> {

    /**
     * Read on every count, type and bind call, so changing showCamera needs a full refresh to keep
     * positions consistent.
     */
    private FileSelectionConfig config;

    public LocalMediaAdapter(Context context, List<LocalMedia> medias, FileSelectionConfig config) {
        super(context, medias);
        this.config = config;
    }

    public LocalMediaAdapter(Context context, FileSelectionConfig config) {
        this(context, new ArrayList<>(), config);
    }

    @Override
    public int getItemCount() {
        // Example: 10 media with the camera shown gives 11 rows.
        return config.isShowCamera() ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int i;
        if (position == 0 && config.isShowCamera()) return ItemViewType.CAMERA;
        // Skips the camera cell: with it shown, position 4 maps to items[3].
        if (config.isShowCamera()) {
            i = position - 1;
        } else {
            i = position;
        }
        // media type 1 is a video, 0 an image
        if (1 == items.get(i).getMediaType()) {
            return ItemViewType.VIDEO_PICK;
        } else if (items.get(i).getMediaType() == 0) {
            return ItemViewType.IMAGE_PICK;
        } else {
            return -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed straight to inflate(), so each ItemViewType constant used here
        // must be a layout resource id.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        adjustItemHeight(view);
        // Stays null if the view type matches none of the three branches.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ItemViewType.CAMERA) {
            viewHolder = new CameraViewHolder(view, config);
        }
        if (viewType == ItemViewType.IMAGE_PICK) {
            viewHolder = new ImageSelectViewHolder(view, config);
        }
        if (viewType == ItemViewType.VIDEO_PICK) {
            viewHolder = new VideoSelectViewHolder(view, config);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The camera holder gets no bind call; the media holders receive the adapter position, not
        // the list index.
        if (holder instanceof VideoSelectViewHolder) {
            LocalMedia localMedia = items.get(config.isShowCamera() ? position - 1 : position);
            ((VideoSelectViewHolder) holder).bind(localMedia, position);
        }
        if (holder instanceof ImageSelectViewHolder) {
            LocalMedia localMedia = items.get(config.isShowCamera() ? position - 1 : position);
            ((ImageSelectViewHolder) holder).bind(localMedia, position);
        }
    }

    /**
     * 重设item的高
     *
     * @param view item view
     */
    private void adjustItemHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Uses the full display width: a 1080-pixel-wide screen gives rows 360 pixels high.
            // Skipped when the inflated view has no layout params.
            int size = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            layoutParams.height = size / 3;
        }
    }
}
