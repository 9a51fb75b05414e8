/*
 * Shows the list of users who assisted a feed and is reachable through the "/page/assistUsers"
 * route. The list handling comes from SmartListActivity. This class supplies the layout, a
 * presenter built over the shared DataService, a view binder for SourceVm rows, and a back button
 * that finishes the activity.
 */
package com.u17173.challenge.page.feeddetail.assistlist;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.SmartListActivity;
import com.u17173.challenge.R;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.DataService;
import com.u17173.challenge.data.viewmodel.SourceVm;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/page/assistUsers")
public class AssistUsersActivity extends SmartListActivity implements AssistUsersContract.View {

    @BindView(R.id.iv_toolbar_left_icon)
    ImageView mIvToolbarLeftIcon;

    @Override
    public SmartPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        // Fills mIvToolbarLeftIcon, which registerEvent then uses to attach the back listener.
        ButterKnife.bind(this);
    }

    @Override
    public void registerEvent() {
        super.registerEvent();
        mIvToolbarLeftIcon.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The presenter reads "feed_id" from this activity's intent in its constructor, so the intent
     * that starts this activity must carry that extra.
     */
    public AssistUsersContract.Presenter buildPresenter() {
        DataService dataService = DataManager.getInstance().getDataService();
        return new AssistUsersPresenter(this, dataService);
    }

    @Override
    protected void registerProvider(MultiTypeAdapter adapter) {
        // Every SourceVm item in the list adapter is rendered by AssistUserViewBinder.
        adapter.register(SourceVm.class, new AssistUserViewBinder());
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_assist_users_activity;
    }
}
