/*
 * Drives the gallery's open and close transitions by animating a view's translation, scale, alpha
 * and layout size between two states over 220 ms. Opening runs enterFromThumb, from the thumbnail
 * rectangle to a centered size, and then exitToFit, to full screen width. Closing runs a prepare
 * method, which measures where the image is drawn now and animates back to the ResourceVm's screen
 * rectangle. The state field records how far opening got, and two of the prepare methods read it
 * to choose their start rectangle. A separate progress animator feeds a ProgressListener, and the
 * finish methods end the activity with result code 700.
 */
package com.evnolin.android.component.gallery.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.evnolin.android.component.gallery.R;
import com.evnolin.android.component.gallery.image.ImageUtils;
import com.evnolin.android.component.gallery.model.ResourceVm;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.u17173.component.scaleview.ScaleImageView;

public class TransitionAnimator {
    /**
     * 当前动画
     */
    ValueAnimator animator;

    /**
     * 时长
     */
    private int duration = 220;

    /**
     * 加速插值器
     */
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * 减速插值器
     */
    Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * 当前状态：-1 初始，0 从缩略图进入，1 已过渡到全屏
     */
    private int state = -1;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * Kept apart from the view animator, so the progress callback and the view transition can run
     * and be canceled independently.
     */
    private ValueAnimator progressAnimator;

    /**
     * May be null, in which case progress values are computed but not delivered. reset() clears
     * it.
     */
    private ProgressListener progressListener;

    /**
     * Set once startClosing has started the progress animation. Nothing in this class clears it,
     * so later startClosing calls do nothing.
     */
    private boolean running;

    /**
     * The screen size is read only here, so it keeps the values measured when the instance was
     * built.
     */
    public TransitionAnimator(Activity activity) {
        initScreenSize(activity);
    }

    /**
     * Builds, but does not start, an animator that moves each property linearly from startState to
     * endState as the fraction goes from 0 to 1. The caller sets the interpolator and starts it.
     * Layout size changes only when both width and height differ and the target is nonzero. For
     * example, going from 200x150 to 540x405 gives 370x277 at fraction 0.5, because the cast
     * truncates 277.5.
     */
    public TransitionState.AnimatorHolder buildEnterAnimator(View view, TransitionState startState, TransitionState endState) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();

            // 当前位移
            view.setTranslationX(startState.x + (endState.x - startState.x) * scale);
            view.setTranslationY(startState.y + (endState.y - startState.y) * scale);

            // 当前缩放比
            view.setScaleX(startState.scaleX + (endState.scaleX - startState.scaleX) * scale);
            view.setScaleY(startState.scaleY + (endState.scaleY - startState.scaleY) * scale);

            // 当前透明度
            view.setAlpha(startState.alpha + (endState.alpha - startState.alpha) * scale);

