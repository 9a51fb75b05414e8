/*
 * Creates a plain View whose only content is the feed_pass_flag background, so its on-screen size
 * comes from the 40 by 15 dp params Feed_Item gives it. The Resources lookup is unused.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.view.View;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Pass_Flag implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        ctx.getResources();
        View v_passFlag = new View(ctx);
        v_passFlag.setId(R.id.ivPassFlag);
        v_passFlag.setBackgroundResource(R.drawable.feed_pass_flag);
        return v_passFlag;
    }
}
