/*
 * Builds a topic chip: a FrameLayout with id topicContainer that holds one centered, single-line
 * TextView with a left icon and its own background drawable. The root gets no layout params here,
 * so whichever layout adds the chip has to supply them.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Topic implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        FrameLayout _FrameLayout = new FrameLayout(ctx);
        _FrameLayout.setId(R.id.topicContainer);
        
        FrameLayout.LayoutParams _FrameLayout_TextView_LayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView _TextView=new TextView(ctx);
        _TextView.setId(R.id.tvTopicTitle);
        // Gap between the left icon and the text. 6 dp is 12 px at density 2.0, and the cast drops
        // any fraction, so at density 1.75 the 10.5 becomes 10 px.
        _TextView.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, res.getDisplayMetrics()));
        _TextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        // With END ellipsize and one line, a long title is cut with an ellipsis instead of
        // wrapping.
        _TextView.setMaxLines(1);
        _TextView.setTextColor(res.getColor(R.color.base_text_1_color));
        // getDimension already returns pixels, so the size is applied in PX units. The cast
        // truncates, so 18.75 becomes 18.
        _TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(R.dimen.base_text_size_12dp));
        _TextView.setGravity(Gravity.CENTER);
        _TextView.setBackgroundResource(R.drawable.feed_child_item_topic_bg);
        _TextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_item_topic_icon,0,0,0);
        _TextView.setLayoutParams(_FrameLayout_TextView_LayoutParams);
        _FrameLayout.addView(_TextView);
        // This runs after setBackgroundResource, so these explicit 5/4/13/4 dp values replace any
        // padding the background drawable would supply.
        _TextView.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, res.getDisplayMetrics()),(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics()));
        return _FrameLayout;
    }
}
