/*
 * Maps pinned home entries to Top view models wrapped in a CircleHomeTopList, copying the id, the
 * title as name, and the type.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.CircleHome;
import com.u17173.challenge.data.viewmodel.CircleHomeVm;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeTopMapper {

    /**
     * A null or empty input, or one holding only nulls, yields an empty list, so topList is never
     * null.
     */
    public static CircleHomeTopList toTopList(List<CircleHome.Pinned> pinnedList) {
        ArrayList<CircleHomeVm.Top> topList = new ArrayList<>();

        if (pinnedList != null && !pinnedList.isEmpty()) {
            topList = new ArrayList<>(pinnedList.size());
            for(CircleHome.Pinned pinned : pinnedList) {
                // Null entries are skipped, so the output can be shorter than the input.
                if (pinned == null) {
                    continue;
                }

                CircleHomeVm.Top top = new CircleHomeVm.Top();
                top.id = pinned.id;
                top.name = pinned.title;
                top.type = pinned.type;
                topList.add(top);
            }
        }

        CircleHomeTopList circleHomeTopList = new CircleHomeTopList();
        circleHomeTopList.topList = topList;
        return circleHomeTopList;
    }
}
