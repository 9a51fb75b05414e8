package com.u17173.challenge.page.feeddetail.components.toolbarmore;

/**
 * Presenter for the "more" dialog; it stores the view passed to its constructor, and start() does
 * nothing.
 */
class FeedDetailMoreDialogPresenter implements FeedDetailMoreDialogContract.Presenter {

    private FeedDetailMoreDialogContract.FeedDetailMoreDialogView view;

    FeedDetailMoreDialogPresenter(FeedDetailMoreDialogContract.FeedDetailMoreDialogView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }
}
