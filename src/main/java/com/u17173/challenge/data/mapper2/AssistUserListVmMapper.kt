/*
 * Adapts AssistUserListMapper.toAssistUserListVm to RxJava's Function interface, so a stream of
 * AssistUserList models can become view models in a single map call.
 */
package com.u17173.challenge.data.mapper2

import com.u17173.challenge.data.mapper.AssistUserListMapper
import com.u17173.challenge.data.model.AssistUserList
import com.u17173.challenge.data.viewmodel.AssistUserListVm
import io.reactivex.functions.Function

internal object AssistUserListVmMapper : Function<AssistUserList, AssistUserListVm> {

    override fun apply(assistUserList : AssistUserList) : AssistUserListVm {
        return AssistUserListMapper.toAssistUserListVm(assistUserList)
    }
}
