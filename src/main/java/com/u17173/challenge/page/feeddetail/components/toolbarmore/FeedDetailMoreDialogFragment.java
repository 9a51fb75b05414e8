package com.u17173.challenge.page.feeddetail.components.toolbarmore;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evnolin.android.arch.base.page.dialog.SmartDialogFragment;
import com.u17173.challenge.R;

/**
 * Dialog fragment for the feed detail "more" toolbar menu, built on the base dialog fragment's
 * hooks: it supplies the layout to inflate, creates a presenter bound to itself as the view, and
 * returns an empty body for each setup and event hook. onCreateDialog returns the base dialog
 * unchanged.
 */
public class FeedDetailMoreDialogFragment extends SmartDialogFragment<FeedDetailMoreDialogContract.Presenter> implements FeedDetailMoreDialogContract.FeedDetailMoreDialogView {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public FeedDetailMoreDialogContract.Presenter createPresenter() {
        // Each call builds a fresh presenter that keeps this fragment as its view.
        return new FeedDetailMoreDialogPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_detail_more_dialog;
    }

    @Override
    public void initView() {

    }

    @Override
    public void registerEvent() {

    }

    @Override
    public void unregisterEvent() {

    }

    @Override
    public int getTheme() {
        return 0;
    }
}
