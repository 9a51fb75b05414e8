/*
 * Converts one page of recent assist users into its view model. The paging counters are copied
 * unchanged, and each entry becomes a SourceVm through SourceMapper, which formats its time with
 * DateUtils.formatDayOrDate.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.AssistUserList;
import com.u17173.challenge.data.model.RecentAssistUser;
import com.u17173.challenge.data.viewmodel.AssistUserListVm;
import com.u17173.challenge.data.viewmodel.SourceVm;

import java.util.ArrayList;

public class AssistUserListMapper {

    public static AssistUserListVm toAssistUserListVm(AssistUserList assistUserList) {
        AssistUserListVm userListVm = new AssistUserListVm();
        userListVm.totalNum=assistUserList.totalNum;
        userListVm.pageSize=assistUserList.pageSize;
        userListVm.pageNo=assistUserList.pageNo;
        userListVm.listData=new ArrayList<>();
        // Entries keep their input order. A null listData or a null entry throws here or in
        // SourceMapper, because neither is checked.
        for (RecentAssistUser assistUser : assistUserList.listData) {
            SourceVm sourceVm = SourceMapper.toRecentAssistSourceVm(assistUser);
            userListVm.listData.add(sourceVm);

        }
        return userListVm;

    }
}
