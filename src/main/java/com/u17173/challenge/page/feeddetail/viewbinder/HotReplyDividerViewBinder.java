/*
 * Draws a fixed divider row for EmptyItem entries in a multi-type list. onCreateViewHolder
 * inflates the divider layout, and onBindViewHolder only passes the item to the base holder, so
 * every divider row looks the same.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.u17173.challenge.R;
import com.u17173.challenge.page.feeddetail.model.EmptyItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 热门回复分隔线
 */
public class HotReplyDividerViewBinder extends ItemViewBinder<EmptyItem, HotReplyDividerViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyItem item) {
      holder.setData(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      View view = inflater.inflate(R.layout.feed_detail_hot_reply_divider, parent, false);
      return new ViewHolder(view);
    }

    /**
     * The layout has no views to fill, so there is no view binding and no setData override.
     */
    public class ViewHolder extends SmartViewHolder<EmptyItem> {

      public ViewHolder(View itemView) {
        super(itemView);
      }
    }
}
