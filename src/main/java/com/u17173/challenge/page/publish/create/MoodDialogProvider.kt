/*
 * Builds the mood picker dialog: a three-column grid backed by the activity's mood adapter, a
 * cancel listener that unselects the mood button, and a transparent window.
 */
package com.u17173.challenge.page.publish.create

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.R

internal class MoodDialogProvider(val activity: PublishCreateActivity) : () -> AlertDialog {

    override fun invoke(): AlertDialog {
        val dialog = AlertDialog.Builder(activity,R.style.noblackDialog).create()
        val root = activity.layoutInflater.inflate(R.layout.publish_mood_alert_dialog, null)
        val recyclerView : RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity,3)
        // The adapter is owned by the activity, so every dialog built here shows the same adapter.
        recyclerView.adapter = activity.moodAdapter
        dialog.setView(root)
        // Only a cancel, such as back or an outside tap, resets the button; a plain dismiss() does
        // not call this listener.
        dialog.setOnCancelListener(MoodDialogCancelListener(this))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
