/*
 * Shows the thumbnails of the currently selected media in the preview, with at most one
 * highlighted by a background image. The highlight is kept in two places: each LocalMedia's
 * selected flag and the public selectedMedia field, which bind() sets whenever it binds a flagged
 * item. As a result, selectMedia() and addSelectedMedia() only change flags and request redraws,
 * and the field catches up when the row rebinds. Taps are broadcast on RxBus under a string tag
 * carrying the holder's media, not through the base adapter's listener fields.
 */
package com.vincent.fileselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.vincent.fileselector.R;
import com.vincent.fileselector.adapter.viewholder.BaseViewHolder;
import com.vincent.fileselector.loader.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewSelectedThumbnailAdapter extends BaseAdapter<LocalMedia, PreviewSelectedThumbnailAdapter.ViewHolder> {
    /**
     * Points at the last bound item that had its selected flag set; set in bind() and cleared by
     * clearSelection() and removeMedia().
     */
    public LocalMedia selectedMedia;

    public PreviewSelectedThumbnailAdapter(Context context, List<LocalMedia> items) {
        super(context, items);
    }

    public PreviewSelectedThumbnailAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_image_preview_thumb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocalMedia localMedia = items.get(position);
        holder.bind(localMedia, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes the previous highlight first, then appends the new media already flagged, so only
     * one row shows the background.
     */
    public void addSelectedMedia(LocalMedia media) {
        clearSelection();
        media.setSelected(true);
        items.add(media);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The index is taken before removal so notifyItemRemoved() gets the old position. Media not in
     * the list is ignored, but selectedMedia is cleared in every case without unsetting any flag.
     */
    public void removeMedia(LocalMedia media) {
        selectedMedia = null;
        int index = items.indexOf(media);
        if (index < 0) return;
        items.remove(media);
        notifyItemRemoved(index);
    }

    /**
     * Does nothing unless a flagged item has been bound; otherwise it unflags that item and
     * redraws its row.
     */
    public void clearSelection() {
        if (selectedMedia != null) {
            selectedMedia.setSelected(false);
            notifyItemChanged(items.indexOf(selectedMedia));
            selectedMedia = null;
        }
    }

    /**
     * Changes only the flags: there is no redraw and selectedMedia is left as is, so rows update
     * on their next bind.
     */
    public void deselectAll() {
        for (LocalMedia localMedia : items) {
            localMedia.setSelected(false);
        }
    }

    /**
     * Returns early when the media is already the tracked one. selectedMedia is not set here; the
     * notifyItemChanged() call rebinds the row, and bind() sets it.
     */
    public void selectMedia(LocalMedia media) {
        if (media.equals(selectedMedia)) return;
        clearSelection();
        media.setSelected(true);
        notifyItemChanged(items.indexOf(media));
    }

    public class ViewHolder extends BaseViewHolder<LocalMedia> {
        public ImageView thumbnailImage;
        public ImageView backgroundImage;
        private LocalMedia media;

        public ViewHolder(View itemView) {
            super(itemView);
            this.thumbnailImage = itemView.findViewById(R.id.iv_image_preview_thumb);
            this.backgroundImage = itemView.findViewById(R.id.iv_bg);
            initListeners();
        }

        @Override
        public void initListeners() {
            // Sends whichever media this holder last bound, read at tap time.
            itemView.setOnClickListener(view -> RxBus.get().post("PreviewSelectedThumbnailClickEvent", media));
        }

        @Override
        public void bind(LocalMedia item, int index) {
            this.media = item;
            Glide.with(context).load(new File(item.getPath())).into(thumbnailImage);
            if (item.isSelected()) {
                // Binding has a side effect: it moves the adapter's selectedMedia to this item.
                selectedMedia = item;
            }
            backgroundImage.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
