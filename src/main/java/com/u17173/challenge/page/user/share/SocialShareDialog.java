/*
 * Shows share targets in a five-column grid pinned to the bottom of the screen and passes the
 * chosen target to a ShareCallback. The Builder collects parallel arrays of names and platforms,
 * plus icons given either as drawable resource ids or as a TypedArray. When no callback is given,
 * the Builder supplies one that runs its ShareAction on the chosen platform. onCreateDialog sets
 * up the window, turns the arrays into SocialShareVm items, attaches them to a MultiTypeAdapter,
 * and wires the cancel button and item clicks. The setters must be called before the dialog is
 * created, because the items are built only once, in onCreateDialog.
 */
package com.u17173.challenge.page.user.share;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u17173.challenge.R;
import com.u17173.challenge.data.viewmodel.SocialShareVm;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 分享弹出框
 */
public class SocialShareDialog extends DialogFragment {

    /**
     * Parallel to shareMedias and to the icon source: index i of each array describes the same
     * share target.
     */
    private String[] shareNames;

    private TypedArray shareIconArray;

    @IntegerRes
    private int[] shareIconIds;

    private SHARE_MEDIA[] shareMedias;

    private SocialShareViewBinder itemBinder;

    private MultiTypeAdapter adapter;

    /**
     * Built in initShareItems and handed to the adapter.
     */
    List<SocialShareVm> shareItems;

    @BindView(R.id.rv_social_share)
    RecyclerView mRvSocialShare;
    @BindView(R.id.btn_cancel_share)
    TextView mBtnCancelShare;

    /**
     * The Dialog created in onCreateDialog; initWindow and the cancel handler act on this
     * instance.
     */
    private Dialog dialog;

    private ShareCallback clickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters here. Views are bound only after setContentView, and initRecyclerView must
        // create itemBinder before bindListeners registers the item click on it.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.user_dialog_social_share);
        ButterKnife.bind(this, dialog);
        initWindow();
        initShareItems();
        initRecyclerView();
        bindListeners();
        return dialog;
    }

    private void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge and stretches it to full width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.SocialShareDialogAnim);
    }

    private void initShareItems() {
        // Names, platforms and at least one icon source are all required; without them the grid is
        // left empty instead of failing.
        boolean illegal = shareNames == null
                || shareMedias == null
                || (this.shareIconIds == null && shareIconArray == null);
        if (illegal) {
            shareItems = new ArrayList<>();
            return;
        }

        // The item count follows shareNames. The loop reads shareMedias and the chosen icon source
        // at the same index, so those arrays need at least as many entries.
        shareItems = new ArrayList<>(shareNames.length);
        // 两种图片获取方式，做个兼容
        for (int i = 0; i < shareNames.length; i++) {
            Drawable icon;
            SocialShareVm vm = null;
            if (this.shareIconIds != null) {
                icon = ContextCompat.getDrawable(getActivity(), this.shareIconIds[i]);
                vm = new SocialShareVm(shareMedias[i], shareNames[i], icon);
            }
            // When both icon sources are set, the item is built a second time from the TypedArray,
            // and that version is the one added.
            if (shareIconArray != null) {
                icon = shareIconArray.getDrawable(i);
                vm = new SocialShareVm(shareMedias[i], shareNames[i], icon);
            }
            shareItems.add(vm);
        }
    }

    private void initRecyclerView() {
        itemBinder = new SocialShareViewBinder();
        adapter = new MultiTypeAdapter(shareItems);
        adapter.register(SocialShareVm.class, itemBinder);

        mRvSocialShare.setAdapter(adapter);

        // Five columns, so seven targets fill one row of five and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mRvSocialShare.setLayoutManager(layoutManager);
    }

    private void onCancelClick(View view) {
        dialog.dismiss();
    }

    private void bindListeners() {
        mBtnCancelShare.setOnClickListener(this::onCancelClick);
        itemBinder.setOnItemClickListener(this::onShareItemSelected);
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void onShareItemSelected(SocialShareVm vm) {
        clickListener.onShare(vm);
        dismiss();
    }

    /**
     * 以下为set方法
     */
    public void setShareNames(String[] shareNames) {
        this.shareNames = shareNames;
    }

    public void setShareIconArray(TypedArray shareIconArray) {
        this.shareIconArray = shareIconArray;
    }

    public void setShareIconIds(@IntegerRes int[] shareIconIds) {
        this.shareIconIds = shareIconIds;
    }

    public void setShareMedias(SHARE_MEDIA[] shareMedias) {
        this.shareMedias = shareMedias;
    }

    public void setClickListener(ShareCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Collects the share options and produces a configured SocialShareDialog. shareAction and
     * shareListener are used only by the default callback.
     */
    public static class Builder{
        private String[] shareNames;

        private TypedArray shareIconArray;

        @IntegerRes
        private int[] shareIconIds;

        private SHARE_MEDIA[] shareMedias;

        // 分享点击监听
        private ShareCallback clickListener;
        // 分享动作监听
        private UMShareListener shareListener;
        private ShareAction shareAction;

        public Builder setShareNames(String[] shareNames) {
            this.shareNames = shareNames;
            return this;
        }

        public Builder setShareIconArray(TypedArray shareIconArray) {
            this.shareIconArray = shareIconArray;
            return this;
        }

        public Builder setShareIconIds(@IntegerRes int[] shareIconIds) {
            this.shareIconIds = shareIconIds;
            return this;
        }

        public Builder setShareMedias(SHARE_MEDIA[] shareMedias) {
            this.shareMedias = shareMedias;
            return this;
        }

        public Builder setClickListener(ShareCallback clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setShareAction(ShareAction shareAction) {
            this.shareAction = shareAction;
            return this;
        }

        public Builder setShareListener(UMShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * A callback supplied by the caller takes precedence; otherwise the callback from
         * buildClickListener sends the choice to share.
         */
        public SocialShareDialog build(){
            SocialShareDialog dialog = new SocialShareDialog();
            dialog.setShareNames(shareNames);
            dialog.setShareIconArray(shareIconArray);
            dialog.setShareIconIds(shareIconIds);
            dialog.setShareMedias(shareMedias);
            dialog.setClickListener(clickListener == null ? buildClickListener() : clickListener);
            return dialog;
        }

        /**
         * Shares to the chosen item's platform, using a new ShareListener when none was set. The
         * default callback needs shareAction to have been set.
         */
        private void share(SocialShareVm shareVm){
            shareAction.setPlatform(shareVm.platformType)
                    .setCallback(shareListener == null ? new ShareListener() : shareListener)
                    .share();
        }

        /**
         * The returned callback keeps a reference to this Builder, so later changes to shareAction
         * or shareListener change what it does.
         */
        public ShareCallback buildClickListener(){
            return this::share;
        }

    }

}
