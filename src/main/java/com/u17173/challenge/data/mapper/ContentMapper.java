/*
 * Builds the text part of a feed card from its title and intro, plus a pass flag taken from the
 * shared validator.
 */
package com.u17173.challenge.data.mapper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.u17173.challenge.data.counter.ValidatorHolder;
import com.u17173.challenge.data.model.Feed;
import com.u17173.challenge.data.viewmodel.ContentVm;

public class ContentMapper {

    /**
     * Returns null only when both intro and title are empty, so callers must handle a null result.
     */
    @Nullable
    public static ContentVm toContentVm(Feed feed) {
        // 没有 intro 也没有 title
        if (TextUtils.isEmpty(feed.intro) && TextUtils.isEmpty(feed.title)) {
            return null;
        }

        // 有 intro 或者 有 title
        ContentVm contentVm = new ContentVm();
        contentVm.content = feed.intro;
        contentVm.title = feed.title;

        // 去掉 intro 前后空白的字符
        if (!TextUtils.isEmpty(contentVm.content)) {
            // Only the intro is trimmed and the title is kept as given; an intro of only
            // whitespace becomes empty.
            contentVm.content = contentVm.content.trim();
        }

        // ValidatorHolder.validator is read statically, so it must be set before this method runs.
        contentVm.isShowPassFlag = ValidatorHolder.validator.isPassed(feed.status);

        return contentVm;
    }
}
