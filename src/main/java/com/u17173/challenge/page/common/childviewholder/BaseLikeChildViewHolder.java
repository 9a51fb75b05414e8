/*
 * Base for the like button inside a list row. It binds the container, the count text and the icon,
 * and on a tap it checks login before handing off to a subclass's requestLike. setData draws the
 * count and icon from the bound LikeReplyCommentBtnVm, and subclasses call it again after a server
 * reply to redraw. toggledLikeStatus gives the status to request, which is the opposite of the
 * current one.
 */
package com.u17173.challenge.page.common.childviewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartChildViewHolder;
import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.u17173.challenge.R;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;
import com.u17173.challenge.page.user.UserSession;

public abstract class BaseLikeChildViewHolder extends SmartChildViewHolder<LikeReplyCommentBtnVm> {
    @BindView(R.id.likeContainer)
    View mVgLikeContainer;
    @BindView(R.id.tvLikeCount)
    TextView mTvLikeCount;
    @BindView(R.id.ivLikeIcon)
    ImageView mIvLikeIcon;

    public BaseLikeChildViewHolder(View itemView, SmartViewHolder parent) {
        super(itemView, parent);
        // Binding must run before the listener is set, because the bind is what fills
        // mVgLikeContainer.
        ButterKnife.bind(this, itemView);
        mVgLikeContainer.setOnClickListener(v -> onLikeClicked());
    }


    @SuppressLint("CheckResult")
    private void onLikeClicked() {
        // No request is sent while isLoginRequired returns true.
        if (UserSession.isLoginRequired()) {
            return;
        }

        requestLike();
    }

    protected abstract void requestLike();

    public String toggledLikeStatus() {
        // Only the exact string "like" maps to "normal". Null, "normal" and any other value map to
        // "like".
        return "like".equals(getSubItemData().likeStatus) ? "normal" : "like";
    }

    /**
     * Show like action count.
     *
     * @param likeCount like action count
     */
    public void showLikeCount(long likeCount) {
        // A zero or negative count hides the text instead of showing "0".
        if (likeCount <= 0) {
            mTvLikeCount.setVisibility(View.GONE);
        } else {
            mTvLikeCount.setVisibility(View.VISIBLE);
            mTvLikeCount.setText(likeCount + "");
        }
    }

    public void updateLikeIcon(String likeStatus) {
        // A null or empty status leaves the current icon as it is. Unknown values match no case
        // and also leave it.
        if (TextUtils.isEmpty(likeStatus)) {
            return;
        }

        switch (likeStatus) {
            case "like": // 已点赞
                mIvLikeIcon.setImageResource(R.drawable.feed_like_light_small);
                break;
            case "normal": // 未点赞
                mIvLikeIcon.setImageResource(R.drawable.feed_like_normal_small);
                break;
        }

    }

    @Override
    public void setData(LikeReplyCommentBtnVm vm) {
        super.setData(vm);
        showLikeCount(vm.likeCount);
        updateLikeIcon(vm.likeStatus);
    }
}
