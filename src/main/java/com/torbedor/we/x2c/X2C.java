/*
 * Builds a class name from the layout id and its resource entry name, creates that class through
 * reflection, and calls createView on it. If any reflective step fails, it falls back to
 * LayoutInflater, and in both paths the new view ends up added to the parent when one is given.
 */
package com.torbedor.we.x2c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout through its X2C class, layouts.X2C&lt;group&gt;_&lt;Layout_Name&gt; (group = id &gt;&gt; 24),
 * or through LayoutInflater when the layout has none.
 */
public final class X2C {

    private X2C() {
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // layoutId >> 24 takes the package byte of the resource id, which is 0x7f (127) for app
        // resources.
        StringBuilder name = new StringBuilder("com.torbedor.we.x2c.layouts.X2C").append(layoutId >> 24);
        // Each underscore-separated part is capitalised: the entry "item_video" adds
        // "_Item_Video".
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append('_').append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // newInstance needs a public no-argument constructor. A missing class or constructor
            // is a ReflectiveOperationException and goes to the fallback.
            View view = ((IViewCreator) Class.forName(name.toString()).newInstance()).createView(context);
            if (parent != null) {
                parent.addView(view);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            View inflated = LayoutInflater.from(context).inflate(layoutId, parent);
            // inflate with a parent attaches the view and returns the parent, so the new view is
            // taken as the parent's last child. Without a parent, the inflated root is returned.
            return parent != null ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
        }
    }
}
