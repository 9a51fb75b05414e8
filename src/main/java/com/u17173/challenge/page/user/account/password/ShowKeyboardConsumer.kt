/*
 * Raises the soft keyboard for the password field when the timer emits, ignoring the emitted Long
 * value.
 */
package com.u17173.challenge.page.user.account.password

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.u17173.challenge.R
import io.reactivex.functions.Consumer

class ShowKeyboardConsumer(private val activity: UserPasswordModifyActivity) : Consumer<Long> {

    override fun accept(aLong: Long) {
        val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests the keyboard with no extra show options.
        inputManager.showSoftInput(activity.findViewById<EditText>(R.id.etPassword), 0)
    }

}
