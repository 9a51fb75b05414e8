/*
 * Handles the bus events that image thumbnails post, on the main thread. A remove tap deletes the
 * image at that position from the view. An image tap opens a full-screen gallery of all selected
 * paths, starting at that position. It keeps only the view it was created with.
 */
package com.u17173.challenge.page.feeddetail.components.replydialog;

import android.app.Activity;
import android.content.Intent;

import com.evnolin.android.component.gallery.GalleryActivity;
import com.evnolin.android.component.gallery.model.GalleryVm;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.u17173.challenge.R;

class ReplyInputDialogPresenter implements ReplyInputDialogContract.Presenter {

    private ReplyInputDialogContract.ReplyInputView view;

    ReplyInputDialogPresenter(ReplyInputDialogContract.ReplyInputView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("reply_input_remove_image")})
    public void delImage(Object position) {
        // position arrives as a boxed Integer from getLayoutPosition and is unboxed by the cast.
        view.removeImage((int) position);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("reply_input_show_big_images")})
    public void toImageGallery(Object position) {
        GalleryVm galleryVm = GalleryVm.fromPaths(view.getImagePaths(), (int) position);

        Activity activity = view.getActivity();
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("gallery", galleryVm);
        // The gallery result is delivered to the activity, not to this dialog.
        activity.startActivityForResult(intent, ReplyInputDialogFragment.REQUEST_GALLERY);
        activity.overridePendingTransition(R.anim.gallery_fade_in, R.anim.gallery_fade_out);
    }

}
