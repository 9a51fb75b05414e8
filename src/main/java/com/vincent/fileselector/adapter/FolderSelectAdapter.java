/*
 * Shows one row per media folder, with the folder's first media as a thumbnail and a title built
 * from the folder name and its media count. A tap reports the row's adapter position through
 * OnFolderClickListener, and the receiver looks the folder up by that position. Thumbnails are
 * loaded with Glide, centre-cropped into the preview image.
 */
package com.vincent.fileselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vincent.fileselector.R;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.MediaFolder;

import java.util.ArrayList;
import java.util.List;

public class FolderSelectAdapter extends BaseAdapter<MediaFolder<LocalMedia>, FolderSelectAdapter.FolderPickViewHolder> {

    /**
     * Only one listener at a time; while it is null, taps do nothing.
     */
    private OnFolderClickListener folderClickListener;

    public FolderSelectAdapter(Context context, List<MediaFolder<LocalMedia>> folders) {
        super(context, folders);
    }

    /**
     * Starts empty; folders are added later through addAllItems() or replaceAllItems().
     */
    public FolderSelectAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public FolderPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_foler_pick, parent, false);
        return new FolderPickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderPickViewHolder holder, int position) {
        MediaFolder<LocalMedia> mediaFolder = items.get(position);
        // A folder with no media leaves the row's thumbnail and title untouched.
        if (mediaFolder.getMediaList().size() != 0) {
            String thumbnail = mediaFolder.getMediaList().get(0).getPath();
            holder.loadPreview(thumbnail);
            holder.setTitleAndCount(mediaFolder.getName(), mediaFolder.getMediaList().size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnFolderClickListener(OnFolderClickListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }

    public interface OnFolderClickListener {
        void onFolderClick(int currentPosition);
    }

    public class FolderPickViewHolder extends RecyclerView.ViewHolder {
        private ImageView previewImage;
        private TextView titleText;

        public FolderPickViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.iv_album_pick_preview_image);
            titleText = itemView.findViewById(R.id.tv_album_pick_preview_title);
            // The position is read when the tap happens, so it follows list changes made since
            // binding; RecyclerView gives NO_POSITION (-1) while the row is being laid out or
            // removed.
            itemView.setOnClickListener(view -> {
                if (folderClickListener != null) {
                    folderClickListener.onFolderClick(getAdapterPosition());
                }
            });
        }

        public void setTitleAndCount(String title, int count) {
            // The string resource is a format pattern taking the title first and the count second,
            // for example a folder name and 12.
            String value = String.format(context.getResources().getString(R.string.vw_file_size), title, count);
            titleText.setText(value);
        }

        public void loadPreview(String filePath) {
            Glide.with(context).load(filePath).apply(new RequestOptions().centerCrop()).into(previewImage);
        }

    }
}
