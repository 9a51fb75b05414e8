/*
 * Post payload that uses flat PublishJsonModel blocks in place of typed content models, plus
 * title, circle, theme, mood and tag ids.
 */
package com.u17173.challenge.data.model;

import java.util.List;

public class PublishJsonData {

    public String title;

    public String circleId;

    public String themeId;

    public String moodId;

    public List<String> specialTags;

    public List<PublishJsonModel> publishContentModels;
}
