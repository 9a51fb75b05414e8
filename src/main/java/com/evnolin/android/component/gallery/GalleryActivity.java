/*
 * Full-screen viewer started through start, which packs the paths and the starting index into a
 * GalleryVm extra and fades in. onCreate finishes at once when that extra is missing or has no
 * resources. Otherwise it builds the transition helper, the pager and a DefaultControlPanel, which
 * is attached to the pager and destroyed with the activity. takeEnter lets the page at the
 * starting index claim the entry transition once, and a back press passes the close to the
 * transition helper.
 */
package com.evnolin.android.component.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evnolin.android.component.gallery.animation.TransitionAnimator;
import com.evnolin.android.component.gallery.control.ControlPanel;
import com.evnolin.android.component.gallery.control.DefaultControlPanel;
import com.evnolin.android.component.gallery.control.PanelProvider;
import com.evnolin.android.component.gallery.model.GalleryVm;

import java.util.List;

/**
 * 全屏查看图片和视频：左右翻页、页码、保存图片
 */
public class GalleryActivity extends AppCompatActivity implements PanelProvider {
    private ControlPanel panel;
    private TransitionAnimator overlayHelper;
    private ViewPager2 pager;
    // 从缩略图进入的那一页，过渡动画只做一次
    private int enterIndex = -1;

    public static void start(Activity activity, List<String> paths, int currentIndex) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The key "gallery" must match the key read in onCreate.
        intent.putExtra("gallery", GalleryVm.fromPaths(paths, currentIndex));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.gallery_fade_in, R.anim.gallery_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryVm gallery = getIntent().getParcelableExtra("gallery");
        if (gallery == null || gallery.resources == null || gallery.resources.isEmpty()) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_activity);
        // Only on first creation; after recreation enterIndex stays -1, so the entry transition is
        // not replayed.
        if (savedInstanceState == null) {
            enterIndex = gallery.currentIndex;
        }
        overlayHelper = new TransitionAnimator(this);
        pager = findViewById(R.id.vpGallery);
        panel = new DefaultControlPanel();
        panel.attach(this, findViewById(R.id.flGalleryPanel), pager);
        panel.adjustMargins();
    }

    @Override
    public ControlPanel getPanel() {
        return panel;
    }

    public TransitionAnimator getOverlayHelper() {
        return overlayHelper;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /**
     * 该页是否从缩略图进入（只有第一次返回 true）
     */
    boolean takeEnter(int position) {
        // Example: with enterIndex 2, takeEnter(2) returns true and resets it to -1, so a second
        // takeEnter(2) returns false.
        if (position != enterIndex) {
            return false;
        }
        enterIndex = -1;
        return true;
    }

    @Override
    public void onBackPressed() {
        overlayHelper.finishWithTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early because the extra was missing.
        if (panel != null) {
            panel.destroy();
        }
        super.onDestroy();
    }
}
