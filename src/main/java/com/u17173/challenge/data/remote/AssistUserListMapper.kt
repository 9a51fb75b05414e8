/*
 * Adapts the conversion of an AssistUserList into its view model so it can be used as an RxJava
 * Function in map steps.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.AssistUserList
import com.u17173.challenge.data.viewmodel.AssistUserListVm
import io.reactivex.functions.Function

internal object AssistUserListMapper : Function<AssistUserList, AssistUserListVm> {

    override fun apply(it: AssistUserList): AssistUserListVm {
        // The fully qualified name is needed because this object has the same simple name,
        // AssistUserListMapper.
        return com.u17173.challenge.data.mapper.AssistUserListMapper.toAssistUserListVm(it)
    }
}
