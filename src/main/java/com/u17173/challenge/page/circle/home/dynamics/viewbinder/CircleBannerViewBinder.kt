/*
 * Renders a circle's banner as one list row. The binder creates a holder per row, and the holder
 * configures a BannerView once in its init block. Each bind pushes the CircleBannerList's view
 * models into that banner and their count into the page indicator. The banner builds its pages
 * through CircleBannerItemFactory and reports paging to CircleBannerIndicator, which forwards it
 * to a PageIndicatorView. A page click is mapped by the item's jumpType to a router call. When the
 * target circle is the one this binder was built for, the click instead posts a bus event that
 * switches the tab in place.
 */
package com.u17173.challenge.page.circle.home.dynamics.viewbinder

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.component.banner.BannerIndicator
import com.evnolin.android.component.banner.BannerItem
import com.evnolin.android.component.banner.BannerItemFactory
import com.evnolin.android.component.banner.BannerView
import com.evnolin.android.component.banner.listener.ItemClickListener
import com.evnolin.android.component.banner.model.BannerImage
import com.rd.PageIndicatorView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.viewmodel.CircleBannerVm
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.loadImageWithBg
import me.drakeet.multitype.ItemViewBinder

/**
 * 圈子动态 圈子banner
 */
class CircleBannerViewBinder(private val circleId: String) : ItemViewBinder<CircleBannerList, CircleBannerViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, itemData: CircleBannerList) {
        holder.setData(itemData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // circleId is passed into every holder so the click handlers can tell whether a banner
        // points at the circle already being shown.
        return ViewHolder(inflater.inflate(R.layout.circle_dynamics_recycle_item_circle_banner, parent, false), circleId)
    }

    class ViewHolder(itemView: View, private val circleId: String) : SmartViewHolder<CircleBannerList>(itemView) {
        /**
         * The same indicator instance is handed to the banner during init and later receives
         * setCount on every bind, so both sides share one view.
         */
        private val circleBannerIndicator by lazy { CircleBannerIndicator() }

        init {
            // Runs once per holder and the banner keeps this setup across rebinds; if the layout
            // has no banner view, the safe call skips the whole setup.
            itemView.findViewById<BannerView>(R.id.bannerCircleDynamics)?.apply {
                setViewHolderLoader(CircleBannerItemFactory())
                setIndicator(circleBannerIndicator)
                // 设置自动轮播
                setAutoPlayMode(true)
                // 设置循环轮播
                setCycleMode(true)
                // 3s 切换一次
                setIntervalTime(3000L)
            }

            itemView.findViewById<BannerView>(R.id.bannerCircleDynamics)?.setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // The clicked page is looked up in the holder's itemData at click time; if no
                    // item or no list is bound, the click is ignored.
                    val circleBannerVm = itemData?.circleBannerVms?.get(position) ?: return
                    // Any jumpType not listed here, including null, matches no branch and the
                    // click does nothing; type 6 ignores the id and always opens the store path.
                    when (circleBannerVm.jumpType) {
                        "1" -> AppRouter.CircleRouter.openCircle(circleBannerVm.id)
                        "3" -> AppRouter.ChallengeRoutes.openTopic(circleBannerVm.id)
                        "4" -> AppRouter.ChallengeRouter.openMix(circleBannerVm.id)
                        "99" -> AppRouter.LinkRoute.openWeb(circleBannerVm.jumpUrl)
                        "6" -> AppRouter.LinkRoute.openWebWithBaseUrl("/store")
                        "7" -> showChallenge(circleBannerVm.id)
                        "8" -> showHandPick(circleBannerVm.id)
                    }
                }
            })
        }

        override fun setData(data: CircleBannerList?) {
            super.setData(data)
            data?.circleBannerVms?.let {
                itemView.findViewById<BannerView>(R.id.bannerCircleDynamics)?.setData(it)
                // The dot count follows the list size, e.g. three banner items give three dots;
                // before createView has run, the indicator view is null and this call has no
                // effect.
                circleBannerIndicator.setCount(it.size)
            }
        }

        private fun showChallenge(id: String) {
            // If the banner points at the circle already open, only the selected tab is switched
            // through the bus; any other circle is opened with the challenge tab preselected.
            if (id == circleId) {
                // 将“挑战”tab 设置为默认选中
                SmartBus.get().post("circle_show_current_page", "PARAM_VALUE_CHALLENGE")
            } else {
                AppRouter.CircleRouter.openCircle(id, "PARAM_VALUE_CHALLENGE")
            }
        }

        /**
         * Same pattern as showChallenge, but it targets the hand-pick tab.
         */
        private fun showHandPick(id: String) {
            if (id == circleId) {
                // 将“精选”tab 设置为默认选中
                SmartBus.get().post("circle_show_current_page", "PARAM_VALUE_HAND_PICK")
            } else {
                AppRouter.CircleRouter.openCircle(id, "PARAM_VALUE_HAND_PICK")
            }
        }
    }

    class CircleBannerIndicator : BannerIndicator {
        /**
         * This stays null until createView inflates the indicator layout; every forwarding method
         * uses a safe call, so scroll events arriving earlier are dropped.
         */
        private var pageIndicatorView: PageIndicatorView? = null

        override fun createView(context: Context, parent: ViewGroup?): View? {
            val view = LayoutInflater.from(context).inflate(R.layout.circle_dynamics_banner_indicator, parent, false)
            pageIndicatorView = view.findViewById(R.id.pivCircleDynamics)
            return view
        }

        /**
         * Places the indicator in the bottom-right corner of the banner.
         */
        override fun getGravity(): Int = Gravity.RIGHT or Gravity.BOTTOM
        override fun onPageScrollStateChanged(state: Int) {
            pageIndicatorView?.onPageScrollStateChanged(state)
        }

        fun setCount(count: Int) {
            pageIndicatorView?.count = count
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int, bannerImage: BannerImage?) {
            pageIndicatorView?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int, bannerImage: BannerImage?) {
            pageIndicatorView?.onPageSelected(position)
        }
    }

    class CircleBannerItemFactory : BannerItemFactory {
        override fun createItem(parent: ViewGroup): BannerItem<*> {
            return CircleBannerItem(parent)
        }

        class CircleBannerItem(parent: ViewGroup) : BannerItem<CircleBannerVm>(parent) {
            private val coverImage: ImageView = view.findViewById(R.id.rivCover)
            private val titleText: TextView = view.findViewById(R.id.tvTitle)
            private val typeText: TextView = view.findViewById(R.id.tvBannerType)

            override fun getLayoutId(): Int = R.layout.circle_dynamics_banner_item

            /**
             * Rebinds a recycled page from its CircleBannerVm, filling in the title, the type
             * label and the cover image.
             */
            override fun bindItem() {
                titleText.text = data?.title
                // The label is made visible first, so a recycled page whose label was hidden by a
                // previous item shows it again for jumpType 3 or 4.
                typeText.visibility = View.VISIBLE

                when (data.jumpType) {
                    "3" -> {
                        typeText.text = ResourceHelper.getString(R.string.circle_banner_challenge_jump_type)
                    }

                    "4" -> {
                        typeText.text = ResourceHelper.getString(R.string.circle_banner_mix_jump_type)
                    }

                    else -> {
                        // Every jumpType other than 3 and 4 hides the label entirely rather than
                        // leaving stale text.
                        typeText.visibility = View.GONE
                    }
                }

                coverImage.loadImageWithBg(data?.imageUrl)
            }
        }
    }
}
