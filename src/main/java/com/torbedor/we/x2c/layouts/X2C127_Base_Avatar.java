/*
 * Builds a layered avatar: a FrameLayout that stacks a hidden full-size background view, a
 * centered default avatar image and a small flag image pinned to the bottom-right corner. Children
 * are added back to front, so the flag draws over the avatar image. The root gets no layout params
 * here, so the caller supplies them.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Base_Avatar implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        FrameLayout frameLayout0 = new FrameLayout(ctx);
        frameLayout0.setId(2131296571);
        // Lets children draw past their own bounds. The enclosing containers of the feed item set
        // the same flag.
        frameLayout0.setClipChildren(false);

        View v0 = new View(ctx);
        FrameLayout.LayoutParams v0_def = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        v0.setId(2131297487);
        v0.setBackgroundResource(R.drawable.user_avatar_auth_bg);
        // Starts GONE, so it takes no space and draws nothing until it is shown.
        v0.setVisibility(View.GONE);
        v0.setLayoutParams(v0_def);
        frameLayout0.addView(v0);

        ImageView imageView0 = new ImageView(ctx);
        // getDimension returns a float and the cast truncates it, so 40.5 px becomes 40 px.
        FrameLayout.LayoutParams imageView0_def = new FrameLayout.LayoutParams((int)resources.getDimension(R.dimen.common_avatar_size), (int)resources.getDimension(R.dimen.common_avatar_size));
        imageView0.setId(2131296668);
        imageView0.setImageResource(R.drawable.base_default_avatar);
        // 0x11 is Gravity.CENTER, which is CENTER_VERTICAL 0x10 combined with CENTER_HORIZONTAL
        // 0x01.
        imageView0_def.gravity = 0x00000011;
        imageView0.setLayoutParams(imageView0_def);
        frameLayout0.addView(imageView0);

        ImageView imageView1 = new ImageView(ctx);
        FrameLayout.LayoutParams imageView1_def = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView1.setId(2131296666);
        // 0x55 combines Gravity.BOTTOM (0x50) with Gravity.RIGHT (0x05) and places the flag in the
        // bottom-right corner.
        imageView1_def.gravity = 0x00000055;
        imageView1.setImageResource(R.drawable.base_user_auth_flag);
        imageView1.setLayoutParams(imageView1_def);
        frameLayout0.addView(imageView1);

        return frameLayout0;
    }
}
