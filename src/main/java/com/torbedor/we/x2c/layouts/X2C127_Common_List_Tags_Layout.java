/*
 * Creates a bare FlexboxLayout with a fixed id and discards the Resources lookup; its size and
 * children come from the caller.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Common_List_Tags_Layout implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        ctx.getResources();
        FlexboxLayout flexboxLayout0 = new FlexboxLayout(ctx);
        flexboxLayout0.setId(2131296554);
        return flexboxLayout0;
    }
}
