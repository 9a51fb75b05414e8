/*
 * Lays out a row of share, reply and like counters and a more button inside a FrameLayout. A
 * FrameLayout does not arrange children side by side, so each counter is placed by a fixed left
 * margin of 15, 86 or 156 dp from the row's left edge, and the more icon is pinned right by
 * gravity. All children take MATCH_PARENT height and center their content vertically, so the row
 * height set by the parent decides where they sit. Each counter draws its icon on the left as a
 * compound drawable, with 4 dp between icon and number.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Count implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        FrameLayout countContainer = new FrameLayout(ctx);
        countContainer.setId(R.id.countContainer);

        TextView tv_shareCount = new TextView(ctx);
        FrameLayout.LayoutParams shareCountParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_shareCount.setId(R.id.tvShareCount);
        // 15 dp at density 3 is 45 px. The next counters start at 86 and 156 dp, which leaves each
        // slot roughly 70 dp wide.
        shareCountParam.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        // A zero id for the top, right and bottom means no drawable on those sides. Intrinsic
        // bounds draw the icon at its own size.
        tv_shareCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_share_small, 0, 0, 0);
        tv_shareCount.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()));
        tv_shareCount.setTextColor(resources.getColor(R.color.common_feed_count_color));
        tv_shareCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.common_count_num_size));
        tv_shareCount.setGravity(Gravity.CENTER_VERTICAL);
        tv_shareCount.setLayoutParams(shareCountParam);
        countContainer.addView(tv_shareCount);
        // Right padding makes the view wider than its text by base_left_right_padding. Later
        // counters are placed by their own margins, not after this view, so this width does not
        // move them.
        tv_shareCount.setPadding(0, 0, (int) resources.getDimension(R.dimen.base_left_right_padding), 0);

        TextView tv_replyCount = new TextView(ctx);
        FrameLayout.LayoutParams replyCountParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_replyCount.setId(R.id.tvReplyCount);
        replyCountParam.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86, resources.getDisplayMetrics());
        tv_replyCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_reply_small, 0, 0, 0);
        tv_replyCount.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()));
        tv_replyCount.setTextColor(resources.getColor(R.color.common_feed_count_color));
        tv_replyCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.common_count_num_size));
        tv_replyCount.setGravity(Gravity.CENTER_VERTICAL);
        tv_replyCount.setLayoutParams(replyCountParam);
        countContainer.addView(tv_replyCount);
        tv_replyCount.setPadding(0, 0, (int) resources.getDimension(R.dimen.base_left_right_padding), 0);

        TextView tv_likeCount = new TextView(ctx);
        FrameLayout.LayoutParams likeCountParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_likeCount.setId(R.id.tvLikeCount);
        likeCountParam.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 156, resources.getDisplayMetrics());
        tv_likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_like_normal_small, 0, 0, 0);
        tv_likeCount.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()));
        tv_likeCount.setTextColor(resources.getColor(R.color.common_feed_count_color));
        tv_likeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.common_count_num_size));
        tv_likeCount.setGravity(Gravity.CENTER_VERTICAL);
        tv_likeCount.setLayoutParams(likeCountParam);
        countContainer.addView(tv_likeCount);
        tv_likeCount.setPadding(0, 0, (int) resources.getDimension(R.dimen.base_left_right_padding), 0);

        ImageView v_more = new ImageView(ctx);
        FrameLayout.LayoutParams moreParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v_more.setId(R.id.ivMore);
        // Layout gravity RIGHT pins the icon to the row's right edge, independent of the counters'
        // margins.
        moreParam.gravity = Gravity.RIGHT;
        v_more.setImageResource(R.drawable.feed_item_more);
        v_more.setLayoutParams(moreParam);
        countContainer.addView(v_more);
        // 15 dp of padding on each side widens the icon's view around the image while it stays
        // pinned to the right edge.
        v_more.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics()), 0);

        return countContainer;
    }
}
