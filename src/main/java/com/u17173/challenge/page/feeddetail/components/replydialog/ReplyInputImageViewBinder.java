/*
 * Renders each selected ImageFile as a thumbnail in the reply dialog's horizontal list, and turns
 * taps into bus events rather than calling the dialog directly. Tapping the picture posts the
 * item's position to open the gallery, and tapping the remove icon posts it to delete the image.
 * The dialog's presenter subscribes to both tags.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.android.arch.base.adapter.SmartViewHolder;
import com.evnolin.android.arch.base.bus.SmartBus;
import com.u17173.challenge.GlideUtils;
import com.u17173.challenge.R;
import com.vincent.fileselector.loader.entity.ImageFile;

import me.drakeet.multitype.ItemViewBinder;

public class ReplyInputImageViewBinder extends ItemViewBinder<ImageFile, ReplyInputImageViewBinder.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImageFile item) {
        holder.setData(item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item itself; parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.reply_input_image, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends SmartViewHolder<ImageFile> {

        @BindView(R.id.image)
        ImageView mIvImage;

        @BindView(R.id.removeImage)
        ImageView mIvRemoveImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // getLayoutPosition is read at click time, not at creation, so a recycled or shifted
            // holder posts its current index.
            mIvImage.setOnClickListener(
                    (view) -> SmartBus.get().post("reply_input_show_big_images", getLayoutPosition())
            );

            mIvRemoveImage.setOnClickListener(
                    view -> SmartBus.get().post("reply_input_remove_image", getLayoutPosition())
            );
        }

        @Override
        public void setData(ImageFile data) {
            // Loads from the file path, center-cropped to fill the thumbnail.
            GlideUtils.getRequestManager(getContext())
                    .load(data.getPath())
                    .centerCrop()
                    .into(mIvImage);
        }
    }
}
