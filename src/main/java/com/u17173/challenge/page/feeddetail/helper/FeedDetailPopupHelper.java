/*
 * Builds and shows the action popups on the feed detail page. The three build methods each fill a
 * FeedDetailState whose images array holds the menu labels, chosen from the logged-in user and the
 * item's owner. showPopup or showAnchoredPopup then inflates a RecyclerView list through
 * PopupWindowAdapter, sizes a PopupWindow to one row per label, and places it. The place is either
 * an absolute position read from the state or above or below the anchor view. The activity is held
 * only through a WeakReference, so the helper does not keep it alive, and each build replaces the
 * previous popupWindow field.
 */
package com.u17173.challenge.page.feeddetail.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.data.viewmodel.FeedShareVm;
import com.u17173.challenge.page.feeddetail.adapter.PopupWindowAdapter;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.util.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


public class FeedDetailPopupHelper {

    private WeakReference<Activity> activityRef;
    private PopupWindow popupWindow;
    /**
     * Parent view for showAtLocation in showPopup; null when the one-argument constructor is used.
     */
    private ViewGroup parentView;

    public FeedDetailPopupHelper(Activity activity) {
        this(activity, null);
    }

    public FeedDetailPopupHelper(Activity activity, ViewGroup parentView) {
        activityRef = new WeakReference<>(activity);
        this.parentView = parentView;
    }

    private String getFavoriteLabel(String status) {
        // Any status other than "favorite", null included, gets the plain "favorite" label.
        if ("favorite".equals(status)) {
            return "取消收藏";
        }
        return "收藏";
    }

    private String getFollowLabel(String status) {
        // Only the exact status "unfollowed" yields "follow"; anything else, null included, yields
        // "unfollow".
        if ("unfollowed".equals(status)) {
            // 未关注
            return "关注";
        }
        return "取消关注";
    }

    public FeedDetailState buildForFeed(View anchorView, CountVm data, int popupType, FeedShareVm shareVm) {
        if (data == null) {
            return null;
        }

        // feedId is filled from data.userId, and title and shareUrl from data.feedId.
        FeedDetailState popupState = new FeedDetailState();
        popupState.type = popupType;
        popupState.contentView = anchorView;
        popupState.feedId = data.userId;
        popupState.title = data.feedId;
        popupState.shareUrl = data.feedId;
        popupState.shareVm = shareVm;

        // The labels are share, then a favorite or unfavorite toggle, then one owner-dependent
        // entry, three in all.
        List<String> labels = new ArrayList<>();
        labels.add("分享");
        labels.add(getFavoriteLabel(data.collectStatus));
        // A guest or a different user sees "report"; only the feed's owner sees "delete".
        if (TextUtils.isEmpty(UserSession.getUserId()) || !UserSession.getUserId().equals(data.userId)) {
            labels.add("举报");
        } else {
            labels.add("删除");
        }
        popupState.images = labels.toArray(new String[labels.size()]);
        // replyCount is 0 for the "challenge-post" type and 1 for every other type.
        popupState.replyCount = "challenge-post".equals(data.type) ? 0 : 1;
        return popupState;
    }

    public FeedDetailState buildForComment(View anchorView, String replyUserId, String dynamicCommentId) {
        FeedDetailState popupState = new FeedDetailState();
        popupState.type = 4;
        popupState.contentView = anchorView;
        popupState.title = dynamicCommentId;
        List<String> labels = new ArrayList<>();
        labels.add("举报");
        // The comment's author gets a second "delete" entry under "report", so the list has one or
        // two labels.
        if (!TextUtils.isEmpty(UserSession.getUserId()) && UserSession.getUserId().equals(replyUserId)) {
            labels.add("删除");
        }
        popupState.images = labels.toArray(new String[labels.size()]);
        popupState.replyCount = 1;

        return popupState;
    }

    public FeedDetailState buildForReport(View anchorView, String dynamicReplyId) {
        FeedDetailState popupState = new FeedDetailState();
        popupState.type = 4;
        popupState.contentView = anchorView;
        List<String> labels = new ArrayList<>();
        labels.add("举报");

        // Report popups set replyCount to 2, against 1 for the comment builder, though both use
        // type 4.
        popupState.replyCount = 2;

        popupState.images = labels.toArray(new String[labels.size()]);
        popupState.title = dynamicReplyId;

        return popupState;
    }

