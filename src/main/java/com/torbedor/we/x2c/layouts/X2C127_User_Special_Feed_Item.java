/*
 * Assembles a vertical card on a white item background with 10 dp spacing. It stacks a top
 * section, a topic chip, collapsible content, one image FastViewSub, a count row, and a 50 dp
 * action bar at the bottom. The top, topic, collapsible-content and count sections come from their
 * own IViewCreator classes and get their LinearLayout params here. The action bar, llSpecial,
 * shares its width among four weighted, centered text labels, and the first label starts hidden.
 * Child clipping is turned off on the root.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.u17173.challenge.base.view.FastViewSub;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_User_Special_Feed_Item implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        LinearLayout _LinearLayout = new LinearLayout(ctx);
        _LinearLayout.setBackgroundResource(R.drawable.base_item_white_background);

        // With clipChildren off, this card does not clip each child's drawing to that child's own
        // bounds.
        _LinearLayout.setClipChildren(false);
        _LinearLayout.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams _Feed_Item_Child_Top_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _Feed_Item_Child_Top_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        // As in the feed card's top section, the left margin uses the shared padding dimension
        // while the right margin is a fixed 7 dp.
        _Feed_Item_Child_Top_LayoutParams.rightMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, res.getDisplayMetrics());
        View _Feed_Item_Child_Top=new X2C127_Feed_Item_Child_Top().createView(ctx);
        _Feed_Item_Child_Top.setLayoutParams(_Feed_Item_Child_Top_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Top);

        LinearLayout.LayoutParams _Feed_Item_Child_Topic_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The chip gets 10 dp above and below. LinearLayout margins add rather than collapse, so
        // with the next section's 10 dp top margin the gap under the chip is 20 dp, or 40 px at
        // density 2.0.
        _Feed_Item_Child_Topic_LayoutParams.bottomMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        _Feed_Item_Child_Topic_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Topic_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Topic_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        View _Feed_Item_Child_Topic=new X2C127_Feed_Item_Child_Topic().createView(ctx);
        _Feed_Item_Child_Topic.setLayoutParams(_Feed_Item_Child_Topic_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Topic);

        LinearLayout.LayoutParams _Feed_Item_Child_Collapsible_Content_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _Feed_Item_Child_Collapsible_Content_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Collapsible_Content_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        // Spacing here is 10 dp instead of 15 dp, so the sections sit tighter than in the other
        // feed card.
        _Feed_Item_Child_Collapsible_Content_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        View _Feed_Item_Child_Collapsible_Content=new X2C127_Feed_Item_Child_Collapsible_Content().createView(ctx);
        _Feed_Item_Child_Collapsible_Content.setLayoutParams(_Feed_Item_Child_Collapsible_Content_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Collapsible_Content);

        
        LinearLayout.LayoutParams _FastView_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _FastView_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, res.getDisplayMetrics());
        FastViewSub _FastView=new FastViewSub(ctx);
        _FastView.setId(R.id.fvsImage);
        _FastView.setLayoutParams(_FastView_LayoutParams);
        _LinearLayout.addView(_FastView);

        // The count row's height comes from the feed_item_count_height dimension, and it gets no
        // margins at all, unlike the sections above it.
        LinearLayout.LayoutParams _Feed_Item_Child_Count_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (res.getDimension(R.dimen.feed_item_count_height) * 1.0f));
        View _Feed_Item_Child_Count=new X2C127_Feed_Item_Child_Count().createView(ctx);
        _Feed_Item_Child_Count.setLayoutParams(_Feed_Item_Child_Count_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Count);
        
        // A 50 dp tall horizontal bar. Its background color is parsed from a string literal
        // instead of a color resource.
        LinearLayout.LayoutParams _LinearLayout_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, res.getDisplayMetrics()));
        LinearLayout _LinearLayout_1=new LinearLayout(ctx);
        _LinearLayout_1.setId(R.id.llSpecial);
        _LinearLayout_1.setBackgroundColor(Color.parseColor("#ffe6e6e6"));
        _LinearLayout_1.setOrientation(LinearLayout.HORIZONTAL);
        _LinearLayout_1.setLayoutParams(_LinearLayout_LayoutParams);
        _LinearLayout.addView(_LinearLayout_1);

        // Zero width plus weight 1 means each label's width comes only from its share of the bar's
        // space. With equal weights, the visible labels get equal cells.
        LinearLayout.LayoutParams _TextView_LayoutParams=new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView _TextView_2=new TextView(ctx);
        _TextView_2.setId(R.id.tvIgnore);
        _TextView_LayoutParams.weight=(1.0f);
        _TextView_2.setGravity(Gravity.CENTER);
        // The label is a string literal rather than a string resource, so resource-based
        // localization does not apply to it.
        _TextView_2.setText("忽略");
        _TextView_2.setTextColor(res.getColor(R.color.base_text_1_color));
        // The 12 dp text size scales with density but not with the user's font-size setting.
        _TextView_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // GONE children take no space and are left out when weights are shared, so the three
        // visible labels split the bar in thirds. A 360 px bar gives 120 px each; making tvIgnore
        // visible would give four 90 px cells.
        _TextView_2.setVisibility(View.GONE);
        _TextView_2.setLayoutParams(_TextView_LayoutParams);
        _LinearLayout_1.addView(_TextView_2);
        
        LinearLayout.LayoutParams _TextView_LayoutParams_1=new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView _TextView_3=new TextView(ctx);
        // Same weighted, centered setup as tvIgnore but visible from the start. This id and the
        // next two are how each label is found by id.
        _TextView_3.setId(R.id.tvEnclosure);
        _TextView_LayoutParams_1.weight=(1.0f);
        _TextView_3.setGravity(Gravity.CENTER);
        _TextView_3.setText("入围");
        _TextView_3.setTextColor(res.getColor(R.color.base_text_1_color));
        _TextView_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        _TextView_3.setLayoutParams(_TextView_LayoutParams_1);
        _LinearLayout_1.addView(_TextView_3);
        
        LinearLayout.LayoutParams _TextView_LayoutParams_2=new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView _TextView_4=new TextView(ctx);
        _TextView_4.setId(R.id.tvBoutique);
        _TextView_LayoutParams_2.weight=(1.0f);
        _TextView_4.setGravity(Gravity.CENTER);
        _TextView_4.setText("精选");
        _TextView_4.setTextColor(res.getColor(R.color.base_text_1_color));
        _TextView_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        _TextView_4.setLayoutParams(_TextView_LayoutParams_2);
        _LinearLayout_1.addView(_TextView_4);
        
        LinearLayout.LayoutParams _TextView_LayoutParams_3=new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, res.getDisplayMetrics()), LinearLayout.LayoutParams.MATCH_PARENT);
        TextView _TextView_5=new TextView(ctx);
        _TextView_5.setId(R.id.tvManage);
        _TextView_LayoutParams_3.weight=(1.0f);
        _TextView_5.setGravity(Gravity.CENTER);
        // The last label closes the bar. Adding or removing a label changes every cell's width,
        // because the weights are shared among the visible labels only.
        _TextView_5.setText("管理");
        _TextView_5.setTextColor(res.getColor(R.color.base_text_1_color));
        _TextView_5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        _TextView_5.setLayoutParams(_TextView_LayoutParams_3);
        _LinearLayout_1.addView(_TextView_5);
        return _LinearLayout;
    }
}
