/*
 * Builds a feed's tag row: an optional circle tag first, then the feed's own tags except plain
 * "tag" entries, plus the mood icon. Tag type strings become numeric codes through tagTypeCode.
 * When there is nothing to show, the result is null.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.model.Mood;
import com.u17173.challenge.data.viewmodel.TagVm;

import java.util.ArrayList;

public class TagMapper {

    public static TagVm toTagVm(Feed feed, boolean includeCircleTag) {
        TagVm tagVm = new TagVm();
        // The list is created only when the feed has tags or a circle, with one extra slot for the
        // circle tag. With neither, tags stays null; the adds below only run when one of them
        // exists.
        if (feed.tags != null && feed.tags.size() > 0) {
            if (feed.circle != null) {
                tagVm.tags = new ArrayList<>(feed.tags.size() + 1);
            } else {
                tagVm.tags = new ArrayList<>(feed.tags.size());
            }
        } else if (feed.circle != null) {
            tagVm.tags = new ArrayList<>(1);
        }
        if (includeCircleTag && feed.circle != null) {
            TagVm.Item tag = new TagVm.Item();
            // The circle tag uses the circle id as both its id and circleId, with type code 2.
            tag.circleId = tag.id = feed.circle.id;
            tag.name = feed.circle.title;
            tag.type = 2;
            tagVm.tags.add(tag);
        }
        if (feed.tags != null) {
            for (Feed.Tag inputTag : feed.tags) {
                // Plain "tag" entries map to 0 and are not shown
                if (tagTypeCode(inputTag.type) == 0) {
                    continue;
                }
                TagVm.Item tag = new TagVm.Item();
                tag.id = inputTag.id;
                tag.name = inputTag.title;
                // Unknown types get code -1 and are still added. For example, "special-tag" gives
                // 1, while an unlisted type gives -1 and is kept.
                tag.type = tagTypeCode(inputTag.type);
                tagVm.tags.add(tag);

                // Each kept tag records the feed's circle id when the feed has a circle.
                if (feed.circle != null) {
                    tag.circleId = feed.circle.id;
                }
            }
        }
        Mood mood = feed.mood;
        if (mood != null) {
            tagVm.moodUrl = mood.icon;
        }
        // Example: a feed with no kept tags, no circle tag and no mood returns null, so callers
        // must handle null.
        if ((tagVm.tags == null || tagVm.tags.isEmpty())
                && tagVm.moodUrl == null) {
            return null;
        }
        return tagVm;
    }

    /**
     * Codes are: circle 2, special-tag 1, tag 0, anything else -1. A null type throws, as a switch
     * on a null String does.
     */
    private static int tagTypeCode(String type) {
        switch (type) {
            case "circle":
                return 2;
            case "special-tag":
                return 1;
            case "tag":
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Including the circle tag is the default.
     */
    public static TagVm toTagVm(Feed feed) {
        return toTagVm(feed, true);
    }

}
