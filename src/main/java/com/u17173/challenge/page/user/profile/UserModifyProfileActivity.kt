/*
 * Shows the signed-in user's profile in editable views, handles new cover and avatar images, and
 * creates a UserModifyProfilePresenter to do the saving. The presenter fills the screen through
 * showUser, showAddress and showGender. A cover image goes from openImageSelector to a pick
 * result, then to a crop, and the crop result lands in coverPath. The pickingCover flag ties each
 * pick result to the crop result that follows it.
 */
package com.u17173.challenge.page.user.profile

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.u17173.challenge.GlideUtils
import com.u17173.challenge.R
import com.u17173.challenge.base.dialog.showDialog
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.data.model.User
import com.u17173.challenge.util.loadAvatar
import com.vincent.fileselector.FileSelector
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.user_activity_modify_profile.*

@Route(path = "/page/user/modify_profile")
class UserModifyProfileActivity : BasePickAvatarActivity<UserModifyProfileContract.Presenter>(), UserModifyProfileContract.View {
    // Set when a pick result comes back and cleared after the next crop result, so only that crop
    // is treated as the cover.
    private var pickingCover = false
    // Stays empty until a cover crop succeeds, and a crop with no output path also leaves it
    // empty; updateProfile treats an empty path as no new cover.
    var coverPath = ""
    private val REQUEST_PICK_IMAGE = 291
    // Null until loadCroppedImage stores a cropped avatar path.
    var avatarPath: String? = null

    override fun getLayoutId() = R.layout.user_activity_modify_profile

    override fun createPresenter(): UserModifyProfileContract.Presenter = UserModifyProfilePresenter(this)

    override fun unregisterEvent() {

    }

    override fun initView() {
        GlideUtils
                .with(this)
                .load(ResourceHelper.getDrawable(R.color.white))
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into(findViewById<ImageView>(R.id.ivAvatarBg))
    }

    // Null avatar, cover, intro and live fields leave their views untouched. A live type other
    // than the two known values selects no platform but still fills the room number.
    override fun showUser(user: User) {
        user.avatar?.apply {
            ivAvatar.loadAvatar(this)
        }
        user.cover?.let {
            GlideUtils.with(this).load(it).placeholder(R.drawable.user_person_center_banner_bg)
                    .error(R.drawable.user_person_center_banner_bg).into(findViewById<ImageView>(R.id.ivCover))
        }
        etNickname.setText(user.nickname)
        user.intro?.apply {
            etIntro.setText(this)
        }
        val gender = user.gender

        this.showGender(gender)
        this.showAddress(user.address)

        user.live?.apply {
            if (liveType == "douyu") {
                updateLiveSelection(ivDouyu)
            } else if (liveType == "huya") {
                updateLiveSelection(ivHuya)
            }
            etRoomNum.setText(liveCode ?: "")
        }
    }

    // Toggles across the two platform icons. Example: Douyu is selected and Huya is tapped, so
    // Huya ends checked with the room field shown and Douyu is cleared. Tapping Huya again leaves
    // both unselected and hides the field.
    fun updateLiveSelection(view: ImageView) {
        findViewById<ImageView>(R.id.ivHuya).setImageResource(R.drawable.user_profile_liver_unchecked)
        findViewById<ImageView>(R.id.ivDouyu).setImageResource(R.drawable.user_profile_liver_unchecked)

        if (view.isSelected) {
            findViewById<EditText>(R.id.etRoomNum).visibility = View.GONE
        } else {
            view.setImageResource(R.drawable.user_profile_liver_checked)
            findViewById<EditText>(R.id.etRoomNum).visibility = View.VISIBLE
        }

        // Read before the flags below are cleared, since clearing them would lose the tapped
        // view's previous state.
        val appointSelect = !view.isSelected

        findViewById<ImageView>(R.id.ivHuya).isSelected = false
        findViewById<ImageView>(R.id.ivDouyu).isSelected = false

        view.isSelected = appointSelect
    }

    override fun showAddress(address: User.Address?) {
        // The label only decides whether an address is shown; the text itself is built from the
        // province and city names.
        if (!TextUtils.isEmpty(address?.label)) {
            // Equal names are shown once: province X with city X gives X, while X with Y gives X
            // Y.
            tvAddress.text = if (address?.provinceName == address?.cityName) {
                address?.provinceName
            } else {
                "${address?.provinceName} ${address?.cityName}"
            }
            tvAddress.setTextColor(ResourceHelper.getColor(R.color.base_text_1_color))
        } else {
            tvAddress.text = "请选择"
            tvAddress.setTextColor(ResourceHelper.getColor(R.color.base_text_3_color))
        }
    }

