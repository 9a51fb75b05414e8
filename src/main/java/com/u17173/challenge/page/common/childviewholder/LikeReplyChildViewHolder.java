/*
 * Likes or unlikes a feed reply through likeFeedReply with the toggled status. On success it
 * stores the status and server count in the model, redraws, and posts "like_reply_success".
 * applyLikeEvent is the receiving side: given such an event item, it copies the status and count
 * into this holder's model and redraws.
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
import com.u17173.challenge.page.feeddetail.model.ReplyItem;

public class LikeReplyChildViewHolder extends BaseLikeChildViewHolder {


    public LikeReplyChildViewHolder(View itemView, SmartViewHolder parent) {
        super(itemView, parent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void requestLike() {
        final LikeReplyCommentBtnVm vm = getSubItemData();
        final String dstLikeStatus = toggledLikeStatus();

        DataManager.getInstance()
            .getCoreApi()
            .likeFeedReply(vm.replyOrCommentId, dstLikeStatus)
            .compose(SmartTransformer.applySchedulers())
            .subscribe(
                response -> {
                    vm.likeStatus = dstLikeStatus;
                    vm.likeCount = response.likeCount;
                    setData(vm);

                    // The field mapping matches what applyLikeEvent reads: content carries the
                    // reply id, timestamp the count and author the status. selected is set to
                    // false.
                    ReplyItem item = new ReplyItem();
                    item.selected = false;
                    item.content = vm.replyOrCommentId;
                    // These values come straight from response and dstLikeStatus, the same values
                    // just stored in vm.
                    item.timestamp = response.likeCount;
                    item.author = dstLikeStatus;
                    SmartBus.get().post("like_reply_success", item);
                },
                error -> {
                    ToastHelper.show("点赞失败");
                    ErrorReporter.getCrashReporter().report(error);
                    ErrorLogger.log(error);
                });
    }

    /**
     * item.content is not compared with this model's replyOrCommentId, so the caller must choose
     * the holder that matches the reply.
     */
    public void applyLikeEvent(ReplyItem item) {
        LikeReplyCommentBtnVm vm = getSubItemData();
        vm.likeStatus = item.author;
        vm.likeCount = item.timestamp;
        setData(vm);
    }
}
