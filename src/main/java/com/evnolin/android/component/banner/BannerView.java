/*
 * Banner widget built on a ViewPager whose internal adapter asks the creator for one BannerItem
 * per page and binds it to the matching BannerImage. Auto-play uses one Runnable: schedule cancels
 * any pending turn and posts a new one only when auto-play is on, there are at least two items and
 * the view is attached. Every page selection calls schedule again, so manual swipes restart the
 * interval, and detaching cancels it. The indicator view sits over the pager and receives the
 * forwarded page events.
 */
package com.evnolin.android.component.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnolin.android.component.banner.listener.ItemClickListener;
import com.evnolin.android.component.banner.model.BannerImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 翻页，可自动轮播、循环轮播，带指示器
 */
public class BannerView extends FrameLayout {
    private final ViewPager pager;
    private final List<BannerImage> items = new ArrayList<>();
    private BannerItemCreator creator;
    private BannerIndicator indicator;
    private ItemClickListener clickListener;
    private boolean autoPlay;
    private boolean cycle;
    /**
     * Delay in milliseconds between automatic turns; 3000 is three seconds.
     */
    private long intervalTime = 3000L;

    /**
     * A single shared instance, so removeCallbacks cancels exactly the pending turn.
     */
    private final Runnable turnPage = this::turnPage;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Skips positions outside the current item list.
                if (indicator != null && position < items.size()) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels, items.get(position));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null && position < items.size()) {
                    indicator.onPageSelected(position, items.get(position));
                }
                // Rescheduling here keeps auto-play going: turnPage does not repost itself, and
                // the selection it causes lands here and queues the next turn.
                schedule();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    // 翻到下一页，最后一页时循环模式回到第一页
    private void turnPage() {
        // Example: with 3 items on page 2, next is 3; in cycle mode it wraps to 0, and otherwise
        // nothing moves, no selection fires and auto-play stops.
        int next = pager.getCurrentItem() + 1;
        if (next >= items.size() && cycle) {
            next = 0;
        }
        if (next < items.size()) {
            pager.setCurrentItem(next);
        }
    }

    /**
     * Must be set before setData, because the adapter calls createItem without a null check.
     */
    public void setViewHolderLoader(BannerItemCreator creator) {
        this.creator = creator;
    }

    public void setIndicator(BannerIndicator indicator) {
        // An earlier indicator view is not removed, so each call adds one more view.
        this.indicator = indicator;
        View view = indicator.createView(getContext(), this);
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, indicator.getGravity()));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayMode(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setCycleMode(boolean cycle) {
        // Read at each turn, so a change applies to the next automatic turn.
        this.cycle = cycle;
    }

    public void setIntervalTime(long intervalTime) {
        // Does not reschedule; the new interval applies from the next schedule call.
        this.intervalTime = intervalTime;
    }

    public void setData(List<? extends BannerImage> data) {
        items.clear();
        items.addAll(data);
        // A fresh adapter makes the pager rebuild all pages and start again from page 0.
        pager.setAdapter(new ItemAdapter());
        if (indicator != null && !items.isEmpty()) {
            // Setting an adapter does not report a selection, so page 0 is announced to the
            // indicator here.
            indicator.onPageSelected(0, items.get(0));
        }
        schedule();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        // Example: auto-play on with one item posts nothing, since a single page has nowhere to
        // turn.
        if (autoPlay && items.size() > 1 && isAttachedToWindow()) {
            postDelayed(turnPage, intervalTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts auto-play once attached, because schedule posts nothing while the view is
        // detached.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn; onAttachedToWindow queues a new one.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class ItemAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Unchecked cast: nothing here checks that the item accepts BannerImage data.
            BannerItem<BannerImage> item = (BannerItem<BannerImage>) creator.createItem(container);
            item.bind(items.get(position));
            if (clickListener != null) {
                // The listener is read when the page is created, so setting it later reaches only
                // pages created afterwards.
                item.itemView.setOnClickListener(v -> clickListener.onItemClick(position));
            }
            container.addView(item.itemView);
            // The page view itself is the key object, which is what isViewFromObject compares.
            return item.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
