/*
 * Loads the theme picker's data for one circle and turns it into rows for the view. start reads
 * the circle from the launching intent, fetches the model and shows its hot section. RxBus events
 * then swap in one group's challenges, or close the screen after a theme is chosen.
 */
package com.u17173.challenge.page.publish.theme

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.page.publish.theme.itembinder.CircleViewBinder
import com.u17173.challenge.page.publish.theme.itembinder.RecentViewBinder
import com.u17173.challenge.page.publish.theme.itembinder.TitleViewBinder

class ChooseThemePresenter(
        private val view: ChooseThemeContract.ChooseThemeView,
        private val dataService: DataService = DataManager.getInstance().dataService
) : ChooseThemeContract.Presenter {

    /**
     * Both are set by start and read by buildItems for the leading circle row.
     */
    var circleId: String = ""
    var circleName: String = ""
    var model: ChooseThemeModel? = null

    override fun retryLoad() {
        start()
    }

    /**
     * Payload must be a String group id. "-1" selects the hot section, and any other id selects
     * the group with that id; no rows are shown if none matches or the model has not loaded.
     */
    @Subscribe(tags = [Tag("publish_create_choose_theme_tag")], thread = EventThread.MAIN_THREAD)
    fun searchHistoryClick(any: Any?) {
        val id = any as String

        if (id == "-1") {
            val hot = model?.hot
            view.showItems(buildItems(hot))
        } else {
            var tag: ChooseThemeModel.Tag? = null
            val groups = model?.groups
            if (groups != null) {
                for (group in groups) {
                    if (group.id == id) {
                        tag = group
                        break
                    }
                }
            }
            view.showItems(tag?.challenges ?: emptyList())
        }
    }

    override fun start() {
        // Both extras must be present: a missing extra comes back null and fails the assignment to
        // these non-null properties.
        circleId = view.getActivity().intent.getStringExtra("PARAM_CIRCLE_ID")
        circleName = view.getActivity().intent.getStringExtra("PARAM_CIRCLE_NAME")

        view.showLoading()
        // The request runs off the main thread and is disposed with the view's lifecycle. On
        // failure the error is logged and the load-fail state shown, from which retryLoad runs
        // start again.
        dataService.getChooseThemeModel(circleId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(view.autoDispose())
                .subscribe({
                    model = it

                    val list = mutableListOf<Any>()
                    val tag = ChooseThemeModel.Tag().apply {
                        id = "-1"
                        title = "热门"
                    }

                    list.add(tag)
                    list.addAll(it!!.groups)
                    val showItems = buildItems(it.hot)
                    view.showItems(showItems)

                    view.showContent()
                }) { throwable: Throwable ->
                    ErrorLogger.log(throwable)
                    view.showLoadFail()
                }
    }

    /**
     * Any result event closes the screen; the chosen id is not used here.
     */
    @Subscribe(tags = [Tag("publish_create_choose_theme_result")], thread = EventThread.MAIN_THREAD)
    fun whenChoose(challengeId: Any?) {
        view.getActivity().finish()
    }

    /**
     * Always starts with the circle row. For example, 7 recent and 2 recommended challenges give
     * circle, title, one recent row holding the first 5, title, then 2 challenge rows: six items.
     */
    fun buildItems(hot: ChooseThemeModel.Hot?): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(CircleViewBinder.CircleItem().apply {
            name = circleId
            description = circleName
        })

        if (hot == null) {
            return list
        }

        if (hot.takeOnChallenges.isNotEmpty()) {
            list.add(TitleViewBinder.TitleItem().apply {
                title = "最近参与"
            })

            if (hot.takeOnChallenges.size > 5) {
                list.add(RecentViewBinder.RecentItem().apply {
                    challenges = hot.takeOnChallenges.subList(0, 5)
                })
            } else {
                list.add(RecentViewBinder.RecentItem().apply {
                    challenges = hot.takeOnChallenges
                })
            }
        }

        if (hot.recommendChallenges.isNotEmpty()) {
            list.add(TitleViewBinder.TitleItem().apply {
                title = "推荐主题"
            })
            list.addAll(hot.recommendChallenges)
        }

        return list
    }
}
