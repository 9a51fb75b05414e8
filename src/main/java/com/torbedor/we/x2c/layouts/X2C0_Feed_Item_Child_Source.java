/*
 * Builds the source header as a FrameLayout with four children: avatar, rank badge, nickname and
 * creation time. FrameLayout does not place children relative to each other. Each position
 * therefore comes only from margins measured from the top-left corner, and children added later
 * draw over earlier ones. X2C0_Feed_Item_Child_Top embeds this tree, and the ids set here let
 * callers find each view.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C0_Feed_Item_Child_Source implements IViewCreator {
    @Override
    public View createView(Context ctx) {
        Resources res = ctx.getResources();
        FrameLayout _RootView_0 = new FrameLayout(ctx);
        _RootView_0 .setId(R.id.sourceContainer);




        ImageView _UcAvatar_1 = new ImageView(ctx);
        // The avatar is a square whose side is common_avatar_size in pixels, truncated to an int.
        FrameLayout.LayoutParams _UcAvatar_1_Params = new FrameLayout.LayoutParams((int) res.getDimension(R.dimen.common_avatar_size), (int) res.getDimension(R.dimen.common_avatar_size));

        _UcAvatar_1 .setId(R.id.uc_id_ivAvatar);

        _UcAvatar_1 .setLayoutParams(_UcAvatar_1_Params);

        _RootView_0 .addView(_UcAvatar_1);

        ImageView _UcRank_2 = new ImageView(ctx);
        // LinearLayout.LayoutParams.WRAP_CONTENT is the constant inherited from
        // ViewGroup.LayoutParams, so it means the same thing to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams _UcRank_2_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _UcRank_2 .setId(R.id.uc_id_ivRank);

        // The badge is offset 19dp right and 19dp down. Because it is added after the avatar, it
        // draws above the avatar wherever the two overlap.
        _UcRank_2_Params .leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19.0f, res.getDisplayMetrics());
        _UcRank_2_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19.0f, res.getDisplayMetrics());

        // This drawable is only the starting image shown before any later change.
        _UcRank_2 .setImageResource(R.drawable.base_gender_female);

        _UcRank_2 .setLayoutParams(_UcRank_2_Params);

        _RootView_0 .addView(_UcRank_2);

        TextView _UcNickname_3 = new TextView(ctx);
        FrameLayout.LayoutParams _UcNickname_3_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _UcNickname_3 .setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(R.dimen.common_nickname_size));

        _UcNickname_3_Params .leftMargin = (int) res.getDimension(R.dimen.common_nickname_margin_left);

        _UcNickname_3 .setTextColor(res.getColor(R.color.common_nickname_color));

        _UcNickname_3 .setId(R.id.uc_id_tvNickname);

        _UcNickname_3_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, res.getDisplayMetrics());

        // The nickname is capped at 175dp wide whatever the text length, which is 350px at density
        // 2.0.
        _UcNickname_3 .setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175.0f, res.getDisplayMetrics()));

        _UcNickname_3 .setLayoutParams(_UcNickname_3_Params);

        _RootView_0 .addView(_UcNickname_3);

        TextView _UcCreateTime_4 = new TextView(ctx);
        FrameLayout.LayoutParams _UcCreateTime_4_Params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _UcCreateTime_4 .setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) res.getDimension(R.dimen.common_create_time_size));

        _UcCreateTime_4_Params .leftMargin = (int) res.getDimension(R.dimen.common_nickname_margin_left);
        _UcCreateTime_4_Params .topMargin = (int) res.getDimension(R.dimen.common_create_time_margin_top);

        _UcCreateTime_4 .setTextColor(res.getColor(R.color.common_create_time_color));

        _UcCreateTime_4 .setId(R.id.uc_id_tvCreateTime);

        // This replaces the top margin set from common_create_time_margin_top a few lines above,
        // so the time sits 17dp from the top. Editing that dimen alone does not move it.
        _UcCreateTime_4_Params .topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0f, res.getDisplayMetrics());

        _UcCreateTime_4 .setLayoutParams(_UcCreateTime_4_Params);

        _RootView_0 .addView(_UcCreateTime_4);

        return _RootView_0 ;
    }
}
