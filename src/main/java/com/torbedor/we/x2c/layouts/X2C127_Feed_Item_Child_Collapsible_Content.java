/*
 * Builds a vertical stack of a bold title above a body text clamped to three lines. Callers find
 * the two TextViews by the ids tvTitle and tvContent. The tvContent id comes from the base
 * module's R class, not the app's. Both fill the container width and wrap their text in height.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Collapsible_Content implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        LinearLayout contentContainer = new LinearLayout(ctx);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setId(R.id.contentContainer);

        TextView tv_title = new TextView(ctx);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_title.setId(R.id.tvTitle);
        // The size is given in dp, not sp, so the system font-scale setting does not change it.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tv_title.setTextColor(resources.getColor(R.color.base_text_1_color));
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()));
        // This 8 dp bottom margin is the gap between the title and the body.
        titleParam.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        tv_title.setLayoutParams(titleParam);
        contentContainer.addView(tv_title);

        TextView tv_content = new TextView(ctx);
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_content.setId(com.u17173.challenge.base.R.id.tvContent);
        tv_content.setTextColor(resources.getColor(R.color.base_text_1_color));
        // Clamps the body to three lines. With END ellipsize, the third line ends in an ellipsis
        // when the text runs longer.
        tv_content.setMaxLines(3);
        tv_content.setEllipsize(TextUtils.TruncateAt.END);
        tv_content.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()));
        // The dimension is resolved to pixels and truncated before it is applied in PX units, so
        // fractional pixels are dropped.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.base_text_size_14dp));
        tv_content.setLayoutParams(contentParam);
        contentContainer.addView(tv_content);

        return contentContainer;
    }


}
