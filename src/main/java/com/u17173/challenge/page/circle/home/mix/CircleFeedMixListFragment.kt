/*
 * Shows a lazily loaded, paged list of FeedMixVm items for one circle. newInstance stores the
 * circle id under the same key that the lazy circleId property reads. createPresenter hands that
 * id and the mix service to the presenter, which loads pages and calls back into scrollToTop and
 * isUserVisible. Visibility comes from setUserVisibleHint, so the presenter can skip refresh
 * events while this tab is hidden.
 */
package com.u17173.challenge.page.circle.home.mix

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnolin.android.arch.base.page.LazySmartListFragment
import com.evnolin.android.component.state.view.StateViewManager
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.recycleview.CommonItemDecoration
import com.u17173.challenge.component.stateview.TabStateViewFactory
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.page.circle.home.mix.viewbinder.FeedMixViewBinder
import com.u17173.challenge.util.RecyclerScrollHelper
import me.drakeet.multitype.MultiTypeAdapter

class CircleFeedMixListFragment :
    LazySmartListFragment<CircleFeedMixListContract.Presenter>(),
    CircleFeedMixListContract.CircleFeedMixListView {

    /**
     * Read once, on first access. A missing arguments bundle or missing value yields an empty
     * string, and that string is what the presenter receives.
     */
    private val circleId: String by lazy { arguments?.getString("PARAM_CIRCLE_ID") ?: "" }

    /**
     * Only setUserVisibleHint updates this. It stays false until the host reports this fragment as
     * visible.
     */
    private var userVisible = false

    /**
     * FeedMixVm ViewBinder
     */
    val viewBinder = FeedMixViewBinder()

    override fun getLayoutId() = R.layout.circle_fragment_feed_mix_list

    override fun isUserVisible(): Boolean = userVisible

    override fun buildStateView(view: View?): StateViewManager.StateViewBuilder {
        // Adds the tab-style states to the builder from the base class. context!! throws if the
        // fragment is not attached.
        return TabStateViewFactory.applyTabStates(context!!, super.buildStateView(view))
    }

    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundColor(ResourceHelper.getColor(R.color.base_white))
    }

    override fun scrollToTop() {
        RecyclerScrollHelper.scrollToTop(mRecyclerView)
    }

    /**
     * The binder is switched to its alternate layout before it is registered, so every FeedMixVm
     * row is bound with that setting.
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        viewBinder.alternateLayout = true
        adapter.register(FeedMixVm::class.java, viewBinder)
    }

    override fun setLayoutManager(recyclerView: RecyclerView?) {
        super.setLayoutManager(recyclerView)
        recyclerView?.addItemDecoration(
            CommonItemDecoration(
                15,
                0,
                RecyclerView.VERTICAL
            )
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    override fun createPresenter(): CircleFeedMixListContract.Presenter {
        val dataManager = DataManager.getInstance()
        return CircleFeedMixListPresenter(this, dataManager.mixService, circleId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(circleId: String): CircleFeedMixListFragment {
            val fragment = CircleFeedMixListFragment()
            val bundle = Bundle().apply {
                putString("PARAM_CIRCLE_ID", circleId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
