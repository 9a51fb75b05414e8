/*
 * A one-shot layout listener that starts the closing animation of a subsampling image once the
 * view has been laid out at its starting size. TransitionAnimator.prepareFromSubsampling resizes
 * the view, registers this listener and requests layout. On the next layout change, this listener
 * removes itself and builds an end state at the ResourceVm's screen rectangle. It then stores the
 * new animator in the owner, canceling any earlier one, so a later transition can cancel it in
 * turn.
 */
package com.evnolin.android.component.gallery.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evnolin.android.component.gallery.model.ResourceVm;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class LayoutChangeStarter implements View.OnLayoutChangeListener {
    final SubsamplingScaleImageView view;
    final ResourceVm resourceVm;
    final TransitionState startState;
    final TransitionAnimator owner;

    LayoutChangeStarter(TransitionAnimator owner, SubsamplingScaleImageView view, ResourceVm resourceVm, TransitionState startState) {
        this.owner = owner;
        this.view = view;
        this.resourceVm = resourceVm;
        this.startState = startState;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 视图布局过渡后，开始执行动画
        view.removeOnLayoutChangeListener(this);
        // 恢复按最短边填充模式
        view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);

        // 构建结束状态
        TransitionState endState = TransitionState.from(view)
                .x(resourceVm.screenX)
                .y(resourceVm.screenY)
                .width(resourceVm.width)
                .height(resourceVm.height);

        // Cancels the owner's current animator first, so two animations never drive the same view
        // at once.
        if (owner.animator != null) {
            owner.animator.cancel();
        }
        // 构建动画
        owner.animator = owner.buildScaleAnimator(view, startState, endState).getAnimator();
        // 插补器
        owner.animator.setInterpolator(owner.decelerateInterpolator);
        // 执行动画
        owner.animator.start();
        // When the shrink finishes, the view switches back to fit-inside, so later layouts show
        // the whole image.
        owner.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 恢复自适应比例
                view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            }
        });
    }
}
