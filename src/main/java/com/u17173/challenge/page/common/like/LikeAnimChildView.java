/*
 * Shows a like control as either a static icon or a Lottie animation. bind loads the animation and
 * leaves it on its last frame. updateLikeStatus chooses which of the two is visible, and
 * onLikeChanged replays the animation from the start when the new state is liked. bind must run
 * before the other methods, which use the bound views.
 */
package com.u17173.challenge.page.common.like;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.u17173.challenge.R;

/**
 * 点赞视图
 */
public class LikeAnimChildView implements LikeListener {
    @BindView(R.id.likeIcon)
    ImageView mIvIcon;
    @BindView(R.id.likeAnim)
    LottieAnimationView mAnimLike;

    private String animationFile;

    @DrawableRes
    private int normalIconRes;

    public LikeAnimChildView() {
        // By default it uses the asset like_anim.json and the small normal-like drawable.
        this.animationFile = "like_anim.json";
        this.normalIconRes = R.drawable.feed_like_normal_small;
    }

    public LikeAnimChildView(String animationFile, @DrawableRes int normalIconRes) {
        this.animationFile = animationFile;
        this.normalIconRes = normalIconRes;
    }

    public void bind(View rootView) {
        ButterKnife.bind(this, rootView);
        mAnimLike.setAnimation(animationFile);
        // Progress 1 shows the final frame, so a liked item shows the finished animation without
        // playing it.
        mAnimLike.setProgress(1f);
    }

    public void updateLikeStatus(String likeStatus) {
        applyStatus(likeStatus, mIvIcon, mAnimLike);
    }

    @Override
    public void onLikeChanged(LikeState state) {
        // An unlike changes nothing here; visibility changes only when updateLikeStatus is called
        // with NORMAL.
        if (state.status.equals(LikeState.LIKE)) {
            mIvIcon.setVisibility(View.INVISIBLE);
            mAnimLike.setVisibility(View.VISIBLE);
            // A run still in progress is cancelled, so a quick second tap restarts the animation
            // from frame 0.
            if (mAnimLike.isAnimating()) {
                mAnimLike.cancelAnimation();
            }
            mAnimLike.setProgress(0);
            mAnimLike.playAnimation();
        }
    }

    private void applyStatus(
            String status,
            ImageView icon,
            LottieAnimationView anim
    ) {
        // A null status throws NullPointerException from the string switch. Values other than the
        // two constants change nothing.
        switch (status) {
            case LikeState.LIKE: // 已点赞
                icon.setVisibility(View.INVISIBLE);
                anim.setVisibility(View.VISIBLE);
                break;
            case LikeState.NORMAL: // 未点赞
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(normalIconRes);
                anim.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
