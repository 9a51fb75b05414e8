/*
 * When the mood dialog is cancelled, clears the selected state that MoodClickListener set on the
 * mood button when it opened the dialog.
 */
package com.u17173.challenge.page.publish.create

import android.content.DialogInterface
import android.widget.ImageButton
import com.u17173.challenge.R

internal class MoodDialogCancelListener(private val owner: MoodDialogProvider) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        owner.activity.findViewById<ImageButton>(R.id.ibtnMood).isSelected = false
    }
}
