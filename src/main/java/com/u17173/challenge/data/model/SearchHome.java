/*
 * Search home page data: a list of hot circles and a list of circles with tags. Every nesting
 * level is read by Jackson with unknown keys ignored. CirclesWithTag repeats the circle fields of
 * SearchCircleResult.Circle as a separate type, so a change to one shape does not carry over to
 * the other.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Describe:搜索首页相关接口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHome {

    /**
     * 热门圈子
     */
    public List<HotCircle> hotCircles;

    /**
     * 历史列表/热门圈子/推荐
     */
    public List<CirclesWithTag> circlesWithTag;


    /**
     * Slim circle entry with a route string for navigation and a linked challenge count.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HotCircle {

        //UGC圈子ID
        public String id;
        //UGC圈子头像
        public String icon;
        //UGC圈子title
        public String title;
        //UGC圈子跳转url，路由协议地址
        public String route;
        //关联的接龙数
        public int challengeCount;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CirclesWithTag {

        //UGC圈子信息，扩展字段
        public int challengeCount;
        //UGC接龙数量
        public int challengePostCount;
        //热门标签
        public List<HotTags> hotTags;
        //ugc圈子id
        public String id;
        //ugc圈子头像
        public String icon;
        //圈子title
        public String title;
        //排行榜地址，路由协议地址
        public String rankRoute;
        //订阅数
        public int subscribedCount;
        //订阅文案
        public String subscriberTitle;

        /**
         * Topic entry inside a tagged circle; tagType is an integer code, not an enum.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class HotTags {

            //话题id
            public String id;
            //0：UGC话题
            public int tagType;
            //内容，话题名称
            public String title;

        }

    }

}
