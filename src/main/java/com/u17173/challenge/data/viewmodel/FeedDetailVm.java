/*
 * Groups the view data for one post's detail screen: top section, bottom section with collect and
 * share counts, title, content blocks, media list, hot replies and toolbar. Each part is a nested
 * or sibling view-model class. All fields are public and mutable and start as null or zero, and
 * nothing here fills or checks them.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.FeedDetail;

import java.util.List;

/**
 * 动弹详情的顶部布局 & 动弹详情的底部布局 & 动弹详情图文布局 & 热门回复
 */
public class FeedDetailVm {

    public String postType;

    public String id;

    public FeedShareVm feedShareVm;

    public DetailTopVm detailTopVm;

    public DetailBottomVm detailBottomVm;

    public TitleVm titleVm;

    /**
     * Typed as Object, so elements of any class can be mixed in one list and a reader must check
     * each element's class before using it.
     */
    public List<Object> contentBlocksVm;

    public List<ImageOrVideoVm> imageOrVideoVmList;

    public List<FeedRepliesVm.Item> hotReplies;

    public ToolbarVm toolbarVm;

    public static class DetailTopVm {

        public String id;
        public FeedTopVm topVm;
        public String postType;
        public CountVm countVm;
        public FollowBtnVm followBtnVm;
        public List<FeedMixVm> mixList;
        public FeedTopicVm topicVm;
        /**
         * Holds the model's link-source type directly rather than a view-model copy.
         */
        public FeedDetail.LinkPostSource linkPostSource;
    }

    public static class DetailBottomVm {

        public String collectStatus;
        public int collectCount;
        public int shareCount;
        public int assistCount;
        public String feedId;
        public TagVm tagVm;
        public CircleVm circleVm;
    }

    public static class CircleVm {

        public String id;
        public String icon;
        public String name;
        public String subscribeCountDesc;
    }

    public static class ToolbarVm {

        public SourceVm author;
        public FollowBtnVm followBtnVm;
    }

    public static class TitleVm {

        public String text;
    }

    public static class TextBlockVm {

        public String text;
    }

    /**
     * Has no fields, so only the instance's class carries meaning.
     */
    public static class DividerVm {
    }

    public static class LinkBlockVm {

        public String title;
        public String url;
        public String image;
    }

    public static class HeadlineBlockVm {

        public String text;
    }

    /**
     * Inherits every ImageVm field, including its VideoModel, and adds only the file type string.
     */
    public static class ImageBlockVm extends ImageVm {

        public String fileType;
    }
}
