package com.u17173.challenge.util

import android.view.View
import android.widget.ImageView
import com.u17173.challenge.R

/**
 * 性别图标（大）：未填写时隐藏
 */
fun setGenderBigIcon(imageView: ImageView, gender: String?) {
    setGenderIcon(imageView, gender)
}

/**
 * 性别图标（小）：未填写时隐藏
 */
fun setGenderSmallIcon(imageView: ImageView, gender: String?) {
    setGenderIcon(imageView, gender)
}

private fun setGenderIcon(imageView: ImageView, gender: String?) {
    if (gender.isNullOrEmpty()) {
        imageView.visibility = View.GONE
        return
    }
    imageView.visibility = View.VISIBLE
    imageView.setImageResource(if (gender == "1") R.drawable.base_gender_male_small else R.drawable.base_gender_female_small)
}
