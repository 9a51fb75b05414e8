/*
 * Builds a feed item's view tree in code as a vertical LinearLayout whose children stack top to
 * bottom in the order they are added. Five of the nine children are separate subtrees from
 * X2C0_Feed_Item_Child_Top, each made by its own builder call. Three are FastViewSub slots with
 * their own ids, and one is a TextView. Every child gets its LayoutParams before addView. Pixel
 * sizes are resolved from Resources at build time, so the result depends on the Context's display
 * density and resource configuration.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.u17173.challenge.base.view.FastViewSub;
import com.torbedor.we.x2c.IViewCreator;

public class X2C0_Feed_Item implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();

        LinearLayout _RootView_0 = new LinearLayout(ctx);

        // The background drawable applies to the whole item, because every child is laid out
        // inside this root.
        _RootView_0 .setBackgroundResource(R.drawable.base_item_white_background);
        _RootView_0 .setOrientation(LinearLayout.VERTICAL);


        // Each Child_Top call builds a new subtree, so the five Child_Top children share no view
        // objects. They do repeat the same ids (topContainer, ivOption, ivPass and the source
        // header ids). A findViewById from the root returns the first match in child order, which
        // is this one.
        View _Source_1 = new X2C0_Feed_Item_Child_Top().createView(ctx);
        LinearLayout.LayoutParams _Source_1_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // getDimension returns a float in pixels and the cast truncates it, so 16.5px becomes 16.
        // This same dimen gives the left and right inset for most children.
        _Source_1_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Source_1_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);

        // The LayoutParams are set before addView. Without them, addView would attach the defaults
        // that LinearLayout generates.
        _Source_1 .setLayoutParams(_Source_1_Params);

        _RootView_0 .addView(_Source_1);

        TextView _OutSideSourceTimeView_2 = new TextView(ctx);
        LinearLayout.LayoutParams _OutSideSourceTimeView_2_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _OutSideSourceTimeView_2 .setId(R.id.tvOutsideSourceTime);

        // applyDimension multiplies dp by the screen density. At density 2.75, 15dp gives 41.25,
        // which the cast cuts down to 41px.
        _OutSideSourceTimeView_2_Params .leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());
        _OutSideSourceTimeView_2_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, res.getDisplayMetrics());

        _OutSideSourceTimeView_2 .setTextColor(res.getColor(R.color.base_text_3_color));
        // The dimen is already in pixels, so COMPLEX_UNIT_PX stops TextView from scaling it a
        // second time. The int cast drops any fraction.
        _OutSideSourceTimeView_2 .setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(R.dimen.base_text_4_size));

        _OutSideSourceTimeView_2 .setLayoutParams(_OutSideSourceTimeView_2_Params);

        _RootView_0 .addView(_OutSideSourceTimeView_2);

        View _Ropic_3 = new X2C0_Feed_Item_Child_Top().createView(ctx);
        // Unlike its siblings, this child wraps its width, so it is only as wide as its content.
        LinearLayout.LayoutParams _Ropic_3_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Ropic_3_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Ropic_3_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Ropic_3_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());

        _Ropic_3 .setLayoutParams(_Ropic_3_Params);

        _RootView_0 .addView(_Ropic_3);

        View _SubRopic_4 = new X2C0_Feed_Item_Child_Top().createView(ctx);
        LinearLayout.LayoutParams _SubRopic_4_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _SubRopic_4_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _SubRopic_4_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _SubRopic_4_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());

        _SubRopic_4 .setLayoutParams(_SubRopic_4_Params);

        _RootView_0 .addView(_SubRopic_4);

        FastViewSub _Image_5 = new FastViewSub(ctx);
        LinearLayout.LayoutParams _Image_5_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Image_5_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Image_5_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Image_5_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());

        _Image_5 .setId(R.id.fvsImage);

        _Image_5 .setLayoutParams(_Image_5_Params);

        _RootView_0 .addView(_Image_5);

        FastViewSub _Video_6 = new FastViewSub(ctx);
        // The video slot takes a fixed height from feed_item_video_height instead of wrapping its
        // content.
        LinearLayout.LayoutParams _Video_6_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) res.getDimension(R.dimen.feed_item_video_height));

        _Video_6_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Video_6_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Video_6_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());

        _Video_6 .setId(R.id.fvsVideo);

        _Video_6 .setLayoutParams(_Video_6_Params);

        _RootView_0 .addView(_Video_6);

        View _Audio_7 = new X2C0_Feed_Item_Child_Top().createView(ctx);
        LinearLayout.LayoutParams _Audio_7_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Audio_7_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Audio_7_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        // This child gets a 10dp gap above it, where its neighbours use 15dp.
        _Audio_7_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, res.getDisplayMetrics());

        _Audio_7 .setLayoutParams(_Audio_7_Params);

        _RootView_0 .addView(_Audio_7);

        FastViewSub _Reply_8 = new FastViewSub(ctx);
        LinearLayout.LayoutParams _Reply_8_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _Reply_8_Params .leftMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Reply_8_Params .rightMargin = (int) res.getDimension(R.dimen.base_left_right_padding);
        _Reply_8_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, res.getDisplayMetrics());

        _Reply_8 .setId(R.id.fvsHotReplay);

        _Reply_8 .setLayoutParams(_Reply_8_Params);

        _RootView_0 .addView(_Reply_8);

        View _Bottom_9 = new X2C0_Feed_Item_Child_Top().createView(ctx);
        // This child has a fixed 44dp height. It has no left margin and only a 2dp right margin,
        // so it spans nearly the whole row.
        LinearLayout.LayoutParams _Bottom_9_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0f, res.getDisplayMetrics()));

        _Bottom_9_Params .rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, res.getDisplayMetrics());

        _Bottom_9 .setLayoutParams(_Bottom_9_Params);

        _RootView_0 .addView(_Bottom_9);

        // The root carries no LayoutParams of its own; whatever parent it is added to supplies
        // them.
        return _RootView_0 ;
    }
}
