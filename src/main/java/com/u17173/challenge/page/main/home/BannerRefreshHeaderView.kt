/*
 * Header for a swipe layout that holds a banner image and a Lottie refresh animation. The swipe
 * callbacks drive it: onPrepare loads the banner if the image is empty and sets up the animation
 * file once, onProgress shows or hides the animation by pull distance, onRefresh plays it, and
 * onReset, onCancel and onComplete stop it. animationLocked is set by lockAnimation and cleared
 * only in onReset, and while set it keeps the animation playing whatever the pull distance. bind
 * and setBanner supply the banner, and the image and animation views are created on first access
 * through lazy delegates.
 */
package com.u17173.challenge.page.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.evnolin.android.component.swipe.view.SwipeLayout
import com.evnolin.android.component.swipe.view.listener.OnRefreshCallback
import com.evnolin.android.component.swipe.view.listener.SwipeResetCallback
import com.evnolin.android.component.swipe.view.listener.SwipeStateListener
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.BaseBanner

class BannerRefreshHeaderView : FrameLayout, SwipeStateListener, OnRefreshCallback,
    SwipeResetCallback {


    // BANNER
    private val ivSwipeBannerLazy = lazy(TopPostClickListener(this))
    /**
     * The first access to mIvSwipeBanner runs the initializer given to ivSwipeBannerLazy, and
     * later accesses reuse that same ImageView.
     */
    private val mIvSwipeBanner: ImageView by ivSwipeBannerLazy

    private val animationViewLazy = lazy(HomeRefreshHolder(this))
    /**
     * Resolved on first use like the banner image; every show, hide, play and stop method reads
     * it, so the first of those calls creates it.
     */
    private val mAnimationView: LottieAnimationView by animationViewLazy

    /**
     * 滑动布局
     */
    lateinit var swipeLayout: SwipeLayout

    /**
     * The last banner set. setBanner compares its id to skip reloading the same banner, and
     * onPrepare loads its source while the image view is still empty.
     */
    private var banner: BaseBanner? = null

    /**
     * Created on the first findCachedView call and null until then, so clearViewCache does nothing
     * before any lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 刷新动画文件名
     */
    private var animationFile = "main_home_refresh_anim.json"

    /**
     * 刷新动画的临界值
     */
    private val refreshThreshold = ResourceHelper.dpToPx(50)

    /**
     * 是否锁定刷新动画
     */
    private var animationLocked = false

    /**
     * 是否加载刷新动画资源
     */
    private var animationStarted = false

    /**
     * 超过该值时隐藏并停止刷新动画
     */
    private val refreshLimit = ResourceHelper.dpToPx(100)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Keeps the animation shown and playing through onPrepare and onProgress until onReset clears
     * the flag.
     */
    fun lockAnimation() {
        animationLocked = true
    }

    fun stopAnimation() {
        // Cancels only an animation that is running; an idle view is left as is.
        if (mAnimationView.isAnimating) {
            mAnimationView.cancelAnimation()
        }
    }

    fun hideAnimation() {
        mAnimationView.visibility = GONE
    }

    fun showAnimation() {
        mAnimationView.visibility = VISIBLE
    }

    fun playAnimation() {
        // Avoids calling playAnimation again on each progress update while the animation is
        // already running.
        if (!mAnimationView.isAnimating) {
            mAnimationView.playAnimation()
        }
    }

    override fun onComplete() {
        stopAnimation()
    }

    override fun onPrepare() {
        val b = banner
        if (b != null) {
            if (mIvSwipeBanner.drawable == null) {
                GlideUtils.with(mIvSwipeBanner).load(b.source).into(mIvSwipeBanner)
            }
        }
        // The animation file is set only once per view; later prepares only rewind progress to 0.
        if (!animationStarted) {
            animationStarted = true
            mAnimationView.setAnimation(animationFile)
        }
        mAnimationView.setProgress(0F)
        // When locked, the animation stays visible and playing; otherwise it is hidden until
        // onProgress or onRefresh shows it.
        if (animationLocked) {
            showAnimation()
            playAnimation()
        } else {
            hideAnimation()
        }
    }

    override fun onRefresh() {
        showAnimation()
        playAnimation()
    }

    override fun onCancel() {
        stopAnimation()
    }

    override fun onReset() {
        // This is the only place that releases the animation lock.
        animationLocked = false
        hideAnimation()
        stopAnimation()
    }

    fun bind(
        banner: BaseBanner,
        imageLoaderListener: BannerRefreshListener,
        bannerClickListener: BannerClickListener
    ) {
        // swipeLayout must be assigned before bind is called, or the Glide call below throws
        // UninitializedPropertyAccessException; the bitmap result goes to BannerLoadCallback
        // together with the listener.
        this.banner = banner
        // 加载图片
        com.bumptech.glide.Glide.with(swipeLayout).asBitmap().load(banner.source)
            .into(BannerLoadCallback(this, imageLoaderListener, swipeLayout))

        // 绑定点击事件
        mIvSwipeBanner.setOnClickListener(BannerClickHandler(banner, bannerClickListener))
    }

    override fun onStart() {

    }

    override fun onProgress(progress: Int, flag1: Boolean, flag2: Boolean) {
        if (animationLocked) {
            // 动画锁定的时候，不应该释放动画
            return
        }

        // If the thresholds came to 150 and 300 px, progress 120 or 250 shows and plays the
        // animation, while 300 or more hides and stops it; the first two branches act alike, so
        // only refreshLimit decides.
        if (progress < refreshThreshold) {
            showAnimation()
            playAnimation()
        } else if (refreshThreshold <= progress && refreshLimit > progress) {
            showAnimation()
            playAnimation()
        } else {
            hideAnimation()
            stopAnimation()
        }
    }

    /**
     * Null clears both the stored banner and the image; a banner with the same id as the stored
     * one is not reloaded.
     */
    fun setBanner(b: BaseBanner?) {
        if (b == null) {
            banner = null
            mIvSwipeBanner.setImageDrawable(null)
        } else if (banner?.id != b.id) {
            banner = b
            GlideUtils.with(mIvSwipeBanner).load(b.source).into(mIvSwipeBanner)
        }
    }

    /**
     * Views stay cached until clearViewCache runs, so a view replaced after its first lookup is
     * still returned from the cache.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Passed through bind to BannerLoadCallback, which receives the banner's bitmap load.
     */
    interface BannerRefreshListener {
        fun onImageLoaded()
        fun onImageFailed()
    }

    /**
     * Passed with the banner to BannerClickHandler, which is set as the image's click listener.
     */
    interface BannerClickListener {
        fun onBannerClick(banner: BaseBanner)
    }

}
