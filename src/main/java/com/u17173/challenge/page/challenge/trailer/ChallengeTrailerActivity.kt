/*
 * Shows a preview page for an upcoming challenge, built from a ChallengeTrailer passed in the
 * launching intent. initView fills the title, cover, rules, prize row and remind button state. The
 * presenter counts down to beginTime and draws the time through showCountDown or showDayCountDown,
 * which share the same three text slots. onPause cancels the countdown and onResume restarts it.
 * Once beginTime has passed, onResume opens the challenge page by id and closes this one.
 */
package com.u17173.challenge.page.challenge.trailer

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.page.SmartStateActivity
import com.gyf.barlibrary.ImmersionBar
import com.u17173.android.component.tracker.EventTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.DateUtils
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.model.ChallengeTrailer
import com.u17173.challenge.data.model.CountDownTime
import com.u17173.challenge.data.model.Prize
import com.u17173.challenge.page.challenge.trailer.rule.ChallengeRuleHelper
import com.u17173.challenge.page.challenge.trailer.prize.PrizeItemViewBinder
import com.u17173.challenge.router.AppRouter.ChallengeRoutes
import com.u17173.challenge.util.loadImageWithBg
import kotlinx.android.synthetic.main.challenge_activity_trailer.*
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 挑战预告
 */
@Route(path = "/page/challenge/trailer")
class ChallengeTrailerActivity : SmartStateActivity<ChallengeTrailerContract.Presenter>(), ChallengeTrailerContract.ChallengeTrailerView {
    private var adapter: MultiTypeAdapter? = null
    /**
     * Set from the intent in initView; later methods read it with !!, so it must be set before
     * they run.
     */
    private var challengeTrailer: ChallengeTrailer? = null
    private lateinit var immersionBar: ImmersionBar

    override fun createPresenter(): ChallengeTrailerContract.Presenter = buildPresenter()

    /**
     * Wires this activity in as the view, along with the shared DataManager instance.
     */
    fun buildPresenter(): ChallengeTrailerContract.Presenter {
        return ChallengeTrailerPresenter(this, DataManager.getInstance())
    }

    override fun getLayoutId(): Int = R.layout.challenge_activity_trailer

    override fun initView() {
        immersionBar = ImmersionBar.with(this)
        immersionBar.init()
        tvToolbarTitle.text = "挑战预告"
        // The "CHALLENGE_TRAILER" extra must carry beginTime, categoryIcon, cover, the four rule
        // flags, prizes and hasReminded, since each is read with !! below.
        val extraSerializable = intent.getParcelableExtra<ChallengeTrailer>("CHALLENGE_TRAILER")
        challengeTrailer = extraSerializable
        (presenter as ChallengeTrailerContract.Presenter?)?.startCountDown(challengeTrailer!!.beginTime!!)
        ivCircleCategoryIcon.loadImageWithBg(challengeTrailer!!.categoryIcon!!)
        tvCircleTitle.text = challengeTrailer?.categoryTitle
        ivCover.loadImageWithBg(challengeTrailer!!.cover!!)
        tvChallengeTitle.text = challengeTrailer?.title
        tvChallengeIntro.text = challengeTrailer?.intro

        val challengeRuleHelper = ChallengeRuleHelper(this, llChallengeRule)
        // Builds the rule rows into llChallengeRule from the four trailer flags, passed in this
        // order.
        challengeRuleHelper.showRules(
                challengeTrailer!!.isCopyrightRequired!!,
                challengeTrailer!!.canTakeOnMultiple!!,
                challengeTrailer!!.requireMentionGame!!,
                challengeTrailer!!.takeOnType!!
        )

        initPrizeList()

        // Prizes cannot be null here because initPrizeList already dereferenced it; an empty list
        // only hides the prize header.
        if (challengeTrailer?.prizes?.size == 0) {
            hidePrizeTitle()
        }

        // hasReminded picks the button look: true gives the disabled booked state, false the
        // enabled remind state.
        if (challengeTrailer!!.hasReminded!!) {
            showBooked()
        } else {
            showRemind()
        }
    }

    private fun initPrizeList() {
        //初始化adapter
        adapter = MultiTypeAdapter(challengeTrailer!!.prizes!!, challengeTrailer?.prizes?.size!!)
        // Each Prize item is drawn by PrizeItemViewBinder; it is the only type registered.
        adapter?.register(Prize::class.java, PrizeItemViewBinder())
        //设置数据
        rvChallengeTrailerPrize.adapter = adapter
        val layoutManager = LinearLayoutManager(this)

        // Horizontal, so prizes scroll sideways in a single row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvChallengeTrailerPrize.layoutManager = layoutManager
    }

