/*
 * Sends a like or unlike for a comment to the core API with the toggled status, on the schedulers
 * SmartTransformer applies. On success it writes the new status and the server's count into the
 * view model, redraws, and posts a "like_comment_success" bus event. On failure it shows a toast,
 * reports and logs the error, and leaves the model unchanged.
 */
package com.u17173.challenge.page.common.childviewholder;

import android.annotation.SuppressLint;
import android.view.View;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.arch.base.page.SmartTransformer;
import com.u17173.challenge.base.report.ErrorReporter;
import com.u17173.challenge.base.toast.ToastHelper;
import com.u17173.challenge.data.DataManager;
import com.u17173.challenge.data.viewmodel.LikeReplyCommentBtnVm;
import com.u17173.challenge.log.ErrorLogger;
import com.u17173.challenge.page.feeddetail.model.CommentItem;

public class LikeCommentChildViewHolder extends BaseLikeChildViewHolder {


    public LikeCommentChildViewHolder(View itemView, SmartViewHolder parent) {
        super(itemView, parent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestLike() {
        // vm and dstLikeStatus are captured before the request, so the success handler writes to
        // this same model object.
        final LikeReplyCommentBtnVm vm = getSubItemData();
        final String dstLikeStatus = toggledLikeStatus();

        DataManager.getInstance().getCoreApi()
            .likeReplyComment(vm.replyOrCommentId, dstLikeStatus)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(
                response -> {
                    vm.likeStatus = dstLikeStatus;
                    vm.likeCount = response.likeCount;
                    setData(vm);

                    // The event reuses CommentItem fields to carry the result: text holds the
                    // comment id, timestamp the new like count, and author the new status.
                    // Receivers must read the fields the same way.
                    CommentItem item = new CommentItem();
                    item.text = vm.replyOrCommentId;
                    item.timestamp = vm.likeCount;
                    item.author = vm.likeStatus;
                    SmartBus.get().post("like_comment_success", item);
                },
                error -> {
                    // The toast text means "like failed".
                    ToastHelper.show("点赞失败");
                    ErrorReporter.getCrashReporter().report(error);
                    ErrorLogger.log(error);
                });
    }
}
