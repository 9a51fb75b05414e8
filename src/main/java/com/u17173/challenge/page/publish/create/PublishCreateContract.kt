/*
 * MVP contract for the publish-create screen. The view interface lists UI operations the presenter
 * drives, such as title, loading, progress, links, circle and tags. The presenter interface lists
 * the actions the view forwards, including publish and the readiness check that the publish button
 * consults before publishing.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.u17173.challenge.data.model.ChooseThemeModel
import com.u17173.challenge.data.model.PublishContentLinkModel
import com.u17173.challenge.data.model.PublishCreateInfoModel
import com.u17173.challenge.data.model.PublishCreateModel

interface PublishCreateContract {

    interface PublishCreateView : SmartStateView {

        val contentView: View

        fun showTitle(title: String)

        fun setChallenge(challenge: ChooseThemeModel.Challenge?)

        fun setLoading(loading: Boolean)

        fun hideLoading()

        fun doAddLinkToEditor(model: PublishContentLinkModel, needBr: Boolean = false)

        fun showCreateInfo(info: PublishCreateInfoModel?)

        fun showProgress(msg: String, value: Int? = null)

        fun finish()

        fun showCircle(circle: String?)

        fun showAddLinkDialog(linkUrl: String = "")

        fun showTags(tags: List<PublishCreateInfoModel.Tag>)

        val takeOnType: String

        fun doAddImage()

    }


    interface Presenter : SmartStatePresenter {


        fun publish(
            model: PublishCreateModel
        )

        /**
         * PublishClickListener publishes right away when this returns true and shows the
         * confirmation alert when it returns false.
         */
        fun isReadyToPublish():Boolean

        /**
         * Called by the alert's confirm button with the checkbox state, just before it publishes.
         */
        fun saveNoMorePrompt(isChecked: Boolean)

        fun reset()

        fun chooseTheme()

        fun selectFiles()

        fun addLink()
    }
}
