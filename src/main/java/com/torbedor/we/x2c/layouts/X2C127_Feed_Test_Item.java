/*
 * Assembles a vertical feed card on a white item background by stacking, in order: a top section,
 * a topic chip, collapsible content, an image FastViewSub, a video FastViewSub, a tag row and a
 * count row. The top, topic, collapsible-content, tag and count sections each come from their own
 * IViewCreator, built with the same Context. Each is then given LinearLayout params here, which
 * replace whatever params its root carried. The order of the addView calls is the on-screen order,
 * so moving a block moves that section. Most children share the base_left_right_padding dimension
 * as side margins and are spaced by 15 dp top margins.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.u17173.challenge.R;
import com.u17173.challenge.base.view.FastViewSub;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Test_Item implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        LinearLayout _LinearLayout = new LinearLayout(ctx);
        _LinearLayout.setBackgroundResource(R.drawable.base_item_white_background);

        _LinearLayout.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams _Feed_Item_Child_Top_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top section's margins differ by side: the shared padding dimension on the left, but
        // only 7 dp on the right. Multiplying by 1.0f leaves the value unchanged, and the cast
        // truncates, so 16.5 px becomes 16.
        _Feed_Item_Child_Top_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Top_LayoutParams.rightMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, res.getDisplayMetrics());
        // Each createView call builds a fresh subtree, so every card gets its own child views, and
        // the ids inside them repeat from card to card.
        View _Feed_Item_Child_Top=new X2C127_Feed_Item_Child_Top().createView(ctx);
        _Feed_Item_Child_Top.setLayoutParams(_Feed_Item_Child_Top_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Top);

        // WRAP_CONTENT width keeps the topic chip only as wide as its content, while the other
        // sections span the card.
        LinearLayout.LayoutParams _Feed_Item_Child_Topic_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _Feed_Item_Child_Topic_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Topic_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Topic_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        // The topic creator sets no layout params on its root, so these margins are the only ones
        // the chip gets.
        View _Feed_Item_Child_Topic=new X2C127_Feed_Item_Child_Topic().createView(ctx);
        _Feed_Item_Child_Topic.setLayoutParams(_Feed_Item_Child_Topic_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Topic);

        LinearLayout.LayoutParams _Feed_Item_Child_Collapsible_Content_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _Feed_Item_Child_Collapsible_Content_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Collapsible_Content_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Collapsible_Content_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        View _Feed_Item_Child_Collapsible_Content=new X2C127_Feed_Item_Child_Collapsible_Content().createView(ctx);
        _Feed_Item_Child_Collapsible_Content.setLayoutParams(_Feed_Item_Child_Collapsible_Content_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Collapsible_Content);

        
        // Two FastViewSub instances are added to the card. Only their ids, fvsImage and fvsVideo,
        // tell them apart for lookups by id.
        LinearLayout.LayoutParams _FastView_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _FastView_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        FastViewSub _FastView=new FastViewSub(ctx);
        _FastView.setId(R.id.fvsImage);
        _FastView.setLayoutParams(_FastView_LayoutParams);
        _LinearLayout.addView(_FastView);
        
        // Unlike the image view, this one has a fixed height taken from the feed_item_video_height
        // dimension rather than wrapping its content.
        LinearLayout.LayoutParams _FastView_LayoutParams_1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (res.getDimension(R.dimen.feed_item_video_height) * 1.0f));
        _FastView_LayoutParams_1.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams_1.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _FastView_LayoutParams_1.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, res.getDisplayMetrics());
        FastViewSub _FastView_1=new FastViewSub(ctx);
        _FastView_1.setId(R.id.fvsVideo);
        _FastView_1.setLayoutParams(_FastView_LayoutParams_1);
        _LinearLayout.addView(_FastView_1);

        LinearLayout.LayoutParams _Feed_Item_Child_Tag_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        _Feed_Item_Child_Tag_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Tag_LayoutParams.rightMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        // The tag row is pushed down 20 dp rather than the 15 dp used above it; at density 3.0
        // that is 60 px instead of 45 px.
        _Feed_Item_Child_Tag_LayoutParams.topMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
        View _Feed_Item_Child_Tag=new X2C127_Feed_Item_Child_Tag().createView(ctx);
        _Feed_Item_Child_Tag.setLayoutParams(_Feed_Item_Child_Tag_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Tag);

        // The count row has a fixed 44 dp height and no top margin. Its right margin is only 2 dp,
        // so it reaches closer to the right edge than the rows above it.
        LinearLayout.LayoutParams _Feed_Item_Child_Count_LayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, res.getDisplayMetrics()));
        _Feed_Item_Child_Count_LayoutParams.leftMargin=(int) (res.getDimension(R.dimen.base_left_right_padding) * 1.0f);
        _Feed_Item_Child_Count_LayoutParams.rightMargin=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, res.getDisplayMetrics());
        View _Feed_Item_Child_Count=new X2C127_Feed_Item_Child_Count().createView(ctx);
        _Feed_Item_Child_Count.setLayoutParams(_Feed_Item_Child_Count_LayoutParams);
        _LinearLayout.addView(_Feed_Item_Child_Count);
        return _LinearLayout;
    }
}
