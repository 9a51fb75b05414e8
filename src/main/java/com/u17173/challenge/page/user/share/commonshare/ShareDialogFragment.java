/*
 * Bottom-anchored share dialog that lists share platforms in a five-column grid and, on a tap,
 * hands the chosen platform to a ShareCallback and dismisses. Builder collects parallel arrays of
 * icons, titles and platforms plus a callback, a share listener and a ShareAction, and applyTo
 * writes the items and callback straight into the fragment. The item list is the same object the
 * MultiTypeAdapter wraps in initView, so applyTo works before or after the view exists; when the
 * grid already has an adapter it is told to redraw. Without an explicit listener the Builder
 * supplies one that shares through the Umeng ShareAction.
 */
package com.u17173.challenge.page.user.share.commonshare;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.arch.base.mvp.SmartPresenter;
import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment;
import com.u17173.challenge.R;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.u17173.challenge.page.user.share.ShareCallback;
import com.u17173.challenge.page.user.share.ShareListener;
import com.u17173.challenge.page.user.share.SocialShareViewBinder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 分享弹窗：底部一排分享平台，点击平台后交给 Builder 设置的监听处理
 */
public class ShareDialogFragment<T extends SmartPresenter> extends SmartDialogFragment<T> {

    protected RecyclerView mRvSocialShare;
    /**
     * Handed to the adapter by reference; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private final List<SocialShareVm> shareItems = new ArrayList<>();
    /**
     * Set only through Builder.applyTo; while null a tap just dismisses.
     */
    private ShareCallback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog; the window exists by
        // onStart, so bottom gravity and full width are applied here.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public T createPresenter() {
        // No presenter is used by this dialog.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_dialog_social_share;
    }

    @Override
    public void initView() {
        mRvSocialShare = getView().findViewById(R.id.rv_social_share);
        SocialShareViewBinder binder = new SocialShareViewBinder();
        binder.setOnItemClickListener(this::onShareItemSelected);
        MultiTypeAdapter adapter = new MultiTypeAdapter(shareItems);
        adapter.register(SocialShareVm.class, binder);
        // Five columns, e.g. seven platforms lay out as rows of five and two.
        mRvSocialShare.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRvSocialShare.setAdapter(adapter);
    }

    @Override
    public void registerEvent() {
        View cancel = getView().findViewById(R.id.btn_cancel_share);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void unregisterEvent() {
    }

    private void onShareItemSelected(@NonNull SocialShareVm vm) {
        if (listener != null) {
            listener.onShare(vm);
        }
        // Allows dismissal even after state is saved, where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * 配置分享平台、点击监听和分享动作
     */
    public static class Builder {
        private TypedArray icons;
        private String[] titles;
        private SHARE_MEDIA[] platforms;
        private ShareCallback listener;
        private UMShareListener callback;
        private ShareAction action;

        public Builder setIcons(TypedArray icons) {
            this.icons = icons;
            return this;
        }

        public Builder setTitles(String[] titles) {
            this.titles = titles;
            return this;
        }

        public Builder setPlatforms(SHARE_MEDIA[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public Builder setListener(ShareCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCallback(UMShareListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAction(ShareAction action) {
            this.action = action;
            return this;
        }

        /**
         * 默认点击：用分享动作分享到所点平台
         */
        public ShareCallback createDefaultListener() {
            // Reads action and callback at tap time, so setAction must be called before any tap;
            // without a callback a new ShareListener receives the share result.
            return vm -> action.setPlatform(vm.platformType)
                    .setCallback(callback == null ? new ShareListener() : callback)
                    .share();
        }

        public void applyTo(ShareDialogFragment<?> fragment) {
            fragment.shareItems.clear();
            // The loop runs over titles, so platforms and the icon array need at least as many
            // entries; index i pairs them, e.g. titles[2] with platforms[2] and icon 2.
            for (int i = 0; i < titles.length; i++) {
                fragment.shareItems.add(new SocialShareVm(platforms[i], titles[i], icons.getDrawable(i)));
            }
            // An explicit listener wins over the default share behaviour.
            fragment.listener = listener == null ? createDefaultListener() : listener;
            // 弹窗已显示时（如切换到分享海报），平台列表随之刷新
            if (fragment.mRvSocialShare != null && fragment.mRvSocialShare.getAdapter() != null) {
                fragment.mRvSocialShare.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
