/*
 * Turns reply-comment view models into comment rows of a multi-type list. onCreateViewHolder
 * inflates the row and builds a ViewHolder, which wires click handling, long-press handling and
 * the image grid once. onBindViewHolder then hands each item to ViewHolder.setData, which sets the
 * background, the source and like sub-holders, the styled content text and the images. For
 * logged-in users, a tap on another user's comment posts a reply request on SmartBus, while a tap
 * on one's own comment or a long press opens the comment popup menu. Two flags shared by the view
 * listeners and the span callbacks keep one tap from firing both a link and the row action.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.LayoutSpanFactory;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.base.view.LazyDrawableSpan;
import com.u17173.challenge.component.textview.PositionTextView;
import com.u17173.challenge.data.model.ReplyCommentUser;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.page.common.childviewholder.LikeCommentChildViewHolder;
import com.u17173.challenge.page.feed.viewholder.cards.ImageGridAdapter;
import com.u17173.challenge.page.feeddetail.helper.FeedPopupMenus;
import com.u17173.challenge.page.feeddetail.helper.NicknameFormatter;
import com.u17173.challenge.page.feeddetail.model.FeedDetailState;
import com.u17173.challenge.page.feeddetail.span.CallbackClickableSpan;
import com.u17173.challenge.page.feeddetail.span.NicknameClickableSpan;
import com.u17173.challenge.page.feeddetail.span.WhiteSpanMovementMethod;
import com.u17173.challenge.page.feeddetail.e.ReplyCommentViewHolder;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.link.LinkSpan;
import com.u17173.challenge.router.AppRouter;
import com.u17173.challenge.ext.TextLinkifier;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论回复列表的评论样式
 */
public class CommentViewBinder extends ItemViewBinder<ReplyCommentVm, CommentViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ReplyCommentVm item) {
        holder.setData(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.feed_reply_detail_comment_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Created once per recycled row and rebound through setData for each item; it owns the
     * sub-holders and the image adapter for its row.
     */
    public class ViewHolder extends SmartViewHolder<ReplyCommentVm> {

        /**
         * 是否已经处理了点击事件
         */
        private boolean clickConsumed = false;

        /**
         * 是否长按过
         */
        private boolean longPressed = false;

        /**
         * 透明色
         */
        private int transparentColor = ResourceHelper.getColor(R.color.transparent_color);

        @BindView(R.id.tvCommentContent)
        PositionTextView mTvContent;

        @BindView(R.id.nineGridImageView)
        NineGridImageView mNineGridImageView;

        /**
         * 图片宫格适配器
         */
        private ImageGridAdapter imageAdapter;

        /**
         * 来源控件绑定
         */
        private ReplyCommentViewHolder sourceBinder;

        /**
         * 点赞控件绑定
         */
        private LikeCommentChildViewHolder likeBinder;

        /**
         * Runs when a link span in the content is tapped. It marks the tap as consumed so the
         * content view's click listener skips the row action. It opens the link unless a long
         * press came first, then clears longPressed.
         */
        private LinkSpan.OnLinkClickListener contentClickListener = span -> {
            clickConsumed = true;
            if (!longPressed) {
                LinkSpan.Companion.open(span);
            }
            longPressed = false;
        };

        /**
         * Same pattern for the replied-to nickname span: the tap is marked consumed and, unless a
         * long press preceded it, that user's home page is opened with the span's user id.
         */
        private NicknameClickableSpan.NicknameCallback authorTagClickListener = userId -> {
            clickConsumed = true;
            if (!longPressed) {
                AppRouter.UserRouter.UserNavigator.openUserHome(userId);
            }
            longPressed = false;
        };

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mTvContent and mNineGridImageView, which the listeners and setupImageGrid
            // below dereference, so it has to run first.
            ButterKnife.bind(this, itemView);

            // Both sub-holders are built once per row and receive their part of each item in
            // setData.
            sourceBinder = new ReplyCommentViewHolder(itemView, this);
            likeBinder = new LikeCommentChildViewHolder(itemView, this);

            // 内容
            mTvContent.setOnLongClickListener(v -> onItemLongClick(v));
            // A long press on the content text or on the rest of the row opens the same popup.
            itemView.setOnLongClickListener(v -> onItemLongClick(v));

            // When a span callback already handled this tap, clickConsumed is true and the row
            // action is skipped. The flag is reset after every click so the next tap starts fresh.
            mTvContent.setOnClickListener(v -> {
                if (!clickConsumed) {
                    onItemClick(v);
                }
                clickConsumed = false;
            });
            // Taps outside the content text have no spans to consume them, so they always run the
            // row action.
            itemView.setOnClickListener(v -> onItemClick(v));

            setupImageGrid();
        }

        /**
         * Sets longPressed so a span callback from the same gesture does not also open its target.
         * It then shows the comment popup for the current item and row position; returning true
         * reports the long click as handled.
         */
        private boolean onItemLongClick(View view) {
            longPressed = true;
            FeedPopupMenus.showCommentPopup(view, getItemData(), getLayoutPosition());
            return true;
        }

        /**
         * One adapter per row, attached once; setData only hands it new images.
         */
        private void setupImageGrid() {
            imageAdapter = new ImageGridAdapter(getContext());
            mNineGridImageView.setAdapter(imageAdapter);
        }

        /**
         * Does nothing for logged-out users. The comment's own author gets the popup menu, as on a
         * long press. Anyone else triggers a reply to this comment.
         */
        private void onItemClick(View view) {
            ReplyCommentVm data = getItemData();
            if (UserSession.isLoggedOut()) {
                return;
            }
            if (UserSession.isCurrentUser(data.user.id)) {
                onItemLongClick(view);
            } else {
                // The request carries the reply the comment belongs to, the comment id as extra,
                // the row position and the commenter's nickname. It is posted under the
                // "feed_reply_request_comment" key.
                ReplyViewBinder.ReplyRequest req = new ReplyViewBinder.ReplyRequest();
                req.type = "comment_reply_comment";
                req.replyId = data.replyId;
                req.extra = data.id;
                req.position = getLayoutPosition();
                req.nickname = data.user.nickname;

                SmartBus.get().post("feed_reply_request_comment", req);
            }
        }

        /**
         * Inflates the author tag layout into a drawable span; buildContentText checks the result
         * for null before using it.
         */
        private LazyDrawableSpan createAuthorTag() {
            return LayoutSpanFactory.createSpan(getContext(), R.layout.reply_comment_feed_author_tag);
        }

        @Override
        public void setData(ReplyCommentVm data) {
            super.setData(data);
            // A zero color counts as unset, so the white background drawable is used; any other
            // value is applied directly as the row color.
            if (data.commentItemBgColor != 0) {
                itemView.setBackgroundColor(data.commentItemBgColor);
            } else {
                itemView.setBackgroundResource(R.drawable.simple_item_white_bg);
            }

            sourceBinder.setData(data.source);
            likeBinder.setData(data.likeCommentBtn);

            // The text view is hidden only when there is neither content nor a replied-to user,
            // because a reply prefix alone still gives something to show.
            if (TextUtils.isEmpty(data.content) && data.replyUser == null) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                // linkify gets the text view after its final text is set and routes link taps to
                // contentClickListener.
                mTvContent.setMovementMethod(WhiteSpanMovementMethod.getInstance());
                mTvContent.setText(buildContentText(data));
                TextLinkifier.linkify(mTvContent, contentClickListener);
            }

            // Images are updated on every bind, whether or not the text view is shown.
            imageAdapter.setImages(data.images);
        }

