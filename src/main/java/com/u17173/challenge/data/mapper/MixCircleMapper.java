/*
 * Builds the circle picker list with a synthetic 全部 entry first, followed by one entry per circle
 * holding its title and id.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.model.MixCircleVm;

import java.util.ArrayList;
import java.util.List;

public class MixCircleMapper {

    /**
     * Integer.MIN_VALUE, so the synthetic entry's id is the string -2147483648.
     */
    public static final int ALL_ID = Integer.MIN_VALUE;

    public static List<MixCircleVm> toMixCircleVms(List<Circle> models) {
        // Empty or null input gives an empty list without the synthetic entry.
        if (models == null || models.isEmpty()) {
            return new ArrayList<>();
        }
        List<MixCircleVm> sourceVms = new ArrayList<>(models.size() + 1);
        MixCircleVm allVm = new MixCircleVm();
        allVm.id = String.valueOf(ALL_ID);
        allVm.title = "全部";
        sourceVms.add(allVm);
        for (Circle source : models) {
            MixCircleVm vm = new MixCircleVm();
            vm.title = source.title;
            vm.id = source.id;
            sourceVms.add(vm);
        }
        return sourceVms;
    }
}