    /**
     * Inflates the list layout, binds a new adapter to the state, creates the PopupWindow and
     * returns its pixel height.
     */
    private int buildPopup(FeedDetailState popupState) {
        Resources resources = activityRef.get().getResources();

        // build popup view list
        View contentView = LayoutInflater.from(activityRef.get()).inflate(R.layout.feed_detail_popupwindow, null);

        RecyclerView recyclerView = contentView.findViewById(R.id.popupWindowRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        PopupWindowAdapter adapter = new PopupWindowAdapter(popupState);
        recyclerView.setAdapter(adapter);

        // create popup
        int w = (int) resources.getDimension(R.dimen.popup_window_item_width);
        // One item height per label, e.g. 3 labels at 40px give a 120px popup.
        int h = popupState.images.length * (int) resources.getDimension(R.dimen.popup_window_item_height);
        popupWindow = new PopupWindow(contentView, w, h);
        // The adapter receives the window so it can act on it after a row is chosen.
        adapter.setPopupWindow(popupWindow);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Lollipop and later use an elevation shadow; older versions get a gray-stroked background
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(Smart.getApp(), R.drawable.popupwindow_bg));
            popupWindow.setElevation(10f);
        } else {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(Smart.getApp(), R.drawable.popupwindow_with_gray_stroke_bg));
        }
        popupWindow.update();

        return h;
    }

    public void showPopup(FeedDetailState popupState) {
        int popupH = buildPopup(popupState);

        // The screen position comes from the state's commentCount (x) and likeCount (y) fields.
        int x = popupState.commentCount;
        int y = popupState.likeCount;

        // show popup
        int rvH = (int) activityRef.get().getResources().getDimension(R.dimen.popup_window_item_height);
        // Raises the popup so its bottom sits one item height above y, e.g. y=800, popupH=120,
        // rvH=40 gives a top at 640.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x, y - popupH - rvH);
    }

    // 跟随view的弹出插件
    public void showAnchoredPopup(FeedDetailState popupState) {
        buildPopup(popupState);

        // show popup
        if (popupState.type == 5) {
            showAnchoredAt(popupState.contentView, false);
        } else {
            showAnchoredAt(popupState.contentView, true);
        }
    }

    // 显示在view的上方或下方
    private void showAnchoredAt(View anchor, boolean below) {
        // The popup's right edge is kept 10dp in from its reference edge in both branches.
        int margin = ResourceHelper.dpToPx(10);
        int[] screens = new int[2];
        anchor.getLocationOnScreen(screens);
        int h = ScreenUtil.getScreenSize(Smart.getApp())[1];
        // From Android N on, the popup is placed in absolute screen coordinates from the anchor's
        // on-screen location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // A MATCH_PARENT (-1) height or one at least the screen height is cut to the space
            // below the anchor.
            if (popupWindow.getHeight() == -1 || h <= popupWindow.getHeight()) {
                popupWindow.setHeight(h - screens[1] - anchor.getHeight());
            }
            // Right-aligns the popup: screen width minus popup width minus margin.
            int x = ScreenUtil.getScreenSize(Smart.getApp())[0] - Smart.getApp().getResources().getDimensionPixelSize(R.dimen.popup_window_item_width) - margin;
            int y = below ? screens[1] + anchor.getHeight() : screens[1] - popupWindow.getHeight();
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } else {
            // Before N, showAsDropDown aligns the popup's left edge with the anchor's left edge;
            // shifting by -xOff puts the popup's right edge margin pixels inside the anchor's
            // right edge.
            int xOff = Smart.getApp().getResources().getDimensionPixelSize(R.dimen.popup_window_item_width) - anchor.getWidth() + margin;
            if (below) {
                popupWindow.showAsDropDown(anchor, -xOff, 0);
            } else {
                // Moving up by anchor height plus popup height puts the popup's bottom at the
                // anchor's top.
                popupWindow.showAsDropDown(anchor, -xOff, -anchor.getHeight() - popupWindow.getHeight());
            }
        }
    }
}