        /**
         * Returns the plain content when there is no replied-to user. Otherwise it returns a
         * SpannableString of "回复 " plus the formatted nickname, ": " and the content.
         */
        private CharSequence buildContentText(ReplyCommentVm data) {
            CharSequence contentText;
            ReplyCommentUser replyUser = data.replyUser;
            if (replyUser == null) {
                contentText = data.content;
            } else {
                boolean isFeedAuthor = replyUser.isFeedAuthor;
                String nickname = NicknameFormatter.formatNickname(replyUser);

                String replyText = "回复 ";
                String colonText = ": ";

                // For example, nickname "Ann" and content "hi" give "回复 Ann: hi".
                String text = replyText + nickname + colonText + data.content;

                SpannableString ss = new SpannableString(text);

                // 3 is the length of the "回复 " prefix (two characters and a space), so the
                // nickname starts at index 3. With "Ann" the clickable span covers [3, 6).
                int nameStart = 3;
                int nameEnd = nameStart + nickname.length();
                // On tap, the span passes the replied-to user's id to authorTagClickListener.
                ss.setSpan(new CallbackClickableSpan(authorTagClickListener, data.replyUser.id, transparentColor), nameStart, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                if (isFeedAuthor) {
                    LazyDrawableSpan tagSpan = createAuthorTag();
                    if (tagSpan != null) {
                        int tagEnd = nameEnd;
                        // The tag span is laid over the 18 characters ending at nameEnd. For
                        // example, a formatted nickname of 20 characters gives nameEnd 23 and a
                        // tag span of [5, 23).
                        int tagStart = tagEnd - 18;
                        ss.setSpan(tagSpan, tagStart, tagEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                contentText = ss;
            }
            return contentText;
        }
    }

    /**
     * A state type that adds the replied-to user's name and id and a list position to
     * FeedDetailState.
     */
    public static class CommentItem extends FeedDetailState {
        public String replyUserName;
        public String replyUserId;
        public int replyPosition;
    }
}
