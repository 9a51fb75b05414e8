/*
 * Reads a GalleryVm from the activity's intent, inflates the control layout into the given
 * container, and drives the pager adapter, page counter, delete button and save button from that
 * one gallery object. attach must run first: it sets the activity, pager, gallery, views and the
 * RxPermissions instance that saveImage needs, and it stops early, after finishing the activity,
 * when the intent carries no gallery. Deleting removes items from gallery.resources and remembers
 * them, and destroy posts that list on SmartBus. Saving copies a local file, or a Glide download,
 * into a folder under the public Pictures directory and then asks the media scanner to index it.
 */
package com.evnolin.android.component.gallery.control;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.component.gallery.R;
import com.evnolin.android.component.gallery.ResourceAdapter;
import com.evnolin.android.component.gallery.model.GalleryVm;
import com.evnolin.android.component.gallery.model.ResourceVm;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DefaultControlPanel implements ControlPanel {

    /**
     * Package-private because PageChangeListener, SaveErrorConsumer and SaveTarget read these
     * fields directly through the panel.
     */
    FragmentActivity activity;
    private ViewPager2 pager;
    private TextView pageNumberView;
    private View deleteButton;
    View saveButton;
    GalleryVm gallery;
    ResourceAdapter adapter;
    private RxPermissions permissions;

    /**
     * Holds the items removed by deleteCurrent, in deletion order, so destroy can report them all
     * at once.
     */
    private List<ResourceVm> deletedItems = new ArrayList<>();

    @Override
    public void destroy() {
        // Nothing is posted when no item was deleted, so listeners on "gallery_delete_images" only
        // hear about real removals.
        if (this.deletedItems.size() > 0) {
            SmartBus.get().post("gallery_delete_images", this.deletedItems);
        }
    }

    /**
     * The adapter is built over the same gallery object, so removing from gallery.resources and
     * calling notifyDataSetChanged is enough to update the pages.
     */
    private void initViews(View container) {
        this.adapter = new ResourceAdapter(this.activity, this.gallery);
        this.pager.setAdapter(this.adapter);

        this.pageNumberView = container.findViewById(R.id.tvPageNumber);
        // With zero or one resource the counter is hidden. INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (this.gallery.resources.size() <= 1) {
            this.pageNumberView.setVisibility(View.INVISIBLE);
        }

        this.deleteButton = container.findViewById(R.id.btnDel);
        if (!this.gallery.canDelete) {
            this.deleteButton.setVisibility(View.GONE);
        }

        this.saveButton = container.findViewById(R.id.btnSave);
        if (!this.gallery.canSave) {
            this.saveButton.setVisibility(View.GONE);
        }

        // Seeds the counter before any page callback fires. For example, currentIndex 2 with 5
        // resources shows "3/5".
        onPageChanged(this.gallery.currentIndex);
    }

    private void animateCurrentItem() {
        ResourceVm item = this.gallery.resources.get(this.gallery.currentIndex);
        ValueAnimator loadMediaAnimator = ValueAnimator.ofFloat(item.screenX, 0);


    }


    @Override
    public void attach(FragmentActivity activity, ViewGroup container, ViewPager2 pager) {
        this.activity = activity;
        this.pager = pager;

        // When the intent has no gallery, loadGallery has already finished the activity. Returning
        // here leaves the views, listeners and permissions unset.
        loadGallery(activity.getIntent());
        if (this.gallery == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot true, inflate returns the container itself, so initViews searches the
        // whole container for the buttons and the counter.
        View view = inflater.inflate(R.layout.gallery_control_panel, container, true);

        initViews(view);
        bindListeners();
        // Created last. Only saveImage uses it, and saveImage is reached through the save button's
        // click handler.
        permissions = new RxPermissions(activity);
    }

    private void deleteCurrent() {
        // Uses the pager's current position, the page on screen. The bounds check also covers a
        // list emptied by earlier deletions.
        int pagerCurrentItem = this.pager.getCurrentItem();
        if (pagerCurrentItem < 0 || pagerCurrentItem >= this.gallery.resources.size()) {
            return;
        }

        ResourceVm deleteItem = this.gallery.resources.get(pagerCurrentItem);
        deletedItems.add(deleteItem);

        // Removing shifts later items down one index. notifyDataSetChanged then makes the adapter
        // rebuild its pages from the shortened list.
        this.gallery.resources.remove(pagerCurrentItem);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void adjustMargins() {
        Resources res = activity.getResources();
        ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) this.pageNumberView.getLayoutParams());

        // The navigation bar height is added to each dimension. For example, a 48px bar plus a
        // 20px dimension gives a 68px bottom margin.
        int statusBarHeight = ImmersionBar.getNavigationBarHeight(activity);
        lp.bottomMargin = (int) (statusBarHeight + res.getDimension(R.dimen.gallery_page_number_margin_bottom));

        lp = ((ViewGroup.MarginLayoutParams) this.saveButton.getLayoutParams());
        lp.bottomMargin = (int) (statusBarHeight + res.getDimension(R.dimen.gallery_save_margin_bottom));
    }

    public void showPageNumber(int current) {
        // The total is read from the live list, so after a deletion 3 of 5 items becomes "3/4" on
        // the next update.
        this.pageNumberView.setText(current + "/" + this.gallery.resources.size());
    }

    private void bindListeners() {
        // Click handlers are bound only when the matching flag allows it. initViews has already
        // hidden the buttons that are not allowed.
        if (this.gallery.canDelete) {
            this.deleteButton.setOnClickListener(v -> {
                deleteCurrent();
            });
        }

        if (this.gallery.canSave) {
            this.saveButton.setOnClickListener(v -> {
                // Guards against a position past the end after deletions shortened the list.
                if (this.pager.getCurrentItem() >= this.gallery.resources.size()) {
                    return;
                }
                String url = this.gallery.resources.get(this.pager.getCurrentItem()).path;
                // The last dot in the whole path supplies the extension, so "dir/photo.png"
                // becomes "<millis>.png". With no dot, the name is just the millisecond count.
                int dotIndex = url.lastIndexOf(".");
                String fileName = System.currentTimeMillis() + (dotIndex >= 0 ? url.substring(dotIndex) : "");

                // A path that names a local file is copied directly. Anything else is downloaded
                // into Glide's cache, and SaveTarget passes that file to saveImage.
                File file = new File(url);
                if (file.isFile()) {
                    saveImage(file, fileName);
                } else {
                    Glide.with(this.activity)
                            .downloadOnly()
                            .load(url)
                            .into(new SaveTarget(this, fileName));
                }
            });
        }

        // The callback is registered before setCurrentItem, so the initial selection also runs its
        // counter and save-button logic.
        this.pager.registerOnPageChangeCallback(new PageChangeListener(this));
        this.pager.setCurrentItem(this.gallery.currentIndex, false);
    }


    private void loadGallery(Intent intent) {
        // Expects the gallery under the "gallery" extra. Any other key or type gives null here.
        this.gallery = intent.getParcelableExtra("gallery");
        if (this.gallery == null) {
            ActivityCompat.finishAfterTransition(this.activity);
        }
    }

    public void onPageChanged(int position) {
        // Pager positions start at 0 and the counter starts at 1.
        showPageNumber(position + 1);
    }

    /**
     * Emits the permission result. A denial shows a hint toast and throws, which ends the chain in
     * SaveErrorConsumer. A grant passes the file on to be copied on the io scheduler, broadcast to
     * the media scanner, and confirmed by a toast on the main thread.
     */
    public void saveImage(File resource, final String fileName) {
        this.permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .map((granted) -> {
                    if (!granted) {
                        Toast.makeText(this.activity, "请允许读写权限，否则无法保存图片", Toast.LENGTH_SHORT).show();
                        throw new Exception();
                    } else {
                        return resource;
                    }
                }).subscribeOn(Schedulers.io()).map((file) -> {
            // fileName is a bare name, so its last path segment is the name itself.
            Uri uri = Uri.parse(fileName);
            File extDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File appDir = new File(extDir, "ExampleGallery");
            // mkdirs does nothing when the folder already exists. Its result is not checked.
            appDir.mkdirs();
            File copy = new File(appDir, uri.getLastPathSegment());
            copyFile(file.getAbsolutePath(), copy.getAbsolutePath());
            return copy;
        }).doOnNext((file) -> {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            this.activity.sendBroadcast(intent);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Toast.makeText(this.activity, "已保存至图库", Toast.LENGTH_SHORT).show();
        }, new SaveErrorConsumer(this));
    }

    /**
     * Copies the file in 1444-byte chunks. If the source does not exist, it returns without error,
     * so the chain still reports success. Stream exceptions reach the Rx error consumer.
     */
    public void copyFile(String oldPath, String newPath) throws Exception {
        File dest = new File(oldPath);
        if (dest.exists()) {
            FileInputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1444];
            int length;
            while ((length = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, length);
            }

            inStream.close();
            fs.close();
        }
    }
}
