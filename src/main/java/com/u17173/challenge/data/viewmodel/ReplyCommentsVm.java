package com.u17173.challenge.data.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表数据模型
 */
public class ReplyCommentsVm {

    /**
     * 评论集合
     */
    public List<ReplyCommentVm> listData = new ArrayList<>();
}
