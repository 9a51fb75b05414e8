/*
 * Combines one official-entrance view model and one interactive message list into an
 * InteractiveMsgListWithOfficialVm. As an RxJava BiFunction it takes one value from each of two
 * sources, as zip does, and sets both as fields.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.viewmodel.InteractiveMsgListVm
import com.u17173.challenge.data.viewmodel.InteractiveMsgListWithOfficialVm
import com.u17173.challenge.data.viewmodel.OfficialEntranceVm
import io.reactivex.functions.BiFunction

internal object OfficialEntranceAndMsgZipper : BiFunction<OfficialEntranceVm, InteractiveMsgListVm, InteractiveMsgListWithOfficialVm> {
    @Throws(Exception::class)
    override fun apply(officialEntranceVm: OfficialEntranceVm, interactiveMessageList: InteractiveMsgListVm): InteractiveMsgListWithOfficialVm {
        // Each pair gets a new object, so results built for earlier pairs are not mutated.
        val vm = InteractiveMsgListWithOfficialVm()
        vm.officialEntrance = officialEntranceVm
        vm.interactiveMsgList = interactiveMessageList
        return vm
    }
}
