/*
 * Maps RecommendCircle models into list items with id, title, icon URL, subscriber count,
 * subscribed flag and new flag. convert maps one item and convertList maps a list in order.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.RecommendCircle;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeRecommendCircleVm {
    public String id;
    public String title;
    public String iconUrl;
    public int subcribedCount;
    public boolean isSubcribed;
    public boolean isNew;

    public CircleHomeRecommendCircleVm() {
    }

    /**
     * <pre>
     *     id
     *     title
     *     subcribedCount
     *     hasSubscribed
     *     icon
     *     isNew
     * </pre>
     */
    public static CircleHomeRecommendCircleVm convert(RecommendCircle data) {
        CircleHomeRecommendCircleVm vm = new CircleHomeRecommendCircleVm();
        vm.id = data.id;
        vm.title = data.title;
        vm.iconUrl = data.icon;
        vm.subcribedCount = data.subscribedCount;
        // The source hasSubscribed flag is copied into isSubcribed.
        vm.isSubcribed = data.hasSubscribed;
        vm.isNew = data.isNew;
        return vm;
    }

    public static List<CircleHomeRecommendCircleVm> convertList(List<RecommendCircle> list) {
        // Returns a new list with one converted item per input, in the same order. An empty input
        // gives an empty list.
        List<CircleHomeRecommendCircleVm> resultList = new ArrayList<>();
        for (RecommendCircle data : list) {
            resultList.add(convert(data));
        }
        return resultList;
    }
}
