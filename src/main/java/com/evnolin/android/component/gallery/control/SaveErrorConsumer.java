/*
 * Error end of the saveImage chain, which also runs after a permission denial. It prints the stack
 * trace and shows a save-failed toast through the panel's activity.
 */
package com.evnolin.android.component.gallery.control;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

class SaveErrorConsumer implements Consumer<Throwable> {
    final DefaultControlPanel panel;

    SaveErrorConsumer(DefaultControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        Toast.makeText(this.panel.activity, "保存图片失败", Toast.LENGTH_SHORT).show();
    }
}
