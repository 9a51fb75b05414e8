/*
 * Routed list screen that closes itself from the toolbar back icon, hands data loading to
 * LikeListPresenter, and renders each SourceVm row with LikeUserViewBinder.
 */
package com.u17173.challenge.page.message.likelist

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartListActivity
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.SourceVm
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/page/aggregatedMsgLikeList")
class LikeListActivity : SmartListActivity<LikeListContract.Presenter>(), LikeListContract.LikeListView {

    override fun getLayoutId() = R.layout.message_aggregated_like_list_activity

    override fun registerEvent() {
        super.registerEvent()

        // Super runs first so the base class's own event wiring is kept; this only adds the
        // back-icon handler.
        findViewById<ImageView>(R.id.toolbarLeftIcon).setOnClickListener(BackClickListener(this))
    }

    override fun createPresenter(): LikeListContract.Presenter = LikeListPresenter(this)

    /**
     * The presenter fills the list with SourceVm items, so without this registration the adapter
     * has no binder for its rows.
     */
    override fun registerProvider(adapter: MultiTypeAdapter) {
        adapter.register(SourceVm::class.java, LikeUserViewBinder())
    }
}
