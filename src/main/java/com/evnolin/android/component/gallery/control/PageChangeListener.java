/*
 * Reacts to the pager selecting a page. Every live fragment that implements PositionListener is
 * told the new position. The fragment whose key matches the selected item id decides whether the
 * save button shows, and the panel's counter is updated at the end.
 */
package com.evnolin.android.component.gallery.control;

import android.text.TextUtils;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evnolin.android.component.gallery.PositionListener;
import com.evnolin.android.component.gallery.VideoFragment;

class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    final DefaultControlPanel panel;

    PageChangeListener(DefaultControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // A null map returns before the counter update, so the page number stays unchanged for
        // that selection.
        LongSparseArray<Fragment> fragments = this.panel.adapter.getFragments();
        if (fragments == null) {
            return;
        }
        for (int i = 0, count = fragments.size(); i < count; i++) {
            Fragment fragment = fragments.valueAt(i);

            if (fragment instanceof PositionListener) {
                ((PositionListener) fragment).onPositionChange(position);
                // The adapter's item id links the selected position to its fragment. Video pages
                // and pages whose path is null or empty hide the save button.
                if (fragments.keyAt(i) == this.panel.adapter.getItemId(position)) {
                    if (fragment instanceof VideoFragment) {
                        this.panel.saveButton.setVisibility(View.GONE);
                    } else if (TextUtils.isEmpty(this.panel.gallery.resources.get(position).path)) {
                        this.panel.saveButton.setVisibility(View.GONE);
                    } else {
                        this.panel.saveButton.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        this.panel.onPageChanged(position);
    }
}
