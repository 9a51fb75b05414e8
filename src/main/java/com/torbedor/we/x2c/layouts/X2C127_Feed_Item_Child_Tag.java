/*
 * Builds a horizontal row with a tag flexbox on the left and a 20 dp mood icon on the right. The
 * flexbox has zero width and weight 1, so LinearLayout gives it whatever width the icon and its
 * margin leave.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Tag implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        LinearLayout tagContainer = new LinearLayout(ctx);
        tagContainer.setId(R.id.tagContainer);
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);

        View v_tags = new X2C127_Common_List_Tags_Layout().createView(ctx);
        // In a 360 px row at density 3, the icon takes 60 px plus a 30 px margin, which leaves 270
        // px for the tags. The height comes from base_list_tag_height.
        LinearLayout.LayoutParams tagsParam = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics()), (int) resources.getDimension(R.dimen.base_list_tag_height));
        tagsParam.weight = 1;
        v_tags.setLayoutParams(tagsParam);
        tagContainer.addView(v_tags);

        ImageView ivMood = new ImageView(ctx);
        LinearLayout.LayoutParams moodParam = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()));
        ivMood.setId(R.id.ivMood);
        moodParam.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        moodParam.gravity = Gravity.RIGHT;
        // CENTER_CROP scales the image to cover the 20 dp square and crops whatever overflows.
        ivMood.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivMood.setImageResource(R.drawable.feed_mood_normal);
        ivMood.setLayoutParams(moodParam);
        tagContainer.addView(ivMood);

        return tagContainer;
    }
}
