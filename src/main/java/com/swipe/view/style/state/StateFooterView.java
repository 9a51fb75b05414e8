/*
 * A row with a spinner and a text label that shows the load-more states: loading, tap to load, no
 * more, and failed with tap to retry. One click handler on the whole row sends the click to the
 * retry listener after a failure and to the load-more listener otherwise. onLoadMore forwards to
 * the OnLoadMoreListener when the row is bound. show() sets spinner visibility, text and the
 * failed flag together, so each state replaces the previous one completely.
 */
package com.swipe.view.style.state;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnolin.android.component.swipe.view.footer.StateFooter;
import com.evnolin.android.component.swipe.view.listener.OnLoadMoreListener;

/**
 * 加载更多的 footer：加载中、点击加载、没有更多、加载失败点击重试
 */
public class StateFooterView extends LinearLayout implements StateFooter {
    private final ProgressBar progressBar;
    private final TextView textView;
    private View.OnClickListener loadMoreClickListener;
    private View.OnClickListener retryClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean failed;

    public StateFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Row height is 48dp in pixels. The spinner is half of it and the text margin a quarter:
        // at density 2 these are 96, 48 and 24.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(height / 2, height / 2));
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = height / 4;
        addView(textView, params);
        setOnClickListener(v -> {
            // The listener is chosen when the click happens, from whichever state was shown last.
            View.OnClickListener listener = failed ? retryClickListener : loadMoreClickListener;
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 列表滚动到 footer（绑定时）调用，触发加载更多
     */
    public void onLoadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void show(boolean loading, String text, boolean failed) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        // Only showLoadFail passes true, so any other state turns retry-on-click off again.
        this.failed = failed;
    }

    /**
     * 非自动加载时的空闲状态，点击加载下一页
     */
    @Override
    public void showNoMore() {
        show(false, "点击加载更多", false);
    }

    /**
     * 已全部加载
     */
    @Override
    public void showLoadComplete() {
        show(false, "没有更多了", false);
    }

    @Override
    public void setLoadMoreClickListener(View.OnClickListener loadMoreClickListener) {
        this.loadMoreClickListener = loadMoreClickListener;
    }

    @Override
    public void setLoadRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public void showLoadFail() {
        show(false, "加载失败，点击重试", true);
    }

    @Override
    public void showLoading() {
        show(true, "正在加载…", false);
    }
}
