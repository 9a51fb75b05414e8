/*
 * Circle home list page. It lays items out in a four-column grid whose span sizes depend on item
 * type, and registers one binder per circle item model. A login layout with four login buttons is
 * shown only while logged out. Data loading goes to the CircleHomePresenter from createPresenter.
 * Third-party logins go through a lazily built ThirdLoginChildPresenter, whose progress appears in
 * a lazily built dialog. The immersive status bar is applied during setup and again each time the
 * fragment is shown.
 */
package com.u17173.challenge.page.circle

import android.app.ProgressDialog
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.evnolin.android.arch.base.page.SmartListFragment
import com.u17173.challenge.R
import com.u17173.challenge.base.ext.DialogUtils
import com.u17173.challenge.component.immersionbar.ImmersionBarHost
import com.u17173.challenge.data.viewmodel.CircleHomeCreateCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleTitleVm
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleTitleVm
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeUnloginCircleTitleVm
import com.u17173.challenge.page.circle.viewbinder.CircleItemBinder
import com.u17173.challenge.page.circle.viewbinder.CreateCircleBinder
import com.u17173.challenge.page.circle.viewbinder.MyCircleItemBinder
import com.u17173.challenge.page.circle.viewbinder.MyCircleTitleBinder
import com.u17173.challenge.page.circle.viewbinder.RecommendCircleTitleBinder
import com.u17173.challenge.page.circle.viewbinder.UnloginCircleTitleBinder
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.login.ThirdLoginChildContract
import com.u17173.challenge.page.user.login.ThirdLoginChildPresenter
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 圈子首页.
 */
class CircleHomeFragment : SmartListFragment<CircleHomeContract.Presenter>(), CircleHomeContract.CircleHomeView,
    ThirdLoginChildContract.View {

    // 网格列数
    private val spanCount = 4

    /**
     * 登录Presenter
     */
    internal val loginPresenter by lazy {
        // The property is internal so QqLoginClickListener and WeixinLoginClickListener can call
        // it, and it is built on first access.
        ThirdLoginChildPresenter(
            this
        )
    }

    /**
     * The dialog is created from the host activity on the first showLoginLoading or dismissLoading
     * call, so that first call needs the fragment to be attached.
     */
    private val mProgressBar by lazy {
        ProgressDialog(activity).apply {
            setMessage("登录处理中...")
            isIndeterminate = true
        }
    }

    /**
     * Both toggles reach rlLogin through requireView(), which throws before the view exists or
     * after it is destroyed, so bus-driven calls must come while the view is alive.
     */
    override fun hideLoginLayout() {
        requireView().findViewById<RelativeLayout>(R.id.rlLogin).visibility = View.GONE
    }

    override fun showLoginLayout() {
        requireView().findViewById<RelativeLayout>(R.id.rlLogin).visibility = View.VISIBLE
    }

    override fun scrollToTop() {
        // Jumps straight to the first item without smooth scrolling.
        mRecyclerView.scrollToPosition(0)
    }

    override fun registerEvent() {
        super.registerEvent()
        // PhoneLoginClickListener and Login17173ClickListener are stateless singletons. The QQ and
        // Weixin listeners take this fragment so they can reach loginPresenter.
        requireView().findViewById<ImageView>(R.id.ivLoginPhone).setOnClickListener(PhoneLoginClickListener)
        requireView().findViewById<ImageView>(R.id.ivLoginQQ).setOnClickListener(QqLoginClickListener(this))
        requireView().findViewById<ImageView>(R.id.ivLoginWeixin).setOnClickListener(WeixinLoginClickListener(this))
        requireView().findViewById<ImageView>(R.id.ivLogin17173).setOnClickListener(Login17173ClickListener)
    }

    override fun initView() {
        super.initView()

        // 1. 沉浸式状态栏
        updateImmersionBar()

        // 2. 网格布局
        val layoutManager = GridLayoutManager(context, spanCount)
        // Span sizes are out of 4. A recommended circle takes 2, so two fit per row. A my-circle
        // item takes 1, so four fit per row. Every other item, such as titles and the create
        // entry, fills the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.items[position] is CircleHomeRecommendCircleVm) {
                    2
                } else if (mAdapter.items[position] is CircleHomeMyCircleVm) {
                    1
                } else {
                    spanCount
                }
            }
        }
        mRecyclerView.layoutManager = layoutManager

        // 3. 登录相关
        if (UserSession.isLogin()) {
            requireView().findViewById<RelativeLayout>(R.id.rlLogin).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlLogin).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding needs no work. Only becoming visible again re-applies the host's status bar
        // setup.
        if (hidden) {
            return
        }
        updateImmersionBar()
    }

    /**
     * 配置沉浸式状态栏效果.
     */
    private fun updateImmersionBar() {
        // The explicit cast is needed because activity is a property getter, which Kotlin cannot
        // smart-cast. Hosts that do not implement ImmersionBarHost are left untouched.
        if (activity is ImmersionBarHost) {
            (activity as ImmersionBarHost).initImmersionBar()
        }
    }

    override fun createPresenter(): CircleHomeContract.Presenter {
        // This fragment is passed as the view, so the presenter can call hideLoginLayout,
        // showLoginLayout and scrollToTop.
        return CircleHomePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.circle_fragment_home
    }

    override fun dismissLoading() {
        mProgressBar.dismiss()
    }

    override fun showLoginLoading() {
        DialogUtils.show(mProgressBar)
    }

    /**
     * MultiTypeAdapter needs each item class registered, so an item type missing here cannot be
     * displayed. The span lookup above also keys on these classes.
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(CircleHomeRecommendCircleVm::class.java, CircleItemBinder())
        adapter.register(CircleHomeCreateCircleVm::class.java, CreateCircleBinder())
        adapter.register(CircleHomeMyCircleVm::class.java, MyCircleItemBinder())
        adapter.register(CircleHomeMyCircleTitleVm::class.java, MyCircleTitleBinder())
        adapter.register(CircleHomeRecommendCircleTitleVm::class.java, RecommendCircleTitleBinder())
        adapter.register(CircleHomeUnloginCircleTitleVm::class.java, UnloginCircleTitleBinder())
    }

}
