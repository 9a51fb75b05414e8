/*
 * Builds a one-line header for posts from an outside source. A FrameLayout holds the source text
 * with a link icon at the left and a time text pinned to the right. Both TextViews wrap their
 * content and are found by the ids tvOutSideSourceFrom and tvOutsideSourceTime. No text is set
 * here. Feed_Item wraps this container in params with 15 dp above it and 10 dp below.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Link_Post_Top implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        FrameLayout outSideSourceContainer = new FrameLayout(ctx);
        outSideSourceContainer.setId(R.id.outSideSourceContainer);

        TextView v_sourceLink = new TextView(ctx);
        FrameLayout.LayoutParams sourceLinkParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v_sourceLink.setId(R.id.tvOutSideSourceFrom);
        // The dimension is resolved to pixels and truncated before it is used as a PX text size.
        v_sourceLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.base_text_3_size));
        v_sourceLink.setTextColor(resources.getColor(R.color.base_text_1_color));
        v_sourceLink.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_link_icon, 0, 0, 0);
        // Sets a 6 dp gap between the link icon and the source text.
        v_sourceLink.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics()));
        v_sourceLink.setGravity(Gravity.CENTER_VERTICAL);
        v_sourceLink.setLayoutParams(sourceLinkParam);
        outSideSourceContainer.addView(v_sourceLink);

        TextView v_sourceLinkDetail = new TextView(ctx);
        FrameLayout.LayoutParams sourceLinkDetailParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v_sourceLinkDetail.setId(R.id.tvOutsideSourceTime);
        v_sourceLinkDetail.setTextColor(resources.getColor(R.color.base_text_3_color));
        v_sourceLinkDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.base_text_4_size));
        // In a FrameLayout, layout gravity RIGHT pins this view to the right edge, while the
        // source text keeps the default top-left position.
        sourceLinkDetailParam.gravity = Gravity.RIGHT;
        v_sourceLinkDetail.setLayoutParams(sourceLinkDetailParam);
        outSideSourceContainer.addView(v_sourceLinkDetail);

        return outSideSourceContainer;
    }
}
