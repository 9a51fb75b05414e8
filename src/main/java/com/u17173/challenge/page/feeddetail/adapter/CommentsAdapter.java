/*
 * Shows each ReplyCommentVm as one SpannableString in a TextView row: the nickname, an optional "
 * 回复 " target nickname, the content and an image hint. Clickable spans cover the nicknames and the
 * image hint, and drawable spans replace the author tags and the img placeholder. The three span
 * listeners each set the shared clickHandled flag. The row's own click listener reads that flag,
 * skips opening the reply page once after a span tap, and resets the flag. insertComment,
 * appendComment and removeComment change the list in place and then notify RecyclerView.
 */
package com.u17173.challenge.page.feeddetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.app.Smart;
import com.evnolin.android.component.gallery.GalleryActivity;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.LayoutSpanFactory;
import com.u17173.challenge.base.view.LazyDrawableSpan;
import com.u17173.challenge.data.model.ReplyCommentUser;
import com.u17173.challenge.data.viewmodel.ImageVm;
import com.u17173.challenge.data.viewmodel.ReplyCommentVm;
import com.u17173.challenge.ext.TextLinkifier;
import com.u17173.challenge.link.LinkSpan;
import com.u17173.challenge.page.feeddetail.helper.NicknameFormatter;
import com.u17173.challenge.page.feeddetail.span.ContainerSpanMovementMethod;
import com.u17173.challenge.page.feeddetail.span.NicknameClickableSpan;
import com.u17173.challenge.page.feeddetail.span.ShowImageSpan;
import com.u17173.challenge.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Adapter
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    // 图片占位标签
    private static final String imgTag = "<img/>";

    /**
     * The adapter keeps the list reference it is given and changes it directly in the insert,
     * append and remove methods, so the caller's list sees those edits.
     */
    private List<ReplyCommentVm> comments;
    private Context context;
    private int containerColor;
    // 如果已经点击了 span，屏蔽掉 onClick(view)
    private boolean clickHandled = false;

    /**
     * Link点击监听器，拦截评论内超链接点击事件
     */
    private LinkSpan.OnLinkClickListener textClickListener = s -> {
        clickHandled = true;
        LinkSpan.Companion.open(s);
    };
    private NicknameClickableSpan.NicknameCallback nicknameCallback = s -> {
        clickHandled = true;
        AppRouter.UserRouter.UserNavigator.openUserHome(s);
    };
    /**
     * Finds the first comment whose id equals replyId and opens the gallery at index 0 with all
     * its image URLs. It does nothing if no comment matches or that comment has no images. context
     * must be an Activity, or the cast throws ClassCastException.
     */
    private ShowImageSpan.ImageCallback imageClickListener = replyId -> {
        clickHandled = true;

        List<ImageVm> images = null;
        for (ReplyCommentVm comment : comments) {
            if (comment.id.equals(replyId)) {
                images = comment.images;
                break;
            }
        }
        if (images == null || images.isEmpty()) {
            return;
        }

        List<String> imageUrls = new ArrayList<>();
        for (ImageVm vm : images) {
            imageUrls.add(vm.url);
        }
        GalleryActivity.start((Activity) context, imageUrls, 0);
    };

    public CommentsAdapter(Context context, List<ReplyCommentVm> comments) {
        this.context = context;
        this.comments = comments;
        this.containerColor = ContextCompat.getColor(Smart.getApp(), R.color.feed_detail_comments_container_color);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return comments == null ? 0 : comments.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_detail_comment_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Expects imgHint to be the last part of sp, laid out as getImageHint builds it. Example: "A:
     * hi" plus the 13-character hint gives a length of 18, so the hint starts at 5. ShowImageSpan
     * then covers 13..16 ("查看图片") and leaves out the trailing space, and the drawable covers 6..11
     * ("<img/>").
     */
    private void addImageSpan(SpannableString sp, String imgHint, String replyId) {
        if (TextUtils.isEmpty(imgHint)) {
            return;
        }
        // 设置点击标记
        // 6 是 img 标签的长度，+2 是标签两侧空格的占位
        sp.setSpan(new ShowImageSpan(imageClickListener, replyId), sp.length() - imgHint.length() + 2 + 6, sp.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 用图标替换 img 标签
        // 1 是空格的位置
        sp.setSpan(new LazyDrawableSpan(context, R.drawable.base_comment_view_image), sp.length() - imgHint.length() + 1, sp.length() - imgHint.length() + 1 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returning an empty string for no images makes addImageSpan skip itself and adds no text to
     * the row.
     */
    private String getImageHint(ReplyCommentVm vm) {
        if (vm.images == null || vm.images.isEmpty()) {
            return "";
        } else {
            return " " + imgTag + " 查看图片 "; // imgTag用于定位需要替换为图标的字
        }
    }

    /**
     * 构建楼主标签
     *
     * @return 楼主标签Span
     */
    private LazyDrawableSpan createAuthorTag() {
        return LayoutSpanFactory.createSpan(context, R.layout.reply_comment_feed_author_tag);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReplyCommentVm vm = comments.get(position);

        ReplyCommentUser user = vm.user;
        boolean showFeedAuthorTag = user.isFeedAuthor;
        String nickname = NicknameFormatter.formatNickname(user);
        String imgHint = getImageHint(vm);

        SpannableString sp;
        // 如果不是回复某人
        if (vm.replyUser == null) {
            String text = nickname + ": " + vm.content + imgHint;
            sp = new SpannableString(text);
        } else {
            boolean showToFeedAuthorTag = vm.replyUser.isFeedAuthor;
            String toNickname = NicknameFormatter.formatNickname(vm.replyUser);
            String text = nickname + " 回复 " + toNickname + ": " + vm.content + imgHint;

            sp = new SpannableString(text);

            // “回复”一词的起始位置
            int replyStart = nickname.length() + 1;
            // “回复”一词的结束位置
            int replyEnd = replyStart + 2;
            // 回复人起始位置
            int toNicknameStart = replyEnd + 1;
            // 回复人结束位置
            int toNicknameEnd = toNicknameStart + toNickname.length();

            // The reply target's span is given the target user's id, so a tap on it opens that
            // user's home page.
            sp.setSpan(new NicknameClickableSpan(nicknameCallback, vm.replyUser.id), toNicknameStart, toNicknameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            if (showToFeedAuthorTag) {
                LazyDrawableSpan imageSpan = createAuthorTag();
                if (imageSpan != null) {
                    // The author tag drawable replaces the last 18 characters of the formatted
                    // nickname. For a feed author, the formatted nickname must be at least 18
                    // characters long, or the span start is out of range.
                    sp.setSpan(imageSpan, toNicknameEnd - 18, toNicknameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        int nicknameStart = 0;
        int nicknameEnd = nicknameStart + nickname.length();
        // The nickname always starts at offset 0 in both text layouts, so this span is set the
        // same way whether or not the comment is a reply.
        sp.setSpan(new NicknameClickableSpan(nicknameCallback, vm.user.id), nicknameStart, nicknameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (showFeedAuthorTag) {
            LazyDrawableSpan imageSpan = createAuthorTag();
            if (imageSpan != null) {
                // This covers the same last 18 characters of the commenter's nickname as the reply
                // case above, with the same length precondition.
                sp.setSpan(imageSpan, nicknameEnd - 18, nicknameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // 尝试增加图标 span
        addImageSpan(sp, imgHint, vm.id);

        // The shared movement method turns touches into span clicks and highlights. Without it,
        // the nickname and image spans would not respond to taps.
        holder.mTvContent.setMovementMethod(ContainerSpanMovementMethod.getInstance());
        holder.mTvContent.setText(sp);
        TextLinkifier.linkify(holder.mTvContent, textClickListener); // 设置超链接点击事件监听
        // Span callbacks run during the movement method's touch handling and set clickHandled
        // before this listener runs for the same tap. So the reply page opens only for taps
        // outside spans, and the flag is cleared here for the next tap.
        holder.mTvContent.setOnClickListener(v -> {
            if (!clickHandled) {
                AppRouter.ReplyRouter.ReplyNavigator.openReplyFromFeed(vm.replyId);
            } else {
                clickHandled = false;
            }
        });
    }

    /**
     * The range change rebinds every row from position to the end, because those rows moved.
     * Example: if position is 3 and the size after the insert is 10, rows 3..9 are refreshed.
     */
    public void insertComment(int position, ReplyCommentVm vm) {
        comments.add(position, vm);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, comments.size() - position);
    }

    public void appendComment(ReplyCommentVm vm) {
        comments.add(vm);
        // After add, the new item's index is size - 1.
        notifyItemInserted(comments.size() - 1);
    }

    public void removeComment(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored silently.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        comments.remove(position);
        notifyItemRemoved(position);
        // Example: if position is 3 and the size after removal is 9, the range covers rows 3..8.
        notifyItemRangeChanged(position, comments.size() - position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTvContent through the matching binding class before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }

}
