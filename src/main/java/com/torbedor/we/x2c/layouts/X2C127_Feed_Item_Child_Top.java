/*
 * Builds a feed item's header as a FrameLayout that lays a right-aligned label over the author row
 * from X2C127_Feed_Item_Child_Source. Both views start 15 dp below the top. The author row is
 * added second, so it draws above the label where they overlap.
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

public class X2C127_Feed_Item_Child_Top implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        FrameLayout topContainer = new FrameLayout(ctx);
        topContainer.setId(R.id.topContainer);
        // Keeps avatar children that reach past the author row from being clipped at this level.
        topContainer.setClipChildren(false);

        TextView tv_label = new TextView(ctx);
        FrameLayout.LayoutParams labelParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_label.setId(R.id.tvLabel);
        // Layout gravity RIGHT pins the label to the right edge, while the full-width author row
        // fills from the left.
        labelParam.gravity = Gravity.RIGHT;
        labelParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        // With MATCH_PARENT height, CENTER_VERTICAL centers the label text in the header height
        // that remains below its top margin.
        tv_label.setGravity(Gravity.CENTER_VERTICAL);
        tv_label.setTextColor(resources.getColor(R.color.base_text_3_color));
        tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.base_text_4_size));
        tv_label.setLayoutParams(labelParam);
        topContainer.addView(tv_label);

        View source = new X2C127_Feed_Item_Child_Source().createView(ctx);
        FrameLayout.LayoutParams sourceParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourceParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        source.setLayoutParams(sourceParam);
        topContainer.addView(source);

        return topContainer;
    }
}
