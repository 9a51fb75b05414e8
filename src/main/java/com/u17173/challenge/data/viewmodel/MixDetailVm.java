/*
 * Groups the view data for a topic-collection detail screen. It holds an id, a toolbar section, a
 * mixed-type block list and hot replies. The toolbar section carries the author, follow state,
 * share bitmap and a TopBlock. TopBlock, DirectoryBlock, HeadlineBlock, TextBlock and EndBlock are
 * plain field holders with no behavior.
 */
package com.u17173.challenge.data.viewmodel;

import android.graphics.Bitmap;

import com.u17173.challenge.data.model.Circle;

import java.util.List;

public class MixDetailVm {

    public String id;

    /**
     * toolbar布局数据模型
     */
    public ToolbarVm toolbarVm;

    /**
     * 图文内容集合
     */
    public List<Object> blocks;

    /**
     * 热门回复
     */
    public List<FeedRepliesVm.Item> hotReplies;

    public static class ToolbarVm {

        /**
         * 保存图片 用于分享
         */
        public Bitmap coverBitmapForShare;

        /**
         * 关注按钮状态
         */
        public FollowBtnVm followBtnVm;

        /**
         * 专题作者数据模型
         */
        public SourceVm author;

        public TopBlock topBlock;
    }

    public static class TopBlock {

        public String mixId;
        public String cover;

        public String coverThumb;

        public String title;

        public String subtitle;

        public List<String> tags;

        /**
         * Holds the Circle model type directly rather than a view model.
         */
        public Circle circle;

        public long shareCount;

        public long replyCount;

        public long viewCount;

        /**
         * Avatar data held as its own view model, separate from the toolbar's author SourceVm.
         */
        public AvatarVm avatarVm;

        public String updateTime;
    }

    public static class DirectoryBlock {

        /**
         * Each HeadlineBlock keeps its own isSelected flag, so marking a new selection means
         * clearing the old one by hand.
         */
        public List<HeadlineBlock> headlineList;
    }

    public static class HeadlineBlock {

        public String text;

        /**
         * Stored as a String, not a number.
         */
        public String index;

        public boolean isSelected;
    }

    public static class TextBlock {

        public String text;
    }

    public static class EndBlock {

        public String text;
    }
}
