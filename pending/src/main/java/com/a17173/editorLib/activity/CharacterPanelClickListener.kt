/*
 * Switches from the main panel to the text-entry panel. It empties the input, shows the keyboard
 * for it and preselects the white text tab.
 */
package com.a17173.editorLib.activity

import android.view.View
import android.widget.Button
import android.widget.EditText

import com.a17173.editorLib.R
import com.a17173.editorLib.util.KeyboardHelper

internal class CharacterPanelClickListener(internal val activity: VideoEditorActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 8 and 0 are View.GONE and View.VISIBLE, so the main panel is hidden before the text
        // panel and input appear.
        activity.findCachedViewById(R.id.sublayoutMain).setVisibility(8)
        activity.findCachedViewById(R.id.sublayoutCharacter).setVisibility(0)
        (activity.findCachedViewById(R.id.etCharacter) as EditText).setVisibility(0)
        VideoEditorActivity.getEditor(activity).a(1.0, true)
        val videoEditorActivity = activity
        VideoEditorActivity.selectTab(videoEditorActivity, videoEditorActivity.findCachedViewById(R.id.btnCharacterWhite) as Button)
        (activity.findCachedViewById(R.id.etCharacter) as EditText).setText("")
        KeyboardHelper.showKeyboard(activity.findCachedViewById(R.id.etCharacter) as EditText, activity)
        // Hide the existing text items while a new one is being typed
        for (character in activity.getCharacters()) {
            VideoEditorActivity.getEditor(activity).b(character)
        }
    }
}
