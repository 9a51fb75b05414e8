package com.u17173.challenge.page.challenge.trailer.rule

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.u17173.challenge.R

/**
 * 挑战预告-参与规则: 每条规则一行
 */
class ChallengeRuleHelper(private val context: Context, private val container: LinearLayout) {

    fun showRules(isCopyrightRequired: Boolean, canTakeOnMultiple: Boolean, requireMentionGame: Boolean, takeOnType: String?) {
        // Clearing first makes repeated calls replace the rules instead of appending to them.
        container.removeAllViews()
        if (isCopyrightRequired) {
            addRule(R.string.challenge_trailer_rule_copyright)
        }
        when (takeOnType) {
            "take-on-require-video" -> addRule(R.string.challenge_trailer_rule_video)
            "take-on-require-image" -> addRule(R.string.challenge_trailer_rule_image)
            "take-on-no-limit", null -> Unit
            else -> addRule(R.string.challenge_trailer_rule_image_or_video)
        }
        if (!canTakeOnMultiple) {
            addRule(R.string.challenge_trailer_rule_once)
        }
        if (requireMentionGame) {
            addRule(R.string.challenge_trailer_rule_mention_game)
        }
    }

    private fun addRule(textId: Int) {
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.challenge_trailer_rule_item, container, false) as TextView
        textView.setText(textId)
        container.addView(textView)
    }
}
