/*
 * Welcome dialog that reads the circle id, name and icon from its arguments, shows the name and
 * icon at once, then loads the circle's convention text in the background. newInstance is the way
 * to create it, because onViewCreated calls requireArguments, which throws without a Bundle. The
 * request is subscribed on the io scheduler, delivered on the main thread, and disposed in
 * onDestroyView.
 */
package com.u17173.challenge.page.circle.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.u17173.challenge.R
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.log.ErrorLogger
import com.u17173.challenge.util.loadCenterCropImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 首次订阅圈子的欢迎弹窗：圈子名称、图标和圈子公约
 */
class CircleWelcomeDialogFragment : DialogFragment() {

    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.circle_dialog_welcome, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<ImageView>(R.id.ivCircleIcon).loadCenterCropImage(args.getString(KEY_CIRCLE_ICON))
        view.findViewById<TextView>(R.id.tvWelcome).text =
            getString(R.string.circle_welcome_title, args.getString(KEY_CIRCLE_NAME))
        // dismissAllowingStateLoss avoids an exception when the click arrives after the host's
        // state has been saved.
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener { dismissAllowingStateLoss() }
        // A missing id becomes an empty string instead of null. Request errors are only logged, so
        // the convention text stays as the layout left it.
        disposable = DataManager.getInstance().circleService.getWelcomeInfo(args.getString(KEY_CIRCLE_ID) ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info -> view.findViewById<TextView>(R.id.tvConvention).text = info.convention }, ErrorLogger::log)
    }

    override fun onDestroyView() {
        // Disposing before super stops a late result from reaching the view captured in the
        // subscribe lambda.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CIRCLE_ID = "circle_id"
        private const val KEY_CIRCLE_NAME = "circle_name"
        private const val KEY_CIRCLE_ICON = "circle_icon"

        /**
         * Packs the three values into the arguments Bundle under the private keys that
         * onViewCreated reads back.
         */
        fun newInstance(circleId: String, circleName: String, circleIcon: String) = CircleWelcomeDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CIRCLE_ID, circleId)
                putString(KEY_CIRCLE_NAME, circleName)
                putString(KEY_CIRCLE_ICON, circleIcon)
            }
        }
    }
}
