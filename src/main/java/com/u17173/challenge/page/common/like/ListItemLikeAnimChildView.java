/*
 * Animated like icon for list items. bind hooks an end-of-animation listener, and updateIcon sets
 * the static liked or normal drawable. onLikeChanged loads the Lottie file on first use, then
 * either plays it over a hidden icon for a like or shows the normal icon for an unlike.
 * currentStatus links the tap to the end callback, which switches the icon drawable after a like
 * or restores the icon after an unlike. bind must run before the other methods.
 */
package com.u17173.challenge.page.common.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.u17173.challenge.R;

/**
 * 用于列表项：显示点赞图标，点击变换图标，无点赞数
 */
public class ListItemLikeAnimChildView implements LikeListener {
    @BindView(R.id.likeIcon)
    ImageView mIvIcon;
    @BindView(R.id.likeAnim)
    LottieAnimationView mAnimLike;

    private String animationFile;

    @DrawableRes
    private int normalIconRes;

    @DrawableRes
    private int likedIconRes;

    /**
     * Ensures setAnimation runs once, on the first onLikeChanged, so items never tapped never load
     * the file.
     */
    private boolean animLoaded;
    /**
     * Status from the latest onLikeChanged, read when the animation ends. It is null before any
     * tap.
     */
    private String currentStatus;

    public ListItemLikeAnimChildView() {
        this.animationFile = "like_anim.json";
        this.normalIconRes = R.drawable.feed_like_normal_small;
        this.likedIconRes = R.drawable.feed_like_light_small;
    }

    public ListItemLikeAnimChildView(String animationFile, @DrawableRes int normalIconRes) {
        this.animationFile = animationFile;
        this.normalIconRes = normalIconRes;
    }

    public void bind(View rootView) {
        ButterKnife.bind(this, rootView);
        mAnimLike.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationWillEnd();
            }
        });
    }

    public void updateIcon(String status) {
        if (LikeState.LIKE.equals(status)) {
            mIvIcon.setImageResource(likedIconRes);
        } else {
            mIvIcon.setImageResource(normalIconRes);
        }
    }

    @Override
    public void onLikeChanged(LikeState state) {
        // the animation file is loaded on first use
        if (!animLoaded) {
            animLoaded = true;
            mAnimLike.setAnimation(animationFile);
        }

        currentStatus = state.status;

        // state.status must not be null, since equals is called on it.
        if (currentStatus.equals(LikeState.LIKE)) {
            mIvIcon.setVisibility(View.INVISIBLE);
            mAnimLike.setVisibility(View.VISIBLE);

            // The hidden icon is reset to the normal drawable. onAnimationWillEnd sets the liked
            // drawable once the animation completes.
            mIvIcon.setImageResource(normalIconRes);
            mAnimLike.playAnimation();
        } else {
            mIvIcon.setImageResource(normalIconRes);
            mIvIcon.setVisibility(View.VISIBLE);
            mAnimLike.setVisibility(View.INVISIBLE);
        }
    }

    private void onAnimationWillEnd() {
        // After an unlike, the end shows the icon again and hides the animation. Otherwise,
        // including a null status, only the icon's drawable changes to liked and visibility stays
        // as it was.
        if (currentStatus != null && currentStatus.equals(LikeState.NORMAL)) {
            mIvIcon.setVisibility(View.VISIBLE);
            mAnimLike.setVisibility(View.INVISIBLE);
        } else {
            mIvIcon.setImageResource(likedIconRes);
        }
    }
}
