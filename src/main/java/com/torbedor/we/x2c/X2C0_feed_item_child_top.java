/*
 * Adapts the top strip layout builder to IViewCreator, building a new view tree on every call.
 */
package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

import com.torbedor.we.x2c.layouts.X2C0_Feed_Item_Child_Top;

public class X2C0_feed_item_child_top implements IViewCreator {

    @Override
    public View createView(Context context) {
        return new X2C0_Feed_Item_Child_Top().createView(context);
    }
}
