/*
 * Maps a page of FeedMix models to FeedMixVm items. It copies the page number, size and total,
 * then converts each item in order with toFeedMixVm. Nested completion and kol data are flattened
 * into plain view-model fields.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.data.model.FeedMix;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.FeedMixVm;

import java.util.ArrayList;

public class FeedMixMapper {
    // 分页数据转换
    public static Page<FeedMixVm> toFeedMixVmPage(Page<FeedMix> feedMixPage) {
        Page<FeedMixVm> feedMixVmPage = new Page<>();
        feedMixVmPage.pageNo = feedMixPage.pageNo;
        feedMixVmPage.pageSize = feedMixPage.pageSize;
        feedMixVmPage.totalNum = feedMixPage.totalNum;
        // feedMixPage.datas must be non-null; the new list is sized to match it and keeps its
        // order.
        feedMixVmPage.datas = new ArrayList<>(feedMixPage.datas.size());
        for (FeedMix feedMix : feedMixPage.datas) {
            FeedMixVm feedMixVm = toFeedMixVm(feedMix);
            feedMixVmPage.datas.add(feedMixVm);
        }
        return feedMixVmPage;
    }

    public static FeedMixVm toFeedMixVm(FeedMix feedMix) {
        FeedMixVm vm = new FeedMixVm();
        vm.cover = feedMix.cover;
        vm.postsCountInContent = feedMix.postsCountInContent;
        vm.title = feedMix.title;
        vm.specialTags = feedMix.specialTags;
        vm.id = feedMix.id;
        // completedStatus is read below without a null check, so it must be present for the
        // completion, last-update and read fields.
        vm.subTitle = feedMix.subtitle;

        // completedStatus
        vm.isCompleted = feedMix.completedStatus.isCompleted;
        vm.lastUpdated = feedMix.completedStatus.lastUpdated;

        // hasRead
        vm.hasRead = feedMix.completedStatus.hasRead;

        // viewCount
        vm.viewCount = feedMix.viewCount;

        // kol
        if (feedMix.kol == null) {
            // With no kol, the count is 0, the nickname is empty and the kol is marked unverified.
            vm.kolCount = 0;
            vm.kolNickname = "";
            vm.kolVerified = false;
        } else if (feedMix.kol.user == null) {
            // A kol without a user keeps its kolCount but gets no name and no verification.
            vm.kolCount = feedMix.kol.kolCount;
            vm.kolNickname = "";
            vm.kolVerified = false;
        } else {
            vm.kolCount = feedMix.kol.kolCount;
            vm.kolNickname = feedMix.kol.user.nickname;
            // Verified is true for any non-empty verified string; null or empty gives false.
            vm.kolVerified = !TextUtils.isEmpty(feedMix.kol.user.verified);
        }
        return vm;
    }
}
