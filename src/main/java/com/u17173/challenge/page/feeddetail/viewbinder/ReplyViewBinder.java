/*
 * Binds one reply in the feed detail list: the holder shows the author header, linkified text, an
 * image grid, a like/reply bar and a nested list of comments under the reply. A full bind goes
 * through ViewHolder.setData. A bind with payloads patches the existing holder in place: it adds
 * or removes one comment, applies a like change or reapplies the background. Taps on the item or
 * its text post a ReplyRequest on SmartBus, and long presses open a popup menu. Two holder flags
 * keep link taps, long presses and text clicks from acting twice on the same gesture.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.u17173.challenge.R;
import com.u17173.challenge.link.LinkSpan;
import com.u17173.challenge.component.textview.PositionTextView;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.page.common.childviewholder.LikeReplyChildViewHolder;
import com.u17173.challenge.page.feed.viewholder.cards.ImageGridAdapter;
import com.u17173.challenge.page.feeddetail.helper.FeedPopupMenus;
import com.u17173.challenge.page.feeddetail.adapter.CommentsAdapter;
import com.u17173.challenge.page.feed.viewholder.cards.SourceViewHolder;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.span.WhiteSpanMovementMethod;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.router.AppRouter;
import com.u17173.challenge.ext.TextLinkifier;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ReplyViewBinder extends ItemViewBinder<FeedRepliesVm.Item, ReplyViewBinder.ViewHolder> {

    /**
     * Posted on SmartBus under "feed_reply_request_comment" when a non-guest taps a reply;
     * position is the holder's layout position at that moment, and extra is not filled in this
     * class.
     */
    public static class ReplyRequest {
        public String type;
        public String replyId;
        public int position;
        public String nickname;
        public String extra;
    }

    public static class OtherCommentsRefreshEvent {
    }

    public static class CommentAddedEvent {
        public ReplyCommentVm comment;
    }

    /**
     * Payload for a partial rebind; this binder uses only commentId, to find the comment among the
     * holder's loaded comments.
     */
    public static class CommentRemovedEvent {
        public String replyId;
        public String commentId;

        public CommentRemovedEvent(String replyId, String commentId) {
            this.replyId = replyId;
            this.commentId = commentId;
        }
    }

    public static class ReplyItem extends FeedDetailState {
        public String subtitle;
        public int subtitleCount;
        public String replyUserName;
        public int replyPosition;
    }

    class ViewHolder extends SmartViewHolder<FeedRepliesVm.Item> {
        @BindView(R.id.replyContainer)
        View mReplyContainer;
        @BindView(R.id.contentTv)
        PositionTextView mTvContent;
        @BindView(R.id.nineGridImageView)
        NineGridImageView mNineGridImageView;
        @BindView(R.id.comments)
        ViewGroup mVgComments;
        @BindView(R.id.commentsRecyclerView)
        RecyclerView mCommentRecyclerView;
        @BindView(R.id.otherCommentsBtn)
        TextView mOtherCommentsBtn;

        private LikeReplyChildViewHolder likeReplyView;
        private ImageGridAdapter imageAdapter;
        private CommentsAdapter commentsAdapter;
        /**
         * Set by textClickListener when a link in the content is tapped. The content click
         * listener reads it, then clears it, so that tap does not also post a reply request.
         */
        private boolean clickSuppressed = false;
        /**
         * Set by handleLongClick; textClickListener checks it so it skips opening a link on the
         * gesture that showed the popup, then clears it.
         */
        private boolean longPressed = false;
        private SourceViewHolder sourceView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            sourceView = new SourceViewHolder(itemView, this, 3);
            likeReplyView = new LikeReplyChildViewHolder(itemView, this);

            // The content view gets its own long-click listener because, once it has listeners, it
            // takes the press itself instead of passing it to the item.
            mTvContent.setOnLongClickListener(v -> handleLongClick(v));
            itemView.setOnLongClickListener(v -> handleLongClick(v));

            mTvContent.setOnClickListener(v -> {
                if (!clickSuppressed) {
                    onReplyRequested();
                }
                clickSuppressed = false;
            });
            itemView.setOnClickListener(v -> onReplyRequested());

            // The id is read at click time, so a recycled holder opens the reply it is currently
            // bound to.
            mVgComments.setOnClickListener(v -> AppRouter.ReplyRouter.ReplyNavigator.openReplyFromFeed(getItemData().id));

            setupImageGrid();
        }

        private boolean handleLongClick(View v) {
            longPressed = true;
            FeedPopupMenus.showReplyPopup(v, getItemData(), getLayoutPosition());
            // Returning true consumes the long press, so Android does not follow it with a normal
            // click, and no reply request is posted.
            return true;
        }

        private void updateOtherCommentsButton() {
            List<ReplyCommentVm> list = getItemData().comments;
            // commentCount counts all comments, while the list holds only the loaded ones; with
            // commentCount 5 and 2 loaded, the button reads 还有3条回复 ("3 more replies"). The cast
            // narrows the difference to int.
            int remainingComments = (int) (getItemData().commentCount - list.size());
            // The button is hidden when nothing is left to show or when no comments are loaded,
            // which is also when bindComments hides the comments area.
            if (remainingComments <= 0 || list.isEmpty()) {
                mOtherCommentsBtn.setVisibility(View.GONE);
            } else {
                String text = "还有" + remainingComments + "条回复";
                mOtherCommentsBtn.setVisibility(View.VISIBLE);
                mOtherCommentsBtn.setText(text);
            }
        }

        private void setupImageGrid() {
            imageAdapter = new ImageGridAdapter(getContext());
            mNineGridImageView.setAdapter(imageAdapter);
        }

        private void updateBackground() {
            // A colour of 0 counts as unset and falls back to the white item background drawable.
            if (getItemData().replyItemBgColor != 0) {
                itemView.setBackgroundColor(getItemData().replyItemBgColor);
            } else {
                itemView.setBackgroundResource(R.drawable.simple_item_white_bg);
            }
        }

        private void bindComments() {
            List<ReplyCommentVm> comments = getItemData().comments;
            if (comments.isEmpty()) {
                mVgComments.setVisibility(View.GONE);
            } else {
                mVgComments.setVisibility(View.VISIBLE);
            }

            updateOtherCommentsButton();
            // A new layout manager and CommentsAdapter are created on every full bind, so
            // commentsAdapter always belongs to the item currently bound.
            setupCommentList(comments);
        }

        private int indexOfComment(String commentId) {
            List<ReplyCommentVm> comments = getItemData().comments;
            int size = comments.size();
            for (int i = 0; i < size; i++) {
                ReplyCommentVm comment = comments.get(i);
                // comment.id must not be null; the first match wins, and -1 means the comment is
                // not among the loaded ones.
                if (comment.id.equals(commentId)) {
                    return i;
                }
            }
            return -1;
        }

        private void removeComment(String commentId) {
            // The total is decremented before the lookup, and reaching 0 hides the comments area.
            getItemData().commentCount--;
            if (getItemData().commentCount == 0) {
                mVgComments.setVisibility(View.GONE);
            }

            // When the comment is not loaded, only the button text is recomputed from the new
            // count; otherwise the adapter removes the row at its index.
            int index = indexOfComment(commentId);
            if (index == -1) {
                updateOtherCommentsButton();
                return;
            }

            commentsAdapter.removeComment(index);
        }

        private void onReplyRequested() {
            // Guests get no reply request, and the tap is ignored without feedback.
            if (UserSession.isGuest()) {
                return;
            }
            ReplyRequest request = new ReplyRequest();
            request.type = "comment_reply";
            request.replyId = getItemData().id;
            request.position = getLayoutPosition();
            request.nickname = getItemData().source.nickname;
            SmartBus.get().post("feed_reply_request_comment", request);
        }

        @Override
        public void setData(FeedRepliesVm.Item data) {
            // super.setData must run first, because every helper below reads the item back through
            // getItemData().
            super.setData(data);

            updateBackground();

            // Source
            sourceView.setData(data.source);

            // content
            if (TextUtils.isEmpty(data.content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                // The movement method makes link spans in the text respond to taps; TextLinkifier
                // is given textClickListener for the links it creates.
                mTvContent.setMovementMethod(WhiteSpanMovementMethod.getInstance());
                mTvContent.setText(data.content);
                TextLinkifier.linkify(mTvContent, textClickListener);
            }

            // Image
            imageAdapter.setImages(data.imageVms);

            // Like or reply
            likeReplyView.setData(data.likeReplyBtn);

            bindComments();
        }

        /**
         * Opens a tapped link unless the gesture was a long press. It marks the tap as handled for
         * the content click listener and clears longPressed for the next gesture.
         */
        private LinkSpan.OnLinkClickListener textClickListener = text -> {
            clickSuppressed = true;
            if (!longPressed) {
                LinkSpan.Companion.open(text);
            }
            longPressed = false;
        };

        private void setupCommentList(List<ReplyCommentVm> comments) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mCommentRecyclerView.setLayoutManager(layoutManager);
            commentsAdapter = new CommentsAdapter(getContext(), comments);
            mCommentRecyclerView.setAdapter(commentsAdapter);
            // Nested scrolling is turned off so the comment list does not scroll on its own inside
            // the outer list.
            mCommentRecyclerView.setNestedScrollingEnabled(false);
        }

        private void addComment(ReplyCommentVm comment) {
            if (getItemData().commentCount == 0) {
                mVgComments.setVisibility(View.VISIBLE);
            }
            getItemData().commentCount++;
            commentsAdapter.appendComment(comment);
        }

        /**
         * The parameter is the model package's ReplyItem, written in full because the nested
         * ReplyItem class above has the same simple name.
         */
        void updateLike(com.u17173.challenge.page.feeddetail.model.ReplyItem event) {
            likeReplyView.applyLikeEvent(event);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.feed_detail_reply_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedRepliesVm.Item item) {
        holder.setData(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedRepliesVm.Item item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so the holder is refreshed through setData.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
            return;
        }

        // Payloads are applied in the order given, and any other type is ignored; an
        // OtherCommentsRefreshEvent only reapplies the background colour.
        for (Object obj : payloads) {
            if (obj instanceof CommentAddedEvent) {
                holder.addComment(((CommentAddedEvent) obj).comment);
            } else if (obj instanceof CommentRemovedEvent) {
                holder.removeComment(((CommentRemovedEvent) obj).commentId);
            } else if (obj instanceof com.u17173.challenge.page.feeddetail.model.ReplyItem) {
                holder.updateLike((com.u17173.challenge.page.feeddetail.model.ReplyItem) obj);
            } else if (obj instanceof OtherCommentsRefreshEvent) {
                holder.updateBackground();
            }
        }
    }
}
