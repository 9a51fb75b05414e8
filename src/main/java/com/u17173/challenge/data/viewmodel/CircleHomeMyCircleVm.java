/*
 * Maps Circle models into a slimmer item holding id, title and icon URL. convert handles one
 * circle and convertList handles a whole list.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.Circle;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeMyCircleVm {
    public String id;
    public String title;
    public String iconUrl;

    /**
     * <pre>
     *     id
     *     title
     *     icon
     * </pre>
     */
    public static CircleHomeMyCircleVm convert(Circle data) {
        CircleHomeMyCircleVm vm = new CircleHomeMyCircleVm();
        vm.id = data.id;
        vm.title = data.title;
        // The source icon field lands in iconUrl.
        vm.iconUrl = data.icon;
        return vm;
    }

    public static List<CircleHomeMyCircleVm> convertList(List<Circle> list) {
        // Builds a new list in input order, one item per circle. An empty input gives an empty
        // list.
        List<CircleHomeMyCircleVm> resultList = new ArrayList<>();
        for (Circle data : list) {
            resultList.add(convert(data));
        }
        return resultList;
    }

    public CircleHomeMyCircleVm() {
    }
}
