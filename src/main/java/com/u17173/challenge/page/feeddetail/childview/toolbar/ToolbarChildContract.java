/*
 * Contract between the detail-page toolbar view and its presenter: the presenter reads the current
 * ToolbarVm through the view and asks the view to redraw the follow button.
 */
package com.u17173.challenge.page.feeddetail.childview.toolbar;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.mvp.SmartView;
import com.u17173.challenge.data.viewmodel.FeedDetailVm;

/**
 * 详情页Toolbar
 */
public interface ToolbarChildContract {

    interface Presenter extends SmartPresenter {
    }

    interface ToolbarView extends SmartView {
        /**
         * 获取 ToolbarVM
         */
        public FeedDetailVm.ToolbarVm getToolbarVm();
        /**
         * 刷新关注按钮
         */
        void refreshFollow();
    }
}
