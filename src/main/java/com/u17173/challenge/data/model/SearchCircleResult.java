/*
 * Search results that list circles, each with id, icon, title, counts, hot topic tags, a ranking
 * route and subscriber text.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchCircleResult {

    public List<Circle> circles;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Circle {

        //UGC圈子ID
        public String id;
        //UGC圈子头像
        public String icon;
        //UGC圈子名称
        public String title;
        //接龙参与作品数
        public int challengePostCount;
        //热门话题
        public List<HotTag> hotTags;
        //订阅数
        public int subscribedCount;
        //排行榜地址,路由协议地址
        public String rankRoute;
        //订阅说明文字
        public String subscriberTitle;
        //占位字段，请忽略
        public int challengeCount;

        /**
         * Unlike its enclosing types, HotTag has no ignoreUnknown annotation, so an unexpected key
         * inside a hot tag makes Jackson reject it under default mapper settings.
         */
        public static class HotTag {

            //话题id
            public String id;
            // 0：UGC话题，1：直播话题, 2:内容话题, 3:合集话题
            public int tagType;
            //话题名称
            public String title;

        }

    }


}
