/*
 * Runs a full-screen pager over the images its presenter supplies, and mirrors their selection in
 * a tick button, a done count and a strip of thumbnails. The presenter decides each selection
 * change and answers through updateCheckState, which is the only place thumbnails are added or
 * removed after the first fill. showPage keeps the tick and the strip highlight in step with the
 * page in view. Pressing done returns a snapshot of the selected list.
 */
package com.vincent.fileselector.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.vincent.fileselector.R;
import com.vincent.fileselector.adapter.PreviewSelectedThumbnailAdapter;
import com.vincent.fileselector.config.ConfigKeys;
import com.vincent.fileselector.loader.entity.LocalMedia;
import com.vincent.fileselector.module.contract.ImageBrowserContract;
import com.vincent.fileselector.module.presenter.ImageBrowserPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页：大图翻页浏览选择页的图片（ImageBrowserPresenter 从 DataCache 读取），在此勾选或取消（经 RxBus 同步给选择页），
 * 底部一排已选图片的缩略图（点击跳到该图）；完成时把已选图片放进 Intent 返回（FileSelectPresenter.handleImageBrowserResult 读取）
 */
public class ImageBrowserActivity extends AppCompatActivity implements ImageBrowserContract.ImageBrowserView {

    private ImageBrowserContract.Presenter presenter;
    private PreviewSelectedThumbnailAdapter thumbnailAdapter;
    private ViewPager viewPager;
    private TextView tvPageNum;
    private TextView tvCheck;
    private TextView tvOk;
    /**
     * Both lists start empty and are later replaced, not filled, by showImages with the
     * presenter's own lists, so later counts read whatever that list holds.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_image_browser);
        viewPager = findViewById(R.id.viewPager);
        tvPageNum = findViewById(R.id.tvPageNum);
        tvCheck = findViewById(R.id.tvCheck);
        tvOk = findViewById(R.id.tvOk);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        tvOk.setOnClickListener(v -> finishWithResult());
        tvCheck.setOnClickListener(v -> {
            // Sends the current tick state; the presenter decides the new state and reports it
            // back through updateCheckState, so the button does not change itself here.
            int position = viewPager.getCurrentItem();
            presenter.toggleSelection(position, images.get(position).isChecked());
        });
        // Swiping and setCurrentItem both refresh the tick, page number and highlight through
        // showPage.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        // 缩略图条用自己的 LocalMedia（只带路径）：它的 selected 表示当前预览的那张，不能改动选择页条目的选中状态
        thumbnailAdapter = new PreviewSelectedThumbnailAdapter(this);
        RecyclerView thumbnails = findViewById(R.id.rvThumbnails);
        thumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnails.setAdapter(thumbnailAdapter);

        presenter = new ImageBrowserPresenter(this, getIntent().getExtras());
        getLifecycle().addObserver(presenter);
        RxBus.get().register(presenter);
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(presenter);
        super.onDestroy();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void showImages(int position, List<LocalMedia> items, List<LocalMedia> selected) {
        this.images = items;
        this.selected = selected;
        // Each selected item gets a fresh copy in the strip holding only its path and type.
        for (LocalMedia media : selected) {
            thumbnailAdapter.getItems().add(thumbnailOf(media));
        }
        thumbnailAdapter.notifyDataSetChanged();
        // A new adapter is set after images is replaced, because getCount reads that field.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(position, false);
        // Called directly because setCurrentItem does not report a page that is already current,
        // such as position 0 on a fresh pager.
        showPage(position);
    }

    @Override
    public void updateCheckState(boolean checked, LocalMedia item) {
        // The item passed in must be the object held in images, so that the indexOf check below
        // finds it by identity.
        item.setChecked(checked);
        if (checked) {
            thumbnailAdapter.addSelectedMedia(thumbnailOf(item));
        } else {
            // The strip copy is a different object from item, so it is looked up by path.
            thumbnailAdapter.removeMedia(findThumbnail(item));
        }
        // Only the page in view updates the button; a change for another page shows when that page
        // is opened.
        if (images.indexOf(item) == viewPager.getCurrentItem()) {
            tvCheck.setSelected(checked);
        }
        updateSelectedCount();
    }

    @Override
    public void showPreviewItem(LocalMedia item) {
        // A linear search by path; a path not among the images leaves the pager where it is.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getPath().equals(item.getPath())) {
                viewPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    /** 翻到第 position 张：页码、勾选框（与选择页的选中状态一致），缩略图条里高亮这一张 */
    private void showPage(int position) {
        LocalMedia item = images.get(position);
        // The tick is recomputed from selected on every visit, so selected is the value that
        // survives paging.
        item.setChecked(item.isSelected());
        tvCheck.setSelected(item.isChecked());
        // Page numbers are 1-based: position 2 of 5 images passes 3 and 5 to the format.
        tvPageNum.setText(getString(R.string.vw_page_num, position + 1, images.size()));
        LocalMedia thumbnail = findThumbnail(item);
        // Highlights the matching thumbnail, or clears the highlight when the image in view has no
        // thumbnail.
        if (thumbnail != null) {
            thumbnailAdapter.selectMedia(thumbnail);
        } else {
            thumbnailAdapter.clearSelection();
        }
        updateSelectedCount();
    }

    private void updateSelectedCount() {
        // Counts the shared selected list, not the thumbnails.
        tvOk.setText(selected.isEmpty() ? getString(R.string.vw_done) : getString(R.string.vw_done_count, selected.size()));
    }

    private LocalMedia thumbnailOf(LocalMedia media) {
        LocalMedia thumbnail = new LocalMedia();
        thumbnail.setPath(media.getPath());
        thumbnail.setMediaType(media.getMediaType());
        return thumbnail;
    }

    private LocalMedia findThumbnail(LocalMedia media) {
        for (LocalMedia thumbnail : thumbnailAdapter.getItems()) {
            if (thumbnail.getPath().equals(media.getPath())) {
                return thumbnail;
            }
        }
        return null;
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Copied into a new ArrayList, which Intent accepts through its Serializable overload;
        // this works because LocalMedia is Serializable, and the copy keeps later changes to
        // selected out of the result.
        data.putExtra(ConfigKeys.ImageBrowserKeys.SELECTED_IMAGES_EXTRA, new ArrayList<>(selected));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page builds a fresh ImageView and Glide loads the file path into it; the view
            // itself is the page key returned to the pager.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageBrowserActivity.this).load(images.get(position).getPath()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view the pager no longer needs, the same object instantiateItem
            // returned.
            container.removeView((View) object);
        }
    }
}
