/*
 * Handles a tap on a collection row. It records the view click, then schedules a 500 ms delayed
 * bus notice that marks the collection as last read. It then logs a named click event with the
 * collection id and the resumed activity's class name, and opens the collection detail page.
 */
package com.u17173.challenge.page.circle.home.mix.viewbinder

import android.view.View
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.router.AppRouter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Keeps the holder rather than its data, so the id is read from itemData when the click happens.
 */
internal class ItemClickListener internal constructor(val viewHolder: FeedMixViewBinder.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // 点击
        ClickTracker.trackView(v)
        // 延迟通知记录当前合辑的最近阅读
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .compose(SmartTransformer.applySchedulers<Long>())
            .subscribe(LastReadConsumer<Long>(this))
        // 统计点击并打开合辑详情
        SmartTracker.getInstance().trackClick("合辑点击", mapOf(
            "mixId" to viewHolder.itemData.id,
            "page" to Smart.getApp().getCurrentResumedActivity()!!.javaClass.name
        ))
        AppRouter.ChallengeRouter.openMix(viewHolder.itemData.id)
    }
}
