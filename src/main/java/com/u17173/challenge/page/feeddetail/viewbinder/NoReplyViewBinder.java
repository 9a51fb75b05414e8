/*
 * Shows a single message row for NoReplyItem entries in a multi-type list. onCreateViewHolder
 * inflates feed_detail_no_reply and builds a holder that binds its TextView once. onBindViewHolder
 * passes each item to setData, which writes item.text into that view.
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
import com.u17173.challenge.page.feeddetail.model.NoReplyItem;

import me.drakeet.multitype.ItemViewBinder;

public class NoReplyViewBinder extends ItemViewBinder<NoReplyItem, NoReplyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      View view = inflater.inflate(R.layout.feed_detail_no_reply, parent, false);
      return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoReplyItem item) {
      holder.setData(item);
    }

    class ViewHolder extends SmartViewHolder<NoReplyItem> {

      @BindView(R.id.noReply)
      TextView mTvNoReply;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }

      @Override
      public void setData(NoReplyItem item) {
        super.setData(item);
        // Every bind overwrites the text, so a recycled row shows the current item's message.
        mTvNoReply.setText(item.text);
      }
    }
}
