/*
 * Renders the title row of the reply list for ReplyTitleItem entries. onCreateViewHolder inflates
 * feed_detail_reply_title, and the holder binds its two text views once. Each bind then writes the
 * title and shows or hides the reply count.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.u17173.challenge.R;
import com.u17173.challenge.data.viewmodel.CountVm;
import com.u17173.challenge.page.feeddetail.model.ReplyTitleItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 回复列表标题
 */
public class ReplyTitleViewBinder extends ItemViewBinder<ReplyTitleItem, ReplyTitleViewBinder.ViewHolder> {

  @NonNull
  @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.feed_detail_reply_title, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ReplyTitleItem item) {
    holder.setData(item);
  }

  class ViewHolder extends SmartViewHolder<ReplyTitleItem> {

    @BindView(R.id.tvTitleDesc)
    TextView mTvTitle;

    @BindView(R.id.tvReplyTitleCount)
    TextView mTvReplyCount;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ReplyTitleItem item) {
      super.setData(item);

      mTvTitle.setText(item.title);

      CountVm count = item.count;
      // The count appears only when a count object exists and replyCount is above zero; a null
      // count, 0 or a negative value hides the view. For example, a replyCount of 12 shows "12".
      if (count != null && count.replyCount > 0) {
        mTvReplyCount.setVisibility(View.VISIBLE);
        mTvReplyCount.setText(item.count.replyCount + "");
      } else {
        mTvReplyCount.setVisibility(View.GONE);
      }
    }
  }
}
