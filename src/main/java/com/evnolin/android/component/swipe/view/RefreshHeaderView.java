/*
 * Default header, a centred grey TextView 56dp tall, whose text follows SwipeLayout's callbacks.
 * While dragging it shows the pull hint short of its own height and the release hint past it. It
 * shows a refreshing message on onRefresh and a done message on onComplete, and returns to the
 * pull hint on onReset.
 */
package com.evnolin.android.component.swipe.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.evnolin.android.component.swipe.view.listener.OnRefreshCallback;
import com.evnolin.android.component.swipe.view.listener.SwipeResetCallback;
import com.evnolin.android.component.swipe.view.listener.SwipeStateListener;

/**
 * {@link SwipeLayout} 默认的刷新头部：一行提示文字
 */
class RefreshHeaderView extends TextView implements SwipeStateListener, OnRefreshCallback, SwipeResetCallback {
    private static final String PULL = "下拉刷新";
    private static final String RELEASE = "释放立即刷新";

    /**
     * Set by onRefresh; while it is true, onProgress leaves the refreshing text in place. onStart
     * and onReset clear it.
     */
    private boolean refreshing;

    RefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setHeight((int) (56 * getResources().getDisplayMetrics().density));
        setTextColor(0xFF999999);
        setText(PULL);
    }

    @Override
    public void onStart() {
        refreshing = false;
    }

    @Override
    public void onProgress(int rate, boolean isRize, boolean isFalls) {
        if (!refreshing) {
            // rate is the header offset in pixels. For example, a 56dp header at density 3 gives a
            // 168px threshold, so 170 shows the release text and 150 the pull text.
            String text = rate >= getHeight() ? RELEASE : PULL;
            // setText is skipped when the text is unchanged, so move events that stay on one side
            // cause no text update.
            if (!text.contentEquals(getText())) {
                setText(text);
            }
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onComplete() {
        setText("刷新完成");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        setText("正在刷新…");
    }

    @Override
    public void onReset() {
        refreshing = false;
        setText(PULL);
    }
}
