package com.vincent.fileselector.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vincent.fileselector.R;
import com.vincent.fileselector.config.ConfigKeys;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.SelectedFile;
import com.vincent.fileselector.loader.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频选择页：读取设备媒体库，选中后把结果放进 Intent 返回给调用方
 */
public class FileSelectActivity extends Activity {

    private FileSelectionConfig config;
    private final List<LocalMedia> medias = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_file_select);
        config = getIntent().getParcelableExtra(ConfigKeys.FileSelectKeys.CONFIG_EXTRA);
        if (config == null) config = new FileSelectionConfig();

        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        tvOk = findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> finishWithResult());

        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0);
        if (config.getSelectMode() == 3 && !config.isPreviewEnabled()) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
        }
        if (config.getSelectedMedia() != null) {
            for (LocalMedia chosen : config.getSelectedMedia()) {
                for (LocalMedia media : medias) {
                    if (media.getPath().equals(chosen.getPath()) && !selected.contains(media)) {
                        media.setSelected(true);
                        selected.add(media);
                    }
                }
            }
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(config.isPreviewEnabled()
                ? R.string.vw_all_videos : R.string.vw_all_images_and_videos);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new MediaAdapter());
        updateSelectedCount();
    }

    private void loadMedia(Uri uri, int mediaType) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(cursor.getString(0));
                media.setMediaType(mediaType);
                media.setPosition(medias.size());
                medias.add(media);
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.vw_load_file_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private int maxCount(LocalMedia media) {
        return media.getMediaType() == 1 ? config.getMaxVideoNum() : config.getMaxImageNum();
    }

    /** 点击一项：选中或取消，超过上限时提示 */
    void toggle(LocalMedia media) {
        if (media.isSelected()) {
            media.setSelected(false);
            selected.remove(media);
        } else {
            for (LocalMedia other : selected) {
                if (other.getMediaType() != media.getMediaType()) {
                    Toast.makeText(this, R.string.vw_ban_select_image_and_video, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (selected.size() >= maxCount(media)) {
                Toast.makeText(this, getString(R.string.vw_up_to_max, maxCount(media)), Toast.LENGTH_SHORT).show();
                return;
            }
            media.setSelected(true);
            selected.add(media);
        }
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        tvOk.setText(selected.isEmpty() ? getString(R.string.vw_done)
                : getString(R.string.vw_done_count, selected.size()));
        tvOk.setEnabled(!selected.isEmpty());
    }

    private void finishWithResult() {
        ArrayList<SelectedFile> files = new ArrayList<>();
        ArrayList<ImageFile> images = new ArrayList<>();
        ArrayList<VideoFile> videos = new ArrayList<>();
        for (LocalMedia media : selected) {
            files.add(new SelectedFile(media.getPath(), media.getMediaType()));
            if (media.getMediaType() == 1) {
                VideoFile video = new VideoFile();
                video.setPath(media.getPath());
                videos.add(video);
            } else {
                ImageFile image = new ImageFile();
                image.setPath(media.getPath());
                images.add(image);
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(ConfigKeys.FileSelectKeys.SELECTED_FILES_EXTRA, files);
        result.putParcelableArrayListExtra(ConfigKeys.FileSelectKeys.SELECTED_IMAGES_EXTRA, images);
        result.putParcelableArrayListExtra(ConfigKeys.FileSelectKeys.SELECTED_VIDEOS_EXTRA, videos);
        setResult(RESULT_OK, result);
        finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vw_item_media_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            LocalMedia media = medias.get(position);
            Glide.with(holder.itemView).load(media.getPath()).centerCrop().into(holder.ivThumb);
            holder.cbx.setChecked(media.isSelected());
            holder.tvType.setVisibility(media.getMediaType() == 1 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                toggle(media);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivThumb;
            final CheckBox cbx;
            final TextView tvType;

            Holder(View itemView) {
                super(itemView);
                ivThumb = itemView.findViewById(R.id.vw_iv_thumbnail);
                cbx = itemView.findViewById(R.id.cbx);
                tvType = itemView.findViewById(R.id.txt_duration);
            }
        }
    }
}
