/*
 * Maps recommended topics into display items, one per topic in input order. Each item gets a count
 * line built from the post and candidate counts.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.TopicRecommend;
import com.u17173.challenge.data.viewmodel.TopicRecommendVm;

import java.util.ArrayList;
import java.util.List;

public class TopicRecommendMapper {

    public static TopicRecommendVm toTopicRecommendVm(List<TopicRecommend> listData) {
        TopicRecommendVm topicRecommendVm = new TopicRecommendVm();
        topicRecommendVm.items = new ArrayList<>();
        for (TopicRecommend topic : listData) {
            TopicRecommendVm.Item item = new TopicRecommendVm.Item();
            item.id = topic.challengeId;
            item.title = topic.challengeTitle;
            item.circleId = topic.circleId;
            item.circleIcon = topic.circleIcon;
            item.cover = topic.banner;
            // Example: candidateCount 3 and postCount 10 give "3人入围 10人参加". candidateCount 0 gives
            // "10人参加". A postCount of 0 leaves countDesc unset, even when there are candidates.
            if (topic.postCount > 0) {
                if (topic.candidateCount > 0) {
                    String des = topic.candidateCount + "人入围 " + topic.postCount + "人参加";
                    item.countDesc = des;
                } else {
                    String des = topic.postCount + "人参加";
                    item.countDesc = des;
                }
            }
            topicRecommendVm.items.add(item);
        }
        return topicRecommendVm;
    }

}