            // 当前宽高
            if (startState.width != endState.width &&
                    startState.height != endState.height &&
                    endState.width != 0 &&
                    endState.height != 0
                    ) {
                view.getLayoutParams().width = (int) (startState.width + (endState.width - startState.width) * scale);
                view.getLayoutParams().height = (int) (startState.height + (endState.height - startState.height) * scale);
                view.requestLayout();
            }
        });
        return new TransitionState.AnimatorHolder(animator);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Returns the last view animator, or null before any transition or after reset().
     */
    public ValueAnimator getAnimator() {
        return animator;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Only drops the references. A running animation is not canceled and keeps updating its view.
     */
    public void reset() {
        animator = null;
        progressListener = null;
    }

    /**
     * Places the image view over the thumbnail's on-screen rectangle with center-crop, matching
     * the start size that enterFromThumb takes from the same ResourceVm.
     */
    public void applyCropLayout(ImageView imageView, ResourceVm resourceVm) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTranslationX(resourceVm.screenX);
        imageView.setTranslationY(resourceVm.screenY);
        imageView.getLayoutParams().width = resourceVm.width;
        imageView.getLayoutParams().height = resourceVm.height;
        imageView.requestLayout();
    }

    /**
     * On API 17 and later, real metrics give the full display including system bars. Older
     * versions fall back to the area available to the app.
     */
    private void initScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取屏幕的宽高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Copies newView's translation and measured size onto oldView with center-crop. newView must
     * already be laid out, or zero sizes are copied.
     */
    public void copyLayout(ScaleImageView newView, SubsamplingScaleImageView oldView, ResourceVm resourceVm) {
        oldView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        oldView.setTranslationX(newView.getTranslationX());
        oldView.setTranslationY(newView.getTranslationY());
        oldView.getLayoutParams().width = newView.getWidth();
        oldView.getLayoutParams().height = newView.getHeight();
        oldView.requestLayout();
    }

    /**
     * Interpolates exactly like buildEnterAnimator. The closing paths use it, and the view keeps
     * the end state's size and position afterwards.
     */
    public TransitionState.AnimatorHolder buildScaleAnimator(View view, TransitionState startState, TransitionState endState) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();

            // 当前位移
            view.setTranslationX(startState.x + (endState.x - startState.x) * scale);
            view.setTranslationY(startState.y + (endState.y - startState.y) * scale);

            // 当前缩放比
            view.setScaleX(startState.scaleX + (endState.scaleX - startState.scaleX) * scale);
            view.setScaleY(startState.scaleY + (endState.scaleY - startState.scaleY) * scale);

            // 当前透明度
            view.setAlpha(startState.alpha + (endState.alpha - startState.alpha) * scale);

            // 当前宽高
            if (startState.width != endState.width &&
                    startState.height != endState.height &&
                    endState.width != 0 &&
                    endState.height != 0
                    ) {
                view.getLayoutParams().width = (int) (startState.width + (endState.width - startState.width) * scale);
                view.getLayoutParams().height = (int) (startState.height + (endState.height - startState.height) * scale);
                view.requestLayout();
            }
        });
        return new TransitionState.AnimatorHolder(animator);
    }

    /**
     * Interpolates like the other builders until the last frame. There it drops the fixed size and
     * translation so the view fills its parent, and the image's own scale mode takes over the fit.
     */
    public TransitionState.AnimatorHolder buildAnimator(View view, TransitionState startState, TransitionState endState) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();

            // 当前位移
            view.setTranslationX(startState.x + (endState.x - startState.x) * scale);
            view.setTranslationY(startState.y + (endState.y - startState.y) * scale);

            // 当前缩放比
            view.setScaleX(startState.scaleX + (endState.scaleX - startState.scaleX) * scale);
            view.setScaleY(startState.scaleY + (endState.scaleY - startState.scaleY) * scale);

            // 当前透明度
            view.setAlpha(startState.alpha + (endState.alpha - startState.alpha) * scale);

            // The animated value reaches exactly 1 only on the final frame, so the full-screen
            // reset runs once, at the end, inside the update listener.
            if (scale >= 1) {
                if (view instanceof ImageView) {
                    // 结束后重置为自适应比例
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else if (view instanceof SubsamplingScaleImageView) {
                    // A y of 0 is what exitToFit picks for long images, so those end top-aligned.
                    // All others end fitted inside the view.
                    if (endState.y == 0) {
                        ((SubsamplingScaleImageView) view).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
                    } else {
                        ((SubsamplingScaleImageView) view).setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                    }
                }
                view.setTranslationX(0);
                view.setTranslationY(0);

                // 当前宽高
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.requestLayout();
            } else if (startState.width != endState.width &&
                    startState.height != endState.height &&
                    endState.width != 0 &&
                    endState.height != 0
                    ) {
                // 当前宽高
                view.getLayoutParams().width = (int) (startState.width + (endState.width - startState.width) * scale);
                view.getLayoutParams().height = (int) (startState.height + (endState.height - startState.height) * scale);
                view.requestLayout();
            }
        });
        return new TransitionState.AnimatorHolder(animator);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 开始进度动画，只执行一次
     */
    public void startClosing() {
        // Guarded by running, so repeated close gestures start at most one progress animation per
        // instance.
        if (running) {
            return;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Progress runs from 0 to 1 with acceleration over the same duration as the view
        // transitions.
        progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        progressAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (progressListener != null) {
                progressListener.onProgress(value);
            }
        });
        progressAnimator.setInterpolator(accelerateInterpolator);
        progressAnimator.start();
        running = true;
    }

    /**
     * Finishes with result 700 and no window animation, since both resource ids are 0. A context
     * that is not an Activity is ignored.
     */
    public void finishActivity(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(700);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Animates the reported progress from lastProgress back to 0. The animator runs from 1 -
     * lastProgress to 1 and reports 1 - value, so lastProgress 0.4 starts at 0.4 and ends at 0.
     * The running flag stays set.
     */
    public void reverseProgress(float lastProgress) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(1 - lastProgress, 1).setDuration(duration);
        progressAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (progressListener != null) {
                progressListener.onProgress(1 - value);
            }
        });
        progressAnimator.setInterpolator(accelerateInterpolator);
        progressAnimator.start();
    }

    public int getState() {
        return state;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Enlarges a narrow thumbnail to half the screen width and centers it on screen. A wider
     * thumbnail keeps its size and is only centered.
     */
    public void enterFromThumb(View view, ResourceVm resourceVm) {
        TransitionState startState = TransitionState.create(view, TransitionState.START)
                .width(resourceVm.width)
                .height(resourceVm.height);

        int targetWidth;
        int targetHeight;
        int targetX;
        int targetY;

        // On a 1080x1920 screen, a 200x150 thumbnail is under the 540 half width, so it grows to
        // 540x405 at x 270, y 757 (integer division of 1515 by 2).
        if (screenWidth / 2 > resourceVm.width) {
            // 视图宽度小于半屏时，按半屏宽度等比放大
            targetWidth = screenWidth / 2;
            targetHeight = (int) (1f * targetWidth / resourceVm.width * resourceVm.height);

            targetX = screenWidth / 4;
            targetY = (screenHeight - targetHeight) / 2;
        } else {
            // Here start and end sizes are equal, so the animator leaves the layout size alone. A
            // 600x400 thumbnail is placed at x 240, y 760.
            targetWidth = resourceVm.width;
            targetHeight = resourceVm.height;
            targetX = (screenWidth - resourceVm.width) / 2;
            targetY = (screenHeight - resourceVm.height) / 2;
        }

        TransitionState endState = TransitionState.create(view, TransitionState.END)
                .width(targetWidth)
                .height(targetHeight)
                .x(targetX)
                .y(targetY);

        // Cancels the previous animator, so it stops updating the view before the new one starts.
        if (animator != null) {
            animator.cancel();
        }
        animator = buildEnterAnimator(view, startState, endState).getAnimator();
        animator.setInterpolator(accelerateInterpolator);
        animator.start();
        // Marks the view as sitting at the enlarged thumbnail layout. The state checks in
        // prepareFromSubsampling and prepareFromImageView act only on 1.
        state = 0;
    }

    /**
     * Animates to the screen-width fit. The width equals the screen width, and the height keeps
     * the image's aspect ratio. A long image is placed at the top at y 0; any other image is
     * centered vertically. A 1000x750 image on a 1080x1920 screen targets 1080x810 at y 555.
     */
    public void exitToFit(View view, int imageWidth, int imageHeight, Animator.AnimatorListener animatorListener) {
        TransitionState startState = TransitionState.from(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        startState.width(layoutParams.width);
        startState.height(layoutParams.height);

        int targetWidth = screenWidth;
        int targetHeight = (int) (1f * targetWidth / imageWidth * imageHeight);
        int targetX = 0;
        int targetY = ImageUtils.isLongImage(imageWidth, imageHeight, targetWidth, screenHeight) ? 0 : (screenHeight - targetHeight) / 2;

        TransitionState endState = TransitionState.create(view, TransitionState.END)
                .width(targetWidth)
                .height(targetHeight)
                .x(targetX)
                .y(targetY);

        if (animator != null) {
            animator.cancel();
        }
        // On its last frame, buildAnimator switches the view to fill its parent. The end size here
        // only shapes the frames in between.
        animator = buildAnimator(view, startState, endState).getAnimator();
        animator.setInterpolator(accelerateInterpolator);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
        // Lets the prepare methods measure the image's on-screen rectangle as the close start.
        state = 1;
    }

    /**
     * 从 SubsamplingScaleImageView 过渡回缩略图位置
     */
    public void prepareFromSubsampling(SubsamplingScaleImageView imageView, ResourceVm resourceVm) {
        // If the view cannot map source coordinates yet, the activity finishes without a
        // transition.
        if (imageView.sourceToViewCoord(0, 0) == null) {
            finishActivity(imageView.getContext());
            return;
        }

        TransitionState startState = TransitionState.from(imageView);
        // 已过渡到全屏时，按当前显示区域获取起始状态
        if (state == 1) {
            // The start is the displayed image: its top-left source pixel mapped to view
            // coordinates. Width is screen width times scale/minScale, and height is source height
            // times scale. For example, scale 4 with min scale 2 gives twice the screen width, and
            // a 1000 px tall source at scale 2 gives 2000.
            startState.x = imageView.sourceToViewCoord(0, 0).x;
            startState.y = imageView.sourceToViewCoord(0, 0).y;
            startState.width = (int) (imageView.getScale() / imageView.getMinScale() * screenWidth);
            startState.height = (int) (imageView.getScale() * imageView.getSHeight());
        }

        // Applies the start rectangle now. The animation itself begins in LayoutChangeStarter,
        // after the view has been laid out at this size.
        imageView.setTranslationX(startState.x);
        imageView.setTranslationY(startState.y);
        imageView.getLayoutParams().width = startState.width;
        imageView.getLayoutParams().height = startState.height;
        imageView.requestLayout();

        imageView.addOnLayoutChangeListener(new LayoutChangeStarter(this, imageView, resourceVm, startState));

        imageView.requestLayout();
    }

    /**
     * 按给定缩放和位置准备过渡回缩略图的动画
     */
    public void prepareFromView(View v, ResourceVm resourceVm, float scale, float x, float y) {
        TransitionState startState = TransitionState.from(v);
        startState.width = (int) (v.getWidth() * scale);
        startState.height = (int) (v.getHeight() * scale);
        startState.x = x;
        startState.y = y;
        startState.alpha = 1;
        // In each branch, if the drawn area cannot be found, the activity finishes with no
        // transition.
        if (v instanceof SubsamplingScaleImageView) {
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) v;
            PointF point = imageView.sourceToViewCoord(0, 0);
            if (point == null) {
                finishActivity(v.getContext());
                return;
            }
            startState.height = (int) (imageView.getScale() * imageView.getSHeight() * scale);
            startState.y = startState.y + point.y * scale;
            // Center-crop keeps the image filling the shrinking rectangle, as the thumbnail does.
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        } else if (v instanceof ScaleImageView) {
            ScaleImageView imageView = (ScaleImageView) v;
            RectF rectF = imageView.getDisplayRect();
            if (rectF == null) {
                finishActivity(v.getContext());
                return;
            }
            startState.height = (int) (imageView.getScale() * (rectF.bottom - rectF.top) * scale);
            startState.y = startState.y + rectF.top * scale;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            // 获取图片的绘制矩阵
            Matrix matrix = imageView.getImageMatrix();
            Drawable d = imageView.getDrawable();
            RectF rectF = null;
            if (d != null) {
                rectF = new RectF();
                rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                // mapRect turns the drawable's intrinsic bounds into the rectangle where the view
                // actually draws it.
                matrix.mapRect(rectF);
            }
            if (rectF == null) {
                finishActivity(v.getContext());
                return;
            }
            startState.height = (int) ((rectF.bottom - rectF.top) * scale);
            startState.y = startState.y + rectF.top * scale;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Applies the start rectangle before animating, so the first frame does not jump.
        v.setX(startState.x);
        v.setY(startState.y);
        v.getLayoutParams().width = startState.width;
        v.getLayoutParams().height = startState.height;
        v.requestLayout();

        animateToTarget(startState, v, resourceVm);
    }

    /**
     * Animates to the thumbnail rectangle at full alpha with deceleration. When done, it returns
     * an ImageView to FIT_CENTER.
     */
    private void animateToTarget(TransitionState startState, View v, ResourceVm resourceVm) {
        TransitionState endState = TransitionState.from(v)
                .x(resourceVm.screenX)
                .y(resourceVm.screenY)
                .width(resourceVm.width)
                .height(resourceVm.height)
                .alpha(1f);

        // Cancels the previous animator, so only one animation moves the view.
        if (animator != null) {
            animator.cancel();
        }
        animator = buildScaleAnimator(v, startState, endState).getAnimator();
        animator.setInterpolator(decelerateInterpolator);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (v instanceof ImageView) {
                    ((ImageView) v).setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        });
    }

    /**
     * 从 ImageView 过渡回缩略图位置
     */
    public void prepareFromImageView(ImageView imageView, ResourceVm resourceVm) {
        RectF rectF;
        if (imageView instanceof ScaleImageView) {
            rectF = ((ScaleImageView) imageView).getDisplayRect();
        } else {
            // 获取图片的绘制矩阵
            Matrix matrix = imageView.getImageMatrix();
            Drawable d = imageView.getDrawable();
            rectF = null;
            if (d != null) {
                rectF = new RectF();
                rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(rectF);
            }
        }

        // 无法获取图片显示区域时直接退出
        if (rectF == null) {
            finishActivity(imageView.getContext());
            return;
        }

        TransitionState startState = TransitionState.from(imageView);
        if (state == 1) {
            startState.x(rectF.left)
                    .y(rectF.top)
                    .width((int) (rectF.right - rectF.left))
                    .height((int) (rectF.bottom - rectF.top));
        }
        // Center-crop while shrinking, so the image fills the thumbnail-shaped rectangle.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TransitionState endState = TransitionState.from(imageView)
                .x(resourceVm.screenX)
                .y(resourceVm.screenY)
                .width(resourceVm.width)
                .height(resourceVm.height);

        // Unlike the other transitions, this path cancels the previous animator only if it is
        // still running.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = buildScaleAnimator(imageView, startState, endState).getAnimator();
        animator.setInterpolator(decelerateInterpolator);
        animator.start();
        // When the shrink ends, the image returns to fitting wholly inside the view.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });
    }

    /**
     * Same as finishActivity, but it uses the gallery fade animations as the window transition. A
     * context that is not an Activity is ignored.
     */
    public void finishWithTransition(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(700);
            activity.finish();
            activity.overridePendingTransition(R.anim.gallery_fade_in, R.anim.gallery_fade_out);
        }
    }
}
