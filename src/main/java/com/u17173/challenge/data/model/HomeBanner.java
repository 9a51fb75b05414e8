package com.u17173.challenge.data.model;

import com.evnolin.android.component.banner.model.BannerItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Home banner数据.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBanner extends BannerItem {
    public String type;
    public String source;
}
