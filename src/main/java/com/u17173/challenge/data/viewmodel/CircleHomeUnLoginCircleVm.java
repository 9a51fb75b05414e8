/*
 * Maps RecommendCircle models into items for the logged-out view. It copies id, title, icon URL,
 * subscriber count and new flag, and leaves out the subscribed flag the recommended variant keeps.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.RecommendCircle;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeUnLoginCircleVm {
    public String id;
    public String title;
    public String iconUrl;
    public int subcribedCount;
    public boolean isNew;

    public CircleHomeUnLoginCircleVm() {
    }

    /**
     * <pre>
     *     id
     *     title
     *     icon
     *     subcribedCount
     *     isNew
     * </pre>
     */
    public static CircleHomeUnLoginCircleVm convert(RecommendCircle data) {
        CircleHomeUnLoginCircleVm vm = new CircleHomeUnLoginCircleVm();
        vm.id = data.id;
        vm.title = data.title;
        vm.iconUrl = data.icon;
        // Only the count is copied; no subscription state is taken from the source.
        vm.subcribedCount = data.subscribedCount;
        vm.isNew = data.isNew;
        return vm;
    }

    public static List<CircleHomeUnLoginCircleVm> convertList(List<RecommendCircle> list) {
        // Produces a new list in input order with one item per source entry. An empty input gives
        // an empty list.
        List<CircleHomeUnLoginCircleVm> resultList = new ArrayList<>();
        for (RecommendCircle data : list) {
            resultList.add(convert(data));
        }
        return resultList;
    }
}
