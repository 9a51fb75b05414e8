/*
 * Loads the assist-user list for one feed page by page and passes the accumulated rows to the list
 * view. The feed id comes from the host activity's "feed_id" intent extra at construction.
 * loadData asks DataService for the current page size and page number. The result either extends
 * the shared users list or reports a failure, and the subscription is tied to the view through
 * autoDispose.
 */
package com.u17173.challenge.page.feeddetail.assistlist;

import android.content.Intent;

import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.arch.base.page.SmartListPresenterImpl;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.u17173.challenge.log.ErrorLogger;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.AssistUserListVm;
import com.u17173.challenge.data.viewmodel.SourceVm;
import com.u17173.challenge.log.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

class AssistUsersPresenter extends SmartListPresenterImpl implements AssistUsersContract.Presenter {

    /**
     * Accumulates every loaded page; the same list instance is passed to onDataLoadSuccess each
     * time.
     */
    private List<SourceVm> users = new ArrayList<>();
    private AssistUsersContract.View view;
    private DataService repository;
    private String feedId;

    AssistUsersPresenter(AssistUsersContract.View view, DataService repository) {
        this.view = view;
        this.repository = repository;

        Intent intent = view.getActivity().getIntent();
        // A missing extra leaves feedId null, and that null is passed to the request unchanged.
        this.feedId = intent.getStringExtra("feed_id");
    }

    @Override
    protected void loadData() {
        repository.getAssistUsers(feedId, mPageInfo.getPageSize(), mPageInfo.getPageNo())
                .compose(SmartTransformer.applySchedulers())
                .as(view.autoDispose())
                .subscribe(this::onUsersLoaded, this::onLoadError);
    }

    private void onUsersLoaded(AssistUserListVm vm) throws Exception {
        // A first-page load replaces the earlier rows instead of appending to them.
        if (mPageInfo.isFirstPage()) {
            users.clear();
        }
        users.addAll(vm.listData);

        // mPageInfo compares against the server total in vm.totalNum to decide whether more pages
        // remain.
        boolean noMore = mPageInfo.isFinish(vm.totalNum);

        onDataLoadSuccess(users, noMore);
    }

    /**
     * Logs the error first, then tells the list that loading failed, then hands the error to
     * ErrorHandler.
     */
    private void onLoadError(Throwable e) throws Exception {
        ErrorLogger.log(e);
        onDataLoadFail();
        ErrorHandler.handle(e);
    }

    @Override
    protected SmartListView getView() {
        return view;
    }
}
