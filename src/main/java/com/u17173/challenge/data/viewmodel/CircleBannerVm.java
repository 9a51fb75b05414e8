/*
 * Banner image that also carries a jump type and a jump URL.
 */
package com.u17173.challenge.data.viewmodel;

import com.evnolin.android.component.banner.model.BannerImage;

public class CircleBannerVm extends BannerImage {
    public String jumpType;
    public String jumpUrl;
}
