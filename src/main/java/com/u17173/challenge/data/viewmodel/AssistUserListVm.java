/*
 * One page of assist users with total and paging numbers. listData starts as an empty list rather
 * than null.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class AssistUserListVm {
    public List<SourceVm> listData = new ArrayList<>();
    public long totalNum;
    public long pageNo;
    public long pageSize;
}
