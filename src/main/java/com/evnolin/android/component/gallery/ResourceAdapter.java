/*
 * Backs a ViewPager2 with one fragment per entry of gallery.resources. VIDEO entries get a
 * VideoFragment and every other type gets an ImageFragment; each receives its resource and
 * position as arguments. Each created fragment is also kept in a position-keyed map so callers can
 * reach pages by position.
 */
package com.evnolin.android.component.gallery;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnolin.android.component.gallery.model.GalleryVm;
import com.evnolin.android.component.gallery.model.ResourceVm;

/**
 * 每个资源一页：图片页或视频页
 */
public class ResourceAdapter extends FragmentStateAdapter {
    private final GalleryVm gallery;
    private final LongSparseArray<Fragment> fragments = new LongSparseArray<>();

    public ResourceAdapter(FragmentActivity activity, GalleryVm gallery) {
        super(activity);
        this.gallery = gallery;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        ResourceVm resource = gallery.resources.get(position);
        Fragment fragment = resource.type == ResourceVm.ResourceType.VIDEO ? new VideoFragment() : new ImageFragment();
        fragment.setArguments(ResourceFragment.args(resource, position));
        // Keyed by position, so a later createFragment for the same position replaces the earlier
        // entry.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return gallery.resources.size();
    }

    public LongSparseArray<Fragment> getFragments() {
        return fragments;
    }
}
