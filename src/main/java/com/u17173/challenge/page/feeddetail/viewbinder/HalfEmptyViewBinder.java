/*
 * Supplies the list cell for a ReplyMoreItem: it inflates the feed_detail_half_empty_view layout
 * into a SmartViewHolder that has no view fields of its own, and each bind only passes the item to
 * that holder.
 */
package com.u17173.challenge.page.feeddetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.u17173.challenge.R;
import com.u17173.challenge.page.feeddetail.model.ReplyMoreItem;

import me.drakeet.multitype.ItemViewBinder;

public class HalfEmptyViewBinder extends ItemViewBinder<ReplyMoreItem, HalfEmptyViewBinder.EmptyViewHolder> {

    class EmptyViewHolder extends SmartViewHolder<ReplyMoreItem> {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    protected EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.feed_detail_half_empty_view, parent, false);
        EmptyViewHolder holder = new EmptyViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyViewHolder holder, @NonNull ReplyMoreItem item) {
        // Nothing in the inflated layout changes per item; the holder only receives the item
        // through setData.
        holder.setData(item);
    }
}
