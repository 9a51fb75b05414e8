/*
 * Assembles one feed entry as a vertical LinearLayout. Its rows, from top to bottom, come from the
 * sibling creators, a FastViewSub and an empty latest-replies container. Each child creator
 * returns its own root without parent params, so this method wraps each one in
 * LinearLayout.LayoutParams, which lets margins take effect in the vertical stack. Horizontal
 * margins come from base_left_right_padding. Vertical gaps are dp values that
 * TypedValue.applyDimension converts to pixels and the int cast truncates. The root gets no id and
 * no layout params, so whoever attaches it sets both.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.u17173.challenge.R;
import com.u17173.challenge.base.view.FastViewSub;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        LinearLayout ll_container = new LinearLayout(ctx);
        ll_container.setBackgroundResource(R.drawable.base_item_white_background);
        // Keeps children such as the avatar flag from being clipped at the item edge. The header
        // containers set the same flag.
        ll_container.setClipChildren(false);
        ll_container.setOrientation(LinearLayout.VERTICAL);
        ll_container.setVisibility(View.VISIBLE);

        View v_header = new X2C127_Feed_Item_Child_Top().createView(ctx);
        // WRAP_CONTENT height lets the header grow to its tallest child, either the author row or
        // the label.
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        headerParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        v_header.setLayoutParams(headerParam);
        ll_container.addView(v_header);

        View v_postContainer = new X2C127_Feed_Item_Child_Link_Post_Top().createView(ctx);
        LinearLayout.LayoutParams v_postContainerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // applyDimension multiplies dp by the display density, so 10 dp at density 2.75 gives
        // 27.5, which the cast turns into 27 px.
        v_postContainerParam.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        v_postContainerParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        v_postContainerParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        v_postContainerParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        v_postContainer.setLayoutParams(v_postContainerParam);
        ll_container.addView(v_postContainer);

        View v_content = new X2C127_Feed_Item_Child_Topic().createView(ctx);
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        contentParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        contentParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        v_content.setLayoutParams(contentParam);
        ll_container.addView(v_content);

        View v_passFlag = new X2C127_Feed_Item_Child_Pass_Flag().createView(ctx);
        // The pass-flag view is a plain View with only a background, so this fixed box sets its
        // size. At density 2 it is 80 by 30 px.
        LinearLayout.LayoutParams passFlagParam = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics()));
        passFlagParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        passFlagParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        passFlagParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        v_passFlag.setLayoutParams(passFlagParam);
        ll_container.addView(v_passFlag);

        View v_contentContainer = new X2C127_Feed_Item_Child_Collapsible_Content().createView(ctx);
        LinearLayout.LayoutParams v_contentContainerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v_contentContainerParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        v_contentContainerParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        v_contentContainerParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        v_contentContainer.setLayoutParams(v_contentContainerParam);
        ll_container.addView(v_contentContainer);

        // FastViewSub is the one row built directly here rather than by a sibling creator, and
        // callers find it by the id fvsImage.
        FastViewSub fastViewSub = new FastViewSub(ctx);
        LinearLayout.LayoutParams fastViewSub_Param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fastViewSub_Param.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        fastViewSub_Param.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        fastViewSub_Param.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        fastViewSub.setId(R.id.fvsImage);
        fastViewSub.setLayoutParams(fastViewSub_Param);
        ll_container.addView(fastViewSub);

        View v_countContainer = new X2C127_Feed_Item_Child_Count().createView(ctx);
        // The row height comes from feed_item_count_height. The count row's children use
        // MATCH_PARENT height, so this value sets the height they center in. There are no side
        // margins, so the row spans the full item width and its children place themselves with
        // their own margins and padding.
        LinearLayout.LayoutParams v_countContainerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) resources.getDimension(R.dimen.feed_item_count_height));
        v_countContainerParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        v_countContainer.setLayoutParams(v_countContainerParam);
        ll_container.addView(v_countContainer);

        LinearLayout vg_latestReplies = new LinearLayout(ctx);
        LinearLayout.LayoutParams latestRepliesParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vg_latestReplies.setId(R.id.vgLatestReplies);
        latestRepliesParam.leftMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        latestRepliesParam.rightMargin = (int) resources.getDimension(R.dimen.base_left_right_padding);
        // Only this row has a bottom margin. LinearLayout skips GONE children together with their
        // margins, so while this row is hidden the count row ends the item with no extra gap.
        latestRepliesParam.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        vg_latestReplies.setBackgroundResource(R.drawable.feed_detail_comments_bg_selector);
        vg_latestReplies.setOrientation(LinearLayout.VERTICAL);
        // Starts hidden and holds no children here.
        vg_latestReplies.setVisibility(View.GONE);
        vg_latestReplies.setLayoutParams(latestRepliesParam);
        ll_container.addView(vg_latestReplies);

        return ll_container;
    }
}
