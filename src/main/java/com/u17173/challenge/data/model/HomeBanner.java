/*
 * A banner image with type and source strings added, mapped from JSON with unknown fields ignored.
 */
package com.u17173.challenge.data.model;

import com.evnolin.android.component.banner.model.BannerImage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Home banner数据.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeBanner extends BannerImage {
    public String type;
    public String source;
}
