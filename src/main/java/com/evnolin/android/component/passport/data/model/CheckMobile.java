package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 账号是否绑定手机 (no caller reads its fields)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckMobile {
}
