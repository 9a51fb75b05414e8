/*
 * Base class for gallery pages. It reads the resource and position from arguments built by args,
 * and asks GalleryActivity once in onCreate whether this page is the entry page. Subclasses use
 * shouldLoadFirst to decide whether to animate from the thumbnail, isCurrent to compare their
 * position with the activity's current item, and the loaded flag to record that loading finished.
 */
package com.evnolin.android.component.gallery;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnolin.android.component.gallery.animation.TransitionAnimator;
import com.evnolin.android.component.gallery.model.ResourceVm;

/**
 * 图库中的一页
 */
public abstract class ResourceFragment extends Fragment implements PositionListener {
    private ResourceVm resourceVm;
    private int position;
    private boolean first;
    private boolean loaded;

    /**
     * These keys must match the ones read back in onCreate.
     */
    static Bundle args(ResourceVm resource, int position) {
        Bundle args = new Bundle();
        args.putParcelable("resource", resource);
        args.putInt("position", position);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceVm = requireArguments().getParcelable("resource");
        position = requireArguments().getInt("position");
        // Must run while attached to a GalleryActivity, or the cast fails. The answer is stored,
        // so later checks do not ask the activity again.
        first = ((GalleryActivity) requireActivity()).takeEnter(position);
    }

    public ResourceVm getResourceVm() {
        return resourceVm;
    }

    public TransitionAnimator getOverlayHelper() {
        return ((GalleryActivity) requireActivity()).getOverlayHelper();
    }

    /**
     * 是否从缩略图位置过渡进入
     */
    public boolean shouldLoadFirst() {
        // True only for the entry page, and only when resourceVm.hasSize() is true.
        return first && resourceVm.hasSize();
    }

    public boolean isCurrent() {
        // Returns false once detached instead of throwing, because it is also reached from load
        // callbacks that can arrive late.
        return getActivity() != null && ((GalleryActivity) getActivity()).getCurrentItem() == position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void onPositionChange(int position) {
    }
}