    /**
     * Fills the slots as hours:minutes:seconds; e.g. hour 1, min 5, sec 9 shows 01:05:09.
     */
    override fun showCountDown(countDownTime: CountDownTime) {
        val hour = countDownTime.hour
        val min = countDownTime.min
        val sec = countDownTime.sec

        tvHourOrDay.text = formatTime(hour)
        tvHourOrDayPoint.text = ":"
        tvMinOrHour.text = formatTime(min)
        tvMinOrHourPoint.text = ":"
        tvSec.text = formatTime(sec)

    }

    /**
     * Reuses the first two slots as day and hour with unit labels and hides the seconds slot; e.g.
     * day 3, hour 7 shows 03天07小时.
     */
    override fun showDayCountDown(countDownTime: CountDownTime) {
        val day = countDownTime.day
        val hour = countDownTime.hour
        tvHourOrDay.text = formatTime(day)
        tvHourOrDayPoint.text = "天"
        tvMinOrHour.text = formatTime(hour)
        tvMinOrHourPoint.text = "小时"
        tvSec.visibility = View.GONE
    }

    private fun hidePrizeTitle() {
        //没有奖品时隐藏奖品标题及两侧占位
        spaceViewRight.visibility = View.INVISIBLE
        spaceViewLeft.visibility = View.INVISIBLE
        tvPrizeTitle.visibility = View.INVISIBLE
    }

    /**
     * Pads to two digits: 7 becomes "07", while 10 and above stay as they are, e.g. 125 stays
     * "125".
     */
    private fun formatTime(i: Int): String {
        return if (i >= 10) {
            i.toString()
        } else {
            "0$i"
        }
    }

    /**
     * Also in the view contract, so the presenter can switch to it; disabling the button stops
     * further clicks.
     */
    override fun showBooked() {
        btnBookedOrRemind.setText(R.string.challenge_trailer_booked)
        val drawable = ContextCompat.getDrawable(this, R.drawable.challenge_trailer_booked_icon)
        btnBookedOrRemind.setCompoundDrawablesWithIntrinsicBounds(drawable!!, null, null, null)
        btnBookedOrRemind.background = ContextCompat.getDrawable(this, R.drawable.challenge_trailer_booked_bg)
        btnBookedOrRemind.setTextColor(ContextCompat.getColor(this, R.color.base_white))
        btnBookedOrRemind.isEnabled = false
    }

    /**
     * Enabled, so the button's click listener fires.
     */
    private fun showRemind() {
        btnBookedOrRemind.setText(R.string.challenge_trailer_remind)
        val drawable = ContextCompat.getDrawable(this, R.drawable.challenge_trailer_remind_icon)
        btnBookedOrRemind.setCompoundDrawablesWithIntrinsicBounds(drawable!!, null, null, null)
        btnBookedOrRemind.background = ContextCompat.getDrawable(this, R.drawable.challenge_trailer_remind_bg)
        btnBookedOrRemind.setTextColor(ContextCompat.getColor(this, R.color.base_black))
        btnBookedOrRemind.isEnabled = true
    }

    override fun navigateToChallenge() {
        // Opens the challenge page for this trailer's id, then finishes so the preview does not
        // stay on the back stack.
        ChallengeRoutes.navigate(challengeTrailer!!.id!!)
        finish()
    }

    override fun registerEvent() {
        // The button and the share icon use shared singleton listeners.
        btnBookedOrRemind.setOnClickListener(UndevelopedBookClickListener)
        // Back in the toolbar logs the click before closing the page.
        navigation.setOnClickListener {
            EventTracker.trackClick(it)
            finish()
        }

        ivShare.setOnClickListener(UndevelopedShareClickListener)
    }

    override fun unregisterEvent() {
    }

    override fun onResume() {
        super.onResume()
        // Checks on each resume; zero or negative time left means the challenge has started.
        if (DateUtils.toMillis(challengeTrailer!!.beginTime!!) - System.currentTimeMillis() <= 0) {
            (presenter as ChallengeTrailerContract.Presenter?)?.cancelCountDown()
            navigateToChallenge()
        } else {
            (presenter as ChallengeTrailerContract.Presenter?)?.startCountDown(challengeTrailer!!.beginTime!!)
        }
    }

    override fun onPause() {
        super.onPause()
        (presenter as ChallengeTrailerContract.Presenter?)?.cancelCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (immersionBar != null) {
            // Releases the status-bar setup made in initView.
            immersionBar.destroy()
        }
    }
}
