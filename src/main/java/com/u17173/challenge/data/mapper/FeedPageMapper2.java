package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import com.u17173.challenge.data.counter.ValidatorHolder;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.FeedTopVm;
import com.u17173.challenge.data.viewmodel.FeedVm;
import com.u17173.challenge.data.viewmodel.IFeedVm;

import java.util.ArrayList;

public class FeedPageMapper2 {

    public static Page<IFeedVm> toFeedVmPage(Page<Feed> feedPage, boolean isMyCircle) {
        Page<IFeedVm> myFeedPage = new Page<>();
        myFeedPage.datas = new ArrayList<>(feedPage.datas.size());
        myFeedPage.totalNum = feedPage.totalNum;
        myFeedPage.pageNo = feedPage.pageNo;
        myFeedPage.pageSize = feedPage.pageSize;
        for (Feed item : feedPage.datas) {
            FeedVm vm = new FeedVm();
            vm.id = item.id;
            vm.postType = item.postType;
            vm.contentVm = ContentMapper.toContentVm(item);
            if (vm.contentVm != null) {
                vm.contentVm.isShowPassFlag = !isMyCircle && ValidatorHolder.validator.isPassed(item.status);
            }
            FeedTopVm feedHeaderVm = new FeedTopVm();
            feedHeaderVm.sourceVm = SourceMapper.toSourceVm(item, true);
            feedHeaderVm.feedId = item.id;

            boolean isContentEmpty = vm.contentVm == null || (TextUtils.isEmpty(vm.contentVm.content) && TextUtils.isEmpty(vm.contentVm.title));
            boolean showPassFlag = !isMyCircle
                    && ValidatorHolder.validator.isPassed(item.status)
                    && isContentEmpty;
            vm.showPassFlag = showPassFlag;

            if (feedHeaderVm.sourceVm != null) {
                vm.topVm = feedHeaderVm;
            }
            vm.imageVms = ImageOrVideoMapper.toImageVms(item.imageOrVideos);
            vm.imageOrVideos = ImageOrVideoMapper.toImageOrVideoVms(item.imageOrVideos);
            vm.tagVm = TagMapper.toTagVm(item);
            vm.hotReplyVm = HotReplyMapper.toHotReplyVm(item);
            vm.countVm = CountMapper.toCountVm(item);
            vm.feedShareVm = FeedShareMapper.buildShare(item, vm);
            myFeedPage.datas.add(vm);
        }
        return myFeedPage;
    }

}
