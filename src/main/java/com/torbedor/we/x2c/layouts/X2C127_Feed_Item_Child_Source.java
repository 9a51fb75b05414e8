/*
 * Builds the author row of a feed item in a RelativeLayout: an avatar frame at the top left,
 * nickname and create-time texts to its right, and a live-platform label right of the nickname.
 * Only the live label uses a RelativeLayout rule. The other views sit at the top-left corner and
 * are positioned only by margins, so those margins have to clear the avatar's width. The nested
 * avatar tree comes from X2C127_Base_Avatar.
 */
package com.torbedor.we.x2c.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.u17173.challenge.R;
import com.torbedor.we.x2c.IViewCreator;

public class X2C127_Feed_Item_Child_Source implements IViewCreator {

    @Override
    public View createView(Context ctx) {
        final Resources resources = ctx.getResources();
        RelativeLayout sourceContainer = new RelativeLayout(ctx);
        sourceContainer.setId(R.id.sourceContainer);
        // Lets the avatar's flag and the other children draw outside their own bounds.
        sourceContainer.setClipChildren(false);

        // flAvatar 是头像的外框（与 mix 布局相同），内部的 avatar_view_frame 留给 AvatarView 查找
        FrameLayout v_avatar = new FrameLayout(ctx);
        // addView without params gives the avatar tree FrameLayout's default MATCH_PARENT params
        // in both directions. The tree therefore fills flAvatar, and its inner image stays
        // centered within the larger container size.
        v_avatar.addView(new X2C127_Base_Avatar().createView(ctx));
        RelativeLayout.LayoutParams avatarParam = new RelativeLayout.LayoutParams((int) resources.getDimension(R.dimen.common_avatar_container_size), (int) resources.getDimension(R.dimen.common_avatar_container_size));
        v_avatar.setId(R.id.flAvatar);
        v_avatar.setLayoutParams(avatarParam);
        sourceContainer.addView(v_avatar);

        TextView v_nickname = new TextView(ctx);
        RelativeLayout.LayoutParams nicknameParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v_nickname.setBackgroundResource(R.drawable.simple_item_transparent_bg);
        v_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.common_nickname_size));
        // This left margin is measured from the parent's left edge, not from the avatar, because
        // no RIGHT_OF rule is set.
        nicknameParam.leftMargin = (int) resources.getDimension(R.dimen.common_nickname_margin_left);
        v_nickname.setTextColor(resources.getColor(R.color.common_nickname_color));
        // A 2 dp top margin places the nickname near the top. The same id is the anchor for the
        // live label's RIGHT_OF rule.
        v_nickname.setId(R.id.tvNickname);nicknameParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
        // Caps the nickname at 175 dp, which also caps how far right the live label can start.
        v_nickname.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, resources.getDisplayMetrics()));
        v_nickname.setSingleLine(true);
        v_nickname.setLayoutParams(nicknameParam);
        sourceContainer.addView(v_nickname);

        TextView v_createTime = new TextView(ctx);
        RelativeLayout.LayoutParams createTimeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v_createTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.common_create_time_size));
        createTimeParam.leftMargin = (int) resources.getDimension(R.dimen.common_nickname_margin_left);
        // The line below sets topMargin again to 22 dp, and that later value is the one applied in
        // layout.
        createTimeParam.topMargin = (int) resources.getDimension(R.dimen.common_create_time_margin_top);
        v_createTime.setTextColor(resources.getColor(R.color.common_create_time_color));
        // With 22 dp from the top, the time line sits below the nickname, which starts at 2 dp.
        v_createTime.setId(R.id.tvCreateTime);createTimeParam.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, resources.getDisplayMetrics());
        v_createTime.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, resources.getDisplayMetrics()));
        v_createTime.setSingleLine(true);
        // A single line with END ellipsize cuts a long time text at the 200 dp maximum width and
        // ends it with an ellipsis.
        v_createTime.setEllipsize(TextUtils.TruncateAt.END);
        v_createTime.setLayoutParams(createTimeParam);
        sourceContainer.addView(v_createTime);

        TextView v_livingStatus = new TextView(ctx);
        // The label is a fixed 100 dp wide whatever the length of its text.
        RelativeLayout.LayoutParams livingStatusParam = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, resources.getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);
        v_livingStatus.setId(R.id.tvLivePlatform);
        v_livingStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) resources.getDimension(R.dimen.base_text_size_11dp));
        v_livingStatus.setTextColor(resources.getColor(R.color.live_type_text_color));
        v_livingStatus.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, resources.getDisplayMetrics()));
        v_livingStatus.setText(R.string.feed_living_status);
        // Places the label right of tvNickname. RelativeLayout resolves the rule by id among
        // siblings, so it depends on the nickname id set above.
        livingStatusParam.addRule(RelativeLayout.RIGHT_OF, R.id.tvNickname);
        v_livingStatus.setLayoutParams(livingStatusParam);
        sourceContainer.addView(v_livingStatus);
        // 6 dp of left padding separates the label from the nickname, and 2 dp at top and bottom
        // pad the text vertically.
        v_livingStatus.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics()));

        return sourceContainer;
    }
}
