/*
 * Drives a feed card's moderation row: four text buttons inside llSpecial (ignore, pass,
 * recommend, manage). The init block attaches one click listener per button, each holding this
 * holder, so clicks call back into the methods here. setData turns the view model's flags into
 * each button's label, colour and clickability through the three set…State methods. The send…
 * methods issue the matching UserApi request and hand the result to consumers that also receive
 * this holder.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.evnolin.android.arch.base.adapter.SmartChildViewHolder
import com.evnolin.android.arch.base.adapter.SmartViewHolder
import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.ext.DialogUtils
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm

class SpecialFeedViewHolder
constructor(
        itemView: View,
        parent: SmartViewHolder<UserSpecialFeedVm>,
        val userService: UserApi = DataManager.getInstance().userService)
    : SmartChildViewHolder<UserSpecialFeedVm>(itemView, parent) {

    // Looked up once per holder. The buttons inside it are found again by id on every state
    // change.
    private val specialView: LinearLayout = itemView.findViewById(R.id.llSpecial)

    // Runs once per holder, not once per bind. The listeners therefore act on whatever data is
    // bound at click time.
    init {
        specialView.findViewById<TextView>(R.id.tvIgnore)
                .setOnClickListener(UserClickListener(this))

        specialView.findViewById<TextView>(R.id.tvEnclosure)
                .setOnClickListener(PassClickListener(this))

        specialView.findViewById<TextView>(R.id.tvBoutique)
                .setOnClickListener(RecommendClickListener(this))

        specialView.findViewById<TextView>(R.id.tvManage)
                .setOnClickListener(ManagerClickListener(this))
    }

    override fun setData(data: UserSpecialFeedVm?) {
        super.setData(data)

        // With null data nothing below runs. The buttons keep the state left by the previous
        // binding of this recycled holder.
        data ?: return
        setIgnoreState(data.isDoIgnore)
        setPassState(data.isDoPass, data.isIgnorePass)
        setRecommendState(data.isDoRecommend)
    }

    // Needs a resumed activity to host the dialog. If there is none, it returns silently, so no
    // dialog appears and no request is sent.
    internal fun showPassDialog() {
        val curr = Smart.getApp().currentResumedActivity

        curr ?: return

        AlertDialog.Builder(curr)
                .setCancelable(true)
                .setMessage("是否将该帖子入围「有料」？")
                .setNegativeButton("取消", CancelDialogClickListener)
                .setPositiveButton("确定", PassConfirmListener(this))
                .create()
                .let { DialogUtils.show(it) }
    }

    // Each branch sets label, clickability and colour together. This way a recycled holder
    // switching from ignored back to not ignored becomes clickable again and regains the primary
    // text colour.
    internal fun setIgnoreState(ignore: Boolean) {
        if (ignore) {
            specialView.findViewById<TextView>(R.id.tvIgnore).text = "已忽略"
            specialView.findViewById<TextView>(R.id.tvIgnore).isClickable = false
            specialView.findViewById<TextView>(R.id.tvIgnore).setTextColor(
                    ResourceHelper.getColor(R.color.base_text_3_color)
            )
        } else {
            specialView.findViewById<TextView>(R.id.tvIgnore).text = "忽略"
            specialView.findViewById<TextView>(R.id.tvIgnore).isClickable = true
            specialView.findViewById<TextView>(R.id.tvIgnore).setTextColor(
                    ResourceHelper.getColor(R.color.base_text_1_color)
            )
        }
    }

    internal fun setPassState(pass: Boolean, ignore: Boolean) {
        // A post excluded from passing gets a disabled pass button, whatever its pass state
        if (ignore) {
            // A disabled view does not fire its click listener, so isClickable is left untouched
            // here. For example, pass=true with ignore=true still shows the plain label, greyed
            // and disabled, not the passed label.
            specialView.findViewById<TextView>(R.id.tvEnclosure).isEnabled = false
            specialView.findViewById<TextView>(R.id.tvEnclosure).setTextColor(
                    ResourceHelper.getColor(R.color.base_text_3_color)
            )
            specialView.findViewById<TextView>(R.id.tvEnclosure).text = "入围"
        } else {
            // Re-enabling is required because an earlier binding of this holder may have disabled
            // the button through the branch above.
            specialView.findViewById<TextView>(R.id.tvEnclosure).isEnabled = true
            if (pass) {
                specialView.findViewById<TextView>(R.id.tvEnclosure).text = "已入围"
                specialView.findViewById<TextView>(R.id.tvEnclosure).isClickable = false
                specialView.findViewById<TextView>(R.id.tvEnclosure).setTextColor(
                        ResourceHelper.getColor(R.color.base_text_3_color)
                )
            } else {
                specialView.findViewById<TextView>(R.id.tvEnclosure).text = "入围"
                specialView.findViewById<TextView>(R.id.tvEnclosure).isClickable = true
                specialView.findViewById<TextView>(R.id.tvEnclosure).setTextColor(
                        ResourceHelper.getColor(R.color.base_text_1_color)
                )
            }
        }
    }

    // Uses the same pattern as setIgnoreState. When doRecommend is true the button is greyed and
    // unclickable; otherwise it is restored to the primary colour and made clickable.
    internal fun setRecommendState(doRecommend: Boolean) {
        if (doRecommend) {
            specialView.findViewById<TextView>(R.id.tvBoutique).text = "已加入精选"
            specialView.findViewById<TextView>(R.id.tvBoutique).isClickable = false
            specialView.findViewById<TextView>(R.id.tvBoutique).setTextColor(
                    ResourceHelper.getColor(R.color.base_text_3_color)
            )
        } else {
            specialView.findViewById<TextView>(R.id.tvBoutique).text = "精选"
            specialView.findViewById<TextView>(R.id.tvBoutique).isClickable = true
            specialView.findViewById<TextView>(R.id.tvBoutique).setTextColor(
                    ResourceHelper.getColor(R.color.base_text_1_color)
            )
        }
    }

    // The request is composed with SmartTransformer.applySchedulers before subscribing. Success
    // goes to a consumer built with this holder; errors go to the shared IgnoreErrorConsumer
    // object.
    internal fun sendIgnore(id: String) {
        userService
                .ignorePost(id)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(IgnoreSuccessConsumer(this), IgnoreErrorConsumer)
    }

    // Follows the same flow as sendIgnore, but calls addPostToCandidates. It is typically reached
    // after the pass dialog's confirm button, whose listener also receives this holder.
    internal fun sendPass(id: String) {
        userService
                .addPostToCandidates(id)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(PassSuccessConsumer(this), PassErrorConsumer)
    }

    // Follows the same flow again, with recommendPost and the recommend consumers. The returned
    // subscription is not stored, so nothing here cancels it when the holder is rebound.
    internal fun sendRecommend(id: String) {
        userService
                .recommendPost(id)
                .compose(SmartTransformer.applySchedulers())
                .subscribe(RecommendSuccessConsumer(this), RecommendErrorConsumer)
    }

}
