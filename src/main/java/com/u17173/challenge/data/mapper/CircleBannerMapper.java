/*
 * Converts banner models into a CircleBannerList holding one view model per input, in the same
 * order, copying the link, jump type, id, image and title of each.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.CircleBanner;
import com.u17173.challenge.data.viewmodel.CircleBannerVm;

import java.util.ArrayList;

public class CircleBannerMapper {

    /**
     * A null list throws on size(), while an empty list yields a wrapper holding an empty list.
     */
    public static CircleBannerList convertBanners(ArrayList<CircleBanner> banners) {
        ArrayList<CircleBannerVm> circleBannerVms = new ArrayList<>(banners.size());
        for (CircleBanner banner : banners) {
            CircleBannerVm circleBannerVm = new CircleBannerVm();
            circleBannerVm.jumpUrl = banner.url;
            circleBannerVm.jumpType = banner.jumpType;
            circleBannerVm.setId(banner.resourceId);
            // The model's circleBanner field supplies the image URL.
            circleBannerVm.setImageUrl(banner.circleBanner);
            circleBannerVm.setTitle(banner.title);
            circleBannerVms.add(circleBannerVm);
        }

        CircleBannerList circleBannerList = new CircleBannerList();
        circleBannerList.circleBannerVms = circleBannerVms;
        return circleBannerList;
    }
}
