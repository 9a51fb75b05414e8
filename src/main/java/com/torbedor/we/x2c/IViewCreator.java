package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

/**
 * Builds one layout's views in code (the X2C layouts in {@code layouts}).
 */
public interface IViewCreator {
    /**
     * Implementations need a public no-arg constructor, because X2C creates them through
     * newInstance.
     */
    View createView(Context context);
}
