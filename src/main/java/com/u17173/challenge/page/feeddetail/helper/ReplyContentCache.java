/*
 * Keeps unsent reply drafts, keyed by reply type plus replied object id, as a parcelable list in
 * the app's runtime config. Each method reloads the list from config, and remove and save write it
 * back after changing it, so no state is held in memory between calls. save updates a matching
 * draft, drops it once it is blank, or appends a new non-blank one. At most ten are kept, with the
 * oldest removed first.
 */
package com.u17173.challenge.page.feeddetail.helper;

import android.os.Parcelable;
import android.text.TextUtils;

import com.evnolin.android.arch.base.app.Smart;
import com.u17173.challenge.data.viewmodel.ReplyContent;
import com.vincent.fileselector.loader.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class ReplyContentCache {
    public static ReplyContent findCached(String replyType, String repliedObjId) {
        // A missing key part means no draft can match, so the lookup returns null before reading
        // the cache.
        if (TextUtils.isEmpty(replyType) || TextUtils.isEmpty(repliedObjId)) {
            return null;
        }
        List<ReplyContent> list = loadCache();
        if (list == null) {
            return null;
        }
        for (ReplyContent replyContent : list) {
            if (replyType.equals(replyContent.replyType) && repliedObjId.equals(replyContent.repliedObjId)) {
                return replyContent;
            }
        }
        return null;
    }

    private static List<ReplyContent> loadCache() {
        return Smart.getApp().getConfig().getRuntimeConfig().getParcelableArrayList("key_cached_reply_input_content");
    }

    /**
     * A draft is blank when its text is empty and it has no images.
     */
    private static boolean isBlank(ReplyContent replyContent) {
        if (!TextUtils.isEmpty(replyContent.content)) {
            return false;
        }
        List<ImageFile> imageFileList = replyContent.images;
        if (imageFileList != null && !imageFileList.isEmpty()) {
            return false;
        }
        return true;
    }

    public static void remove(String replyType, String repliedObjId) {
        if (TextUtils.isEmpty(replyType) || TextUtils.isEmpty(repliedObjId)) {
            return;
        }
        List<ReplyContent> list = loadCache();
        if (list == null) {
            return;
        }
        // The break right after list.remove stops the loop before it iterates again over the
        // changed list.
        for (ReplyContent replyContent : list) {
            if (replyType.equals(replyContent.replyType) && repliedObjId.equals(replyContent.repliedObjId)) {
                list.remove(replyContent);
                Smart.getApp().getConfig().getRuntimeConfig().putParcelableArrayList("key_cached_reply_input_content", (ArrayList<? extends Parcelable>) list);
                break;
            }
        }
    }

    public static void save(ReplyContent replyContent) {
        boolean isFound = false;
        List<ReplyContent> list = loadCache();
        if (list == null) {
            list = new ArrayList<>();
        }
        for (ReplyContent cached : list) {
            if (!TextUtils.isEmpty(cached.replyType) && !TextUtils.isEmpty(cached.repliedObjId)
                    && cached.replyType.equals(replyContent.replyType) && cached.repliedObjId.equals(
                    replyContent.repliedObjId)) {
                // Saving a blank draft over a cached one deletes that entry instead of keeping an
                // empty draft.
                if (isBlank(replyContent)) {
                    list.remove(cached);
                } else {
                    cached.content = replyContent.content;
                    cached.images = replyContent.images;
                }
                isFound = true;
                break;
            }
        }
        if (!isFound && !isBlank(replyContent)) {
            // Once ten drafts are stored, the one at index 0, the oldest added, is dropped before
            // the new one is appended.
            if (list.size() == 10) {
                list.remove(0);
            }
            list.add(replyContent);
        }
        // The list is written back on every save, including when nothing changed.
        Smart.getApp().getConfig().getRuntimeConfig().putParcelableArrayList("key_cached_reply_input_content", (ArrayList<? extends Parcelable>) list);
    }

    public static void clear() {
        // Storing null makes the next load return null, so lookups miss and save starts a new
        // list.
        Smart.getApp().getConfig().getRuntimeConfig().putParcelableArrayList("key_cached_reply_input_content", null);
    }
}
