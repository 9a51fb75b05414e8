/*
 * Binds FeedRepliesVm.Item reply view models into rows of a multi-type list. The ViewHolder wires
 * its listeners and image grid once. A full bind sets the source and like sub-holders, the
 * linkified content, the images and the replied-to object label; a bind with ReplyItem payloads
 * only updates the like widget. For logged-in users, taps on the row or content post a reply-input
 * request on SmartBus, a long press opens the reply popup, and the label posts its own event.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.evnolin.android.component.ninegridimageview.NineGridImageView;
import com.u17173.challenge.R;
import com.u17173.challenge.base.ui.ResourceHelper;
import com.u17173.challenge.component.textview.PositionTextView;
import com.u17173.challenge.data.viewmodel.FeedRepliesVm;
import com.u17173.challenge.page.common.childviewholder.LikeReplyChildViewHolder;
import com.u17173.challenge.page.feed.viewholder.cards.ImageGridAdapter;
import com.u17173.challenge.page.feeddetail.helper.FeedPopupMenus;
import com.u17173.challenge.page.feeddetail.model.ReplyItem;
import com.u17173.challenge.page.feeddetail.span.WhiteSpanMovementMethod;
import com.u17173.challenge.page.feeddetail.e.ReplyCommentViewHolder;
import com.u17173.challenge.page.user.UserSession;
import com.u17173.challenge.link.LinkSpan;
import com.u17173.challenge.ext.TextLinkifier;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论回复列表的回复样式
 */
public class ReplyDetailViewBinder extends ItemViewBinder<FeedRepliesVm.Item, ReplyDetailViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedRepliesVm.Item item) {
      holder.setData(item);
    }

    /**
     * An empty payload list means a full rebind. Otherwise each ReplyItem payload goes to the like
     * widget alone and any other payload type is ignored. For example, payloads [ReplyItem]
     * refresh only the like state and leave the text and images as they are.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FeedRepliesVm.Item item, @NonNull List<Object> payloads) {
      if (payloads.isEmpty()) {
        onBindViewHolder(holder, item);
      } else {
        for (Object payload : payloads) {
          if (payload instanceof ReplyItem) {
            holder.applyLikePayload((ReplyItem) payload);
          }
        }
      }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      View view = inflater.inflate(R.layout.feed_reply_detail_item, parent, false);
      return new ViewHolder(view);
    }

    public class ViewHolder extends SmartViewHolder<FeedRepliesVm.Item> {

      /**
       * 是否已经处理了点击事件
       */
      private boolean clickConsumed = false;

      /**
       * 是否长按过
       */
      private boolean longPressed = false;

      /**
       * 内容
       */
      @BindView(R.id.tvCommentContent)
      PositionTextView mTvContent;

      /**
       * 图片
       */
      @BindView(R.id.nineGridImageView)
      NineGridImageView mNineGridImageView;

      /**
       * 跳转到原贴
       */
      @BindView(R.id.tvShowRepliedObjPage)
      TextView mTvShowRepliedObjPage;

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
      private LikeReplyChildViewHolder likeBinder;

      /**
       * A content link tap marks the click as consumed so the content view's click listener skips
       * the input request. It opens the link unless a long press came first, then clears
       * longPressed.
       */
      private LinkSpan.OnLinkClickListener contentClickListener = span -> {
        clickConsumed = true;
        if (!longPressed) {
          LinkSpan.Companion.open(span);
        }
        longPressed = false;
      };

      public ViewHolder(View itemView) {
        super(itemView);
        // Fills the three bound view fields that the listeners and setupImageGrid below use, so it
        // runs first.
        ButterKnife.bind(this, itemView);

        // Built once per row; setData feeds them each item's source and like-button data.
        sourceBinder = new ReplyCommentViewHolder(itemView, this);
        likeBinder = new LikeReplyChildViewHolder(itemView, this);

        // 内容
        mTvContent.setOnLongClickListener(v -> onItemLongClick(v));
        // Long presses on the row and on the content share one handler that opens the reply popup.
        itemView.setOnLongClickListener(v -> onItemLongClick(v));

        itemView.setOnClickListener(v -> onAuthorInputRequest());
        // Skips the input request when a link span already handled this tap, and resets the flag
        // after every click.
        mTvContent.setOnClickListener(v -> {
          if (!clickConsumed) {
            onAuthorInputRequest();
          }
          clickConsumed = false;
        });

        // Posts a fixed event with an empty string payload; no item data is attached.
        mTvShowRepliedObjPage.setOnClickListener(v -> {
          SmartBus.get().post("reply_detail_show_post", "");
        });

        setupImageGrid();
      }

      /**
       * Sets longPressed so a link callback from the same gesture does not open the link, then
       * shows the reply popup for the current item and position. Returning true marks the long
       * click as handled.
       */
      private boolean onItemLongClick(View view) {
        longPressed = true;
        FeedPopupMenus.showReplyPopup(view, getItemData(), getLayoutPosition());
        return true;
      }

      /**
       * Chooses the label text from the replied-to object's type. The three post types share the
       * show-original-post string and "collection" uses the show-original-mix string. Any other
       * value leaves the text as it was.
       */
      private void bindRepliedObjLabel() {
        String tag = getItemData().repliedObjType;
        switch (tag) {
          case "challenge-post":
          case "circle-post":
          case "link-post":
            mTvShowRepliedObjPage.setText(ResourceHelper.getString(R.string.show_original_post));
            break;
          case "collection":
            mTvShowRepliedObjPage.setText(ResourceHelper.getString(R.string.show_original_mix));
            break;
        }
      }

      private void setupImageGrid() {
        imageAdapter = new ImageGridAdapter(getContext());
        mNineGridImageView.setAdapter(imageAdapter);
      }

      /**
       * Logged-out users get no response; otherwise a fixed event with an empty string payload
       * asks for the author input.
       */
      private void onAuthorInputRequest() {
        if (UserSession.isLoggedOut()) return;
        SmartBus.get().post("feed_reply_show_reply_author_input", "");
      }

      @Override
      public void setData(FeedRepliesVm.Item data) {
        super.setData(data);

        sourceBinder.setData(data.source);
        likeBinder.setData(data.likeReplyBtn);

        // There is no reply prefix in this row, so empty content alone hides the text view.
        if (TextUtils.isEmpty(data.content)) {
          mTvContent.setVisibility(View.GONE);
        } else {
          mTvContent.setVisibility(View.VISIBLE);
          // linkify receives the view after its final text is set and reports link taps to
          // contentClickListener.
          mTvContent.setMovementMethod(WhiteSpanMovementMethod.getInstance());
          mTvContent.setText(data.content);
          TextLinkifier.linkify(mTvContent, contentClickListener);
        }

        // Images come from imageVms and are updated on every full bind.
        imageAdapter.setImages(data.imageVms);

        // Reads the type back through getItemData() rather than from the parameter, after
        // super.setData has run.
        bindRepliedObjLabel();
      }

      /**
       * Reached only from the payload bind path, so the like widget changes without rebinding the
       * rest of the row.
       */
      void applyLikePayload(ReplyItem replyItem) {
        likeBinder.applyLikeEvent(replyItem);
      }
    }
}
