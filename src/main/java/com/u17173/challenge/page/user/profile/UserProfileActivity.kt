/*
 * Profile page where the user sets avatar, nickname, gender and intro, with saving done by
 * UserProfilePresenter through UserProfileContract. The session user is read once; if it is null,
 * initView closes the page straight away. An intent flag decides whether existing values are
 * prefilled and the back button shown, and isProfileOnboarding reports its inverse. The presenter
 * pushes gender changes in through updateGender and reads the cropped avatar path back through
 * getAvatarPath. finish either opens the subscription guide or posts a "user_login" event.
 */
package com.u17173.challenge.page.user.profile

import android.app.ProgressDialog
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.SoftKeyboardWatcher
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.component.dialog.DialogShowHelper
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.page.user.login.LoginHelper
import com.u17173.challenge.page.user.profile.gender.SelectGenderDialogFragment
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.util.ClearTextBinder
import com.u17173.challenge.util.loadAvatar
import kotlinx.android.synthetic.main.user_activity_profile.*

/**
 * 个人信息 fill 页
 */
@Route(path = "/page/userProfile")
class UserProfileActivity : BasePickAvatarActivity<UserProfileContract.Presenter>(), UserProfileContract.UserProfileView {

    // Created on first use and then reused for every showing of the gender picker.
    private val selectGenderDialog by lazy { SelectGenderDialogFragment() }

    // False when the extra is missing; it drives prefilling, the back button and
    // isProfileOnboarding.
    private val mIsFillProfile by lazy { intent.getBooleanExtra(AppRouter.UserProfileRouter.KEY_IS_FILL_PROFILE, false) }

    val user get() = mUser

    // Fetched from UserSession once, on first access; later session changes are not re-read here.
    private val mUser by lazy { UserSession.getUser() }

    // Registered in registerEvent; hideKeyboard checks its isKeyboardShown.
    private val mKeyBoardHelper by lazy { SoftKeyboardWatcher(window) }

    // Shown by showLoading and dismissed by hideLoading around the presenter's save.
    private val mProgressBar by lazy {
        ProgressDialog(this).apply {
            setMessage("处理中…")
            isIndeterminate = true
        }
    }

    val isAvatarLoaded get() = avatarLoaded
    val isProfileFilled get() = profileFilled

    private var avatarLoaded = false
    // Stays empty until loadCroppedImage runs; while it is empty, the presenter skips the avatar
    // upload.
    private var avatarPath = ""
    /**
     * 是否已有可用的性别信息
     */
    private var profileFilled = false

    // Needs mUser to be non-null, and its only caller, initView, checks that first.
    private fun fillUserInfo() {
        ivAvatar.loadAvatar(mUser!!.avatar)
        avatarLoaded = true
        etNickname.run {
            setText(mUser!!.nickname)
            // Puts the caret after the last character; for the nickname "abc" the selection index
            // is 3.
            setSelection(mUser!!.nickname.length)
        }

        ivNicknameClean.visibility = View.VISIBLE

        tvGender.text = buildGenderLabel(mUser!!.gender)
        etIntro.setText(mUser!!.intro)
        profileFilled = true
    }

    fun triggerGenderDialog() = showGenderDialog()

    private fun showGenderDialog() {
        if (profileFilled) {
            genderToIndex(mUser!!.gender)
        }

        // Always shows the same lazily created fragment instance.
        DialogShowHelper.showDialogSafely(selectGenderDialog)
    }

    // "0" maps to 0 and "1" maps to 1; anything else, including "", maps to 2.
    private fun genderToIndex(gender: String): Int {
        return when (gender) {
            "0" -> 0
            "1" -> 1
            else -> 2
        }
    }

