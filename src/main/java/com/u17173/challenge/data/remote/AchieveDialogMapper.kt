/*
 * Turns unwrapped achievement data into dialog view models through AchieveMapper.toDialogVmList.
 * In AchieveRepositoryImpl.getAchieves it runs right after AchieveDataUnwrapper, whose output type
 * is its input.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.AchieveMapper
import com.u17173.challenge.data.model.MessageAchieve
import com.u17173.challenge.data.viewmodel.AchieveDialogVm
import io.reactivex.functions.Function

internal object AchieveDialogMapper : Function<List<MessageAchieve.Data>, List<AchieveDialogVm>> {
    @Throws(Exception::class)
    override fun apply(achieveDataList: List<MessageAchieve.Data>): List<AchieveDialogVm> {
        return AchieveMapper.toDialogVmList(achieveDataList)
    }
}