    // Gender codes: empty shows the unknown label, 1 and 0 show an icon plus a label, and any
    // other value shows the select prompt.
    override fun showGender(gender: String) {
        tvGender.text = when (gender) {
            "" -> ResourceHelper.getString(R.string.user_gender_unknown)
            // 男
            "1" -> {
                val imageSpan = ImageSpan(this, R.drawable.base_gender_male_big)
                // The image span replaces the first five of the six leading spaces, and the sixth
                // space separates the icon from the label.
                val spannableString = SpannableString("      " + ResourceHelper.getString(R.string.user_gender_male))
                spannableString.setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            }
            // 女
            "0" -> {
                val imageSpan = ImageSpan(this, R.drawable.base_gender_female_big)
                val spannableString = SpannableString("      " + ResourceHelper.getString(R.string.user_gender_female))
                spannableString.setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString
            }
            else -> ResourceHelper.getString(R.string.user_select)
        }
    }

    // Each listener is built with this activity as its argument.
    override fun registerEvent() {
        ivHuya.setOnClickListener(ImageViewClickListener(this))

        ivDouyu.setOnClickListener(ImageViewClickListener(this))

        ivToolbarBack.setOnClickListener(FinishClickListener(this))

        ivAvatar.setOnClickListener(SaveClickListener(this))

        tvAddress.setOnClickListener(ShowProgressDialogClickListener(this))

        tvGender.setOnClickListener(ShowAddressDialogClickListener(this))
        ivCover.setOnClickListener(EditClickListener(this))


        btnModify.setOnClickListener(UserModifySaveClickListener(this))

    }


    fun openImageSelector() {
        FileSelector.from(this)
                .selectImages()
                .setSingle(true)
                .requestCode(REQUEST_PICK_IMAGE)
    }

    // Built on first use; its crop call starts the crop whose result returns as
    // UCrop.REQUEST_CROP.
    private val cropCoverConfig by lazy(ProfileHelperInitializer)

    override fun showLoading() {
        mProgressBar.showDialog()
    }

    override fun dismissProgress() {
        mProgressBar.dismiss()
    }

    override fun finish() {
        super.finish()
    }

    // super runs first, so the base class sees every result before the pick and crop codes are
    // handled here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_PICK_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    pickingCover = true
                    // The list of selected images.
                    val images =
                            FileSelector.getSelectedFiles(data)
                    images?.apply {
                        if (this.isNotEmpty()) {
                            // Only the first selected file is used, and the crop is sized to
                            // ivCover's current width and height.
                            val imagePath = this.get(0).path
                            cropCoverConfig.crop(
                                    this@UserModifyProfileActivity,
                                    imagePath, ivCover.width, ivCover.height)
                        }
                    }
                }
            }
            UCrop.REQUEST_CROP -> {
                // Crop results that did not follow a cover pick are ignored here.
                if (pickingCover) {
                    if (resultCode == Activity.RESULT_OK) {
                        data?.apply {
                            val resultUri = UCrop.getOutput(this)
                            // A null output URI or path becomes an empty string.
                            val imagePath = resultUri?.path.let {
                                it ?: ""
                            }
                            coverPath = imagePath
                            GlideUtils
                                    .with(this@UserModifyProfileActivity)
                                    .load(coverPath)
                                    .placeholder(R.drawable.user_person_center_banner_bg)
                                    .error(R.drawable.user_person_center_banner_bg)
                                    .into(findViewById<ImageView>(R.id.ivCover))
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        ToastHelper.show("取消剪裁")
                    } else {
                        ToastHelper.show("剪裁失败")
                    }
                    // Reset after every crop outcome so that a later crop is not taken for a cover
                    // crop.
                    pickingCover = false
                }
            }
        }
    }

    override fun loadCroppedImage(avatarPath: String) {
        ivAvatar.loadAvatar(avatarPath)
        this.avatarPath = avatarPath
    }

    // Created on the first showLoading or dismissProgress call, whichever comes first.
    private val mProgressBar by lazy(UpdateProgressDialogInitializer(this))

    val addressDialog by lazy(AddressDialogInitializer)

    val genderDialog by lazy(GenderDialogFactory)
}
