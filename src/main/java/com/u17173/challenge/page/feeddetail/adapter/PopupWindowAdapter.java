/*
 * Fills a popup menu with the strings from model.images and handles a tap on a row by matching its
 * label text. Each label maps to one action: copy, delete, favorite, unfavorite, report, follow,
 * unfollow or share. After any non-empty label is handled, the adapter dismisses the popup passed
 * to setPopupWindow. Labels are matched by exact string, so the row labels must equal the case
 * strings in handleAction. Delete posts a bus event whose topic depends on model.type. Favorite,
 * unfavorite, report and follow run only when UserSession.needLogin() returns false.
 */
package com.u17173.challenge.page.feeddetail.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.android.component.tracker.Tracker;
import com.u17173.android.component.tracker.data.model.TrackerEvent;
import com.u17173.challenge.R;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.component.dialog.DialogShowHelper;
import com.u17173.challenge.feed.action.CollectAction;
import com.u17173.challenge.feed.action.FollowAction;
import com.u17173.challenge.page.feeddetail.components.report.ReportDialogFragment;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade;
import com.u17173.challenge.util.ClipboardHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {
    private List<String> items;
    private FeedDetailState model;
    private PopupWindow popupWindow;

    public PopupWindowAdapter(FeedDetailState model) {
        this.model = model;
        // Arrays.asList gives a fixed-size list backed by model.images, so rows cannot be added or
        // removed through items.
        items = Arrays.asList(model.images);
    }

    /**
     * Types 1 and 4 share one topic, and types 3 and 5 share another. Type 2 or any unlisted type
     * leaves topic null, so nothing is posted. The whole model is sent as the event payload.
     */
    private void postRemoveEvent() {
        String topic = null;
        switch (model.type) {
            case 0:
                topic = "reply_detail_remove_comment";
                break;
            case 1:
                topic = "feed_reply_remove_reply";
                break;
            case 3:
                topic = "feed_detail_remove_feed";
                break;
            case 4:
                topic = "feed_reply_remove_reply";
                break;
            case 5:
                topic = "feed_detail_remove_feed";
                break;
        }
        if (!TextUtils.isEmpty(topic)) {
            SmartBus.get().post(topic, model);
        }
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = items.get(position);
        holder.mTvItem.setText(item);
        // The listener captures this row's label, and handleAction dispatches on that label.
        holder.mTvItem.setOnClickListener(v -> handleAction(item));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popupwindow_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private void handleAction(String action) {
        // An empty label returns early, so the popup stays open.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "复制":
                copyText();
                break;
            case "删除":
                postRemoveEvent();
                break;
            case "收藏":
                // When login is needed, the action is skipped, but the code still falls through to
                // dismissing the popup below.
                if (!UserSession.needLogin()) {
                    CollectAction.Companion.getInstance().favorite(model.shareUrl);
                    // Tracker 埋点
                    TrackerEvent trackerEvent = new TrackerEvent();
                    trackerEvent.t = "click";
                    trackerEvent.n = "帖子收藏";
                    // Start and end time are both set to the same millisecond timestamp.
                    trackerEvent.et = trackerEvent.st = new Date().getTime();
                    trackerEvent.extraParamsMap = new HashMap<>();
                    // This assumes an activity is currently resumed; a null result would throw on
                    // getClass.
                    Activity activity = Smart.getApp().getCurrentResumedActivity();
                    trackerEvent.extraParamsMap.put("page", activity.getClass().getSimpleName());
                    trackerEvent.extraParamsMap.put("postId", model.shareUrl);
                    // The event type depends only on the resumed activity's simple class name.
                    // Every other page counts as the feed list.
                    if ("FeedDetailActivity".equals(activity.getClass().getSimpleName())) {
                        trackerEvent.extraParamsMap.put("type", "feed_detail");
                    } else {
                        trackerEvent.extraParamsMap.put("type", "feed_list");
                    }
                    Tracker.getInstance().trackEvent(trackerEvent);
                }
                break;
            case "取消收藏":
                if (!UserSession.needLogin()) {
                    CollectAction.Companion.getInstance().unfavorite(model.shareUrl);
                }
                break;
            case "举报":
                if (!UserSession.needLogin()) {
                    DialogShowHelper.showDialogSafely(ReportDialogFragment.Factory.newInstance(model.replyCount, model.title));
                }
                break;
            case "取消关注":
                // Unfollow has no login check, unlike follow below. Both use model.feedId as the
                // target.
                FollowAction.Companion.getInstance().showUnfollowDialog(model.feedId);
                break;
            case "关注":
                if (!UserSession.needLogin()) {
                    FollowAction.Companion.getInstance().followUser(model.feedId);
                }
                break;
            case "分享":
                // Share runs without a login check and records the same kind of tracker event as
                // favorite.
                CommonShareFacade.showFeedShare(model.shareVm);
                // Tracker 埋点
                TrackerEvent trackerEvent = new TrackerEvent();
                trackerEvent.t = "click";
                trackerEvent.n = "帖子分享";
                trackerEvent.et = trackerEvent.st = new Date().getTime();
                trackerEvent.extraParamsMap = new HashMap<>();
                Activity activity = Smart.getApp().getCurrentResumedActivity();
                trackerEvent.extraParamsMap.put("page", activity.getClass().getSimpleName());
                trackerEvent.extraParamsMap.put("postId", model.shareUrl);
                // 根据当前页面类型做不同的判定
                if ("FeedDetailActivity".equals(activity.getClass().getSimpleName())) {
                    trackerEvent.extraParamsMap.put("type", "feed_detail");
                } else {
                    trackerEvent.extraParamsMap.put("type", "feed_list");
                }
                Tracker.getInstance().trackEvent(trackerEvent);
                break;
        }

        // The popup closes for every non-empty label, including labels that match no case and
        // actions blocked by the login check.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Copies model.content to the clipboard and confirms with a toast.
     */
    private void copyText() {
        ClipboardHelper.getInstance().setText(model.content);
        ToastHelper.show(Smart.getApp().getString(R.string.user_copy_text_completed));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        TextView mTvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
