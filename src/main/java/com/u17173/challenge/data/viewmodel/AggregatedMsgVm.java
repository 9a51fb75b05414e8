/*
 * Message view model that adds a creation time, the aggregated users and their count to the fields
 * of BaseMessageVm.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.AggregatedUser;

import java.util.List;

public class AggregatedMsgVm extends BaseMessageVm {
    public String createTime;
    public List<AggregatedUser> aggregatedUsers;
    public long aggregatedCount;
}
