/*
 * Holder that wraps a list of banner view models as one value.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.viewmodel.CircleBannerVm;

import java.util.ArrayList;

public class CircleBannerList {
    public ArrayList<CircleBannerVm> circleBannerVms;
}
