/*
 * Builds a new AskSaveModifyDialog on each invoke, usable wherever a dialog-producing function is
 * expected.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.component.dialog.AskSaveModifyDialog

internal object AskSaveModifyDialogFactory : () -> AskSaveModifyDialog {

    override fun invoke(): AskSaveModifyDialog {
        return AskSaveModifyDialog()
    }

}
