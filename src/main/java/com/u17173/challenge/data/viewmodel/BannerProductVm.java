/*
 * Banner image extended with a point description and a product detail URL.
 */
package com.u17173.challenge.data.viewmodel;

import com.evnolin.android.component.banner.model.BannerImage;

public class BannerProductVm extends BannerImage {
    public String pointDesc;
    public String productDetailUrl;
}
