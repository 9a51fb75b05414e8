package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 用户协议 (no caller reads its fields)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAgreement {
}
