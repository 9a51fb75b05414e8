/*
 * Screen that lists device images and videos in a three-column grid and returns the chosen ones to
 * its caller. FileSelectPresenter does the loading, selection and saved state; the activity serves
 * as its view, forwarding lifecycle, RxBus events, saved state and results from the camera and
 * browser screens, and mirroring its callbacks in the grid and the done button. When done is
 * tapped the selection is turned into three lists in the result Intent: all files, images only and
 * videos only.
 */
package com.vincent.fileselector.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.vincent.fileselector.DataCache;
import com.vincent.fileselector.R;
import com.vincent.fileselector.adapter.LocalMediaAdapter;
import com.vincent.fileselector.config.ConfigKeys;
import com.vincent.fileselector.config.FileSelectionConfig;
import com.vincent.fileselector.loader.entity.ImageFile;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.loader.entity.MediaFolder;
import com.vincent.fileselector.loader.entity.SelectedFile;
import com.vincent.fileselector.loader.entity.VideoFile;
import com.vincent.fileselector.module.contract.FileSelectContract;
import com.vincent.fileselector.module.presenter.FileSelectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片、视频选择页：列出设备媒体库（FileSelectPresenter 读取和选择），选中后把结果放进 Intent 返回给调用方
 */
public class FileSelectActivity extends AppCompatActivity implements FileSelectContract.FileSelectView {

    private FileSelectionConfig config;
    private FileSelectContract.Presenter presenter;
    private LocalMediaAdapter adapter;
    private TextView tvTitle;
    private TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_file_select);
        config = getIntent().getParcelableExtra(ConfigKeys.FileSelectKeys.CONFIG_EXTRA);
        // Without the extra a default config is used, so the screen still opens.
        if (config == null) config = new FileSelectionConfig();

        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tvTitle);
        tvOk = findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> finishWithResult());

        presenter = new FileSelectPresenter(config, this);
        // State is restored before counting and loading below, so a recreated screen shows the
        // earlier selection right away.
        if (savedInstanceState != null) presenter.restoreState(savedInstanceState);
        getLifecycle().addObserver(presenter);
        getLifecycle().addObserver(DataCache.getInstance());
        // Paired with the unregister in onDestroy so the presenter stops receiving bus events with
        // this screen.
        RxBus.get().register(presenter);

        adapter = new LocalMediaAdapter(this, config);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // The count is shown before loading, e.g. two restored selections label the button with 2.
        updateSelectedCount(presenter.getSelectedMedia().size(), config.getMaxImageNum());
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(presenter);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ConfigKeys.CameraKeys.IMAGE_REQUEST_CODE) {
            presenter.loadCachedImages();
        } else if (requestCode == ConfigKeys.CameraKeys.VIDEO_REQUEST_CODE) {
            presenter.loadCachedFiles();
        } else if (requestCode == ConfigKeys.ImageBrowserKeys.REQUEST_CODE && data != null) {
            presenter.handleImageBrowserResult(data);
        } else if (requestCode == ConfigKeys.VideoBrowserKeys.REQUEST_CODE && data != null) {
            presenter.handleVideoBrowserResult(data);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public <T> AutoDisposeConverter<T> autoDispose() {
        // Streams subscribed with this converter end with the activity's matching lifecycle event.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onFilesLoaded(List<MediaFolder<LocalMedia>> folders) {
        // Only the first folder is shown; an empty list leaves title and grid unchanged.
        if (folders.isEmpty()) return;
        tvTitle.setText(folders.get(0).getName());
        adapter.replaceAllItems(folders.get(0).getImages());
    }

    @Override
    public void onFilesRefreshed(List<MediaFolder<LocalMedia>> folders) {
        // A refresh updates the screen the same way as the first load.
        onFilesLoaded(folders);
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSingleSelectionChanged(LocalMedia oldMedia, LocalMedia newMedia) {
        // oldMedia is null when nothing was selected before.
        if (oldMedia != null) updateItem(oldMedia);
        updateItem(newMedia);
    }

    @Override
    public void updateItem(LocalMedia media) {
        int index = adapter.getItems().indexOf(media);
        // When the camera tile is shown it takes adapter position 0, so item index 0 is redrawn at
        // position 1.
        if (index >= 0) adapter.notifyItemChanged(config.isShowCamera() ? index + 1 : index);
    }

    @Override
    public void updateSelectedCount(int count, int maxNum) {
        // Zero shows the plain label and disables the button; e.g. 3 shows the label formatted
        // with 3.
        tvOk.setText(count == 0 ? getString(R.string.vw_done) : getString(R.string.vw_done_count, count));
        tvOk.setEnabled(count > 0);
    }

    private void finishWithResult() {
        ArrayList<SelectedFile> files = new ArrayList<>();
        ArrayList<ImageFile> images = new ArrayList<>();
        ArrayList<VideoFile> videos = new ArrayList<>();
        for (LocalMedia media : presenter.getSelectedMedia()) {
            files.add(new SelectedFile(media.getPath(), media.getMediaType()));
            // Media type 1 is treated as video and any other type as image; each item also lands
            // in the combined files list.
            if (media.getMediaType() == 1) {
                VideoFile video = new VideoFile();
                video.setPath(media.getPath());
                video.setDuration(media.getDuration());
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
        // The three extras sit in one Intent returned with RESULT_OK.
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