    // "1" gives the male icon and label, "0" the female icon and label, and any other code the
    // plain unknown text. The span covers indices 0 to 5 of the six leading spaces, so the icon
    // replaces five of them and one space is left before the word.
    private fun buildGenderLabel(gender: String): SpannableString {
        if (gender == "1") {
            val drawable = ImageSpan(this, R.drawable.base_gender_male_big)
            val label = SpannableString("      ${ResourceHelper.getString(R.string.user_gender_male)}")
            label.setSpan(drawable, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return label
        } else if (gender == "0") {
            val drawable = ImageSpan(this, R.drawable.base_gender_female_big)
            val label = SpannableString("      ${ResourceHelper.getString(R.string.user_gender_female)}")
            label.setSpan(drawable, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return label
        }

        return SpannableString(ResourceHelper.getString(R.string.user_gender_unknown))
    }

    // A null result becomes "", so the unknown label and an unrecognised label both give "".
    fun parseGenderLabelOf(label: String) = parseGenderLabel(label) ?: ""

    // Reverse of buildGenderLabel, matched with contains: the female string is checked first, then
    // male, then unknown, and the first match wins.
    private fun parseGenderLabel(label: String): String? {
        return when {
            label.contains(ResourceHelper.getString(R.string.user_gender_female)) -> "0"
            label.contains(ResourceHelper.getString(R.string.user_gender_male)) -> "1"
            label.contains(ResourceHelper.getString(R.string.user_gender_unknown)) -> ""
            else -> null
        }
    }

    override fun createPresenter(): UserProfileContract.Presenter = UserProfilePresenter(this)

    override fun getLayoutId() = R.layout.user_activity_profile

    // Always true, so finish posts "user_login" unless the guide route returns first.
    override fun shouldPostLoginEvent() = true

    // Sets up the click handlers and nickname clearing, then registers the keyboard watcher and
    // attaches its listener.
    override fun registerEvent() {
        ivAvatar.setOnClickListener(UserProfileClickListener(this))
        tvSelectGender.setOnClickListener(ProfileActionClickListener(this))
        btnFinish.setOnClickListener(ProfileSaveClickListener(this))
        ivToolbarBack.setOnClickListener(FinishAffinityClickListener(this))
        ClearTextBinder(etNickname, ivNicknameClean)
        mKeyBoardHelper.register()
        mKeyBoardHelper.setListener(KeyboardLayoutListener(this))
    }

    override fun unregisterEvent() {

    }

    // True when the page was opened without the fill-profile flag.
    override fun isProfileOnboarding() = !mIsFillProfile

    override fun showLoading() {
        // Skips showing the dialog while the activity is finishing, so it is not attached to a
        // window that is closing.
        if (!isFinishing) mProgressBar.show()
    }

    override fun hideLoading() {
        mProgressBar.dismiss()
    }

    // Called by the presenter when a gender event arrives. If mUser is null, "保持神秘" is passed on,
    // which is neither "0" nor "1", so the label falls back to the unknown text. Setting
    // profileFilled lets the next showGenderDialog read the stored code.
    override fun updateGender(gender: String) {
        mUser?.gender = gender
        tvGender?.text = buildGenderLabel(mUser?.gender ?: "保持神秘")
        profileFilled = true
    }

    // The activity is closed first. If the session user still needs the guide, the guide is opened
    // and the login event is not posted; otherwise "user_login" is posted as true.
    override fun finish() {
        super.finish()
        UserSession.getUser()?.run {
            if (LoginHelper.isGuideRequired(this)) {
                AppRouter.GuideSubscribeRouter.open()
                return
            }
        }

        if (shouldPostLoginEvent())
            SmartBus.get().post("user_login", true)
    }

    // Layout values are scaled against a 1080-pixel-wide design and truncated by toInt. For
    // example, at 720 pixels the scale is about 0.667, giving a header height of 305 and a top
    // margin of 205.
    override fun initView() {
        // Without this return, the scaling and fillUserInfo would run with a null user and
        // fillUserInfo's !! would throw.
        if (mUser == null) {
            finish()
            return
        }
        val display = resources.displayMetrics
        val scale = display.widthPixels / 1080f
        ivHeader.layoutParams.height = (458 * scale).toInt()
        (ivAvatarBg.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (scale * 308).toInt()
        if (mIsFillProfile) {
            ivToolbarBack.visibility = View.VISIBLE
        } else {
            ivToolbarBack.visibility = View.GONE
        }

        //填充默认的数据等等
        if (mIsFillProfile) {
            // Only the fill-profile mode prefills; onboarding starts with blank fields.
            fillUserInfo()
        }
    }

    override fun getAvatarPath() = avatarPath

    // Does nothing unless the watcher reports the keyboard as shown; it hides the keyboard using
    // the decor view's window token and flags 0.
    override fun hideKeyboard() {
        if (mKeyBoardHelper.isKeyboardShown) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }

    // Shows the cropped image and stores its path, so the next saveUserProfile uploads it.
    override fun loadCroppedImage(avatarPath: String) {
        ivAvatar.loadAvatar(avatarPath)
        this.avatarPath = avatarPath
        avatarLoaded = true
    }

}
