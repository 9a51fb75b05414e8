/*
 * Builds the top strip as a FrameLayout holding an option icon and a pass flag at the right edge.
 * It then adds the source header subtree from X2C0_Feed_Item_Child_Source below a 20dp top margin.
 * The children overlap freely, and the source subtree is added last, so it draws above both icons.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C0_Feed_Item_Child_Top implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        FrameLayout _RootView_0 = new FrameLayout(ctx);
        _RootView_0 .setId(R.id.topContainer);




        ImageView _Option_1 = new ImageView(ctx);
        FrameLayout.LayoutParams _Option_1_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Option_1 .setId(R.id.ivOption);

        // Gravity.RIGHT pins the icon to the physical right edge in both left-to-right and
        // right-to-left layouts.
        _Option_1_Params .gravity = Gravity.RIGHT;
        _Option_1_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23.0f, res.getDisplayMetrics());

        _Option_1 .setImageResource(R.drawable.feed_option_down);

        // INVISIBLE keeps the icon measured with its space reserved but not drawn, unlike GONE.
        _Option_1 .setVisibility(View.INVISIBLE);

        _Option_1 .setLayoutParams(_Option_1_Params);

        _RootView_0 .addView(_Option_1);

        ImageView _Pass_2 = new ImageView(ctx);
        FrameLayout.LayoutParams _Pass_2_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Pass_2 .setId(R.id.ivPass);

        _Pass_2_Params .gravity = Gravity.RIGHT;
        _Pass_2_Params .rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.0f, res.getDisplayMetrics());
        // The pass flag sits 28dp in from the right edge and 12dp down, higher than the option
        // icon at 23dp.
        _Pass_2_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, res.getDisplayMetrics());

        _Pass_2 .setImageResource(R.drawable.feed_pass_flag);

        _Pass_2 .setLayoutParams(_Pass_2_Params);

        _RootView_0 .addView(_Pass_2);

        View _Source_3 = new X2C0_Feed_Item_Child_Source().createView(ctx);
        FrameLayout.LayoutParams _Source_3_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The header starts 20dp down, and its match-parent width runs under both right-aligned
        // icons.
        _Source_3_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, res.getDisplayMetrics());

        _Source_3 .setLayoutParams(_Source_3_Params);

        _RootView_0 .addView(_Source_3);

        return _RootView_0 ;
    }
}
