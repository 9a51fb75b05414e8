/*
 * Jackson model returned by the mobile captcha calls, holding the code hash, whether a captcha is
 * needed and the time limit. Unknown JSON keys are ignored, and JsonProperty maps the two
 * snake_case keys onto the camelCase fields.
 */
package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileMessage {
    private String codehash;
    @JsonProperty("need_validcode")
    private boolean needValidcode;//是否需要验证码
    @JsonProperty("time_limit")
    public int timeLimit;//验证码有效期

    public String getCodehash() {
        return codehash;
    }

    public boolean isNeedValidcode() {
        return needValidcode;
    }

    public void setCodehash(String codehash) {
        this.codehash = codehash;
    }

    public void setNeedValidcode(boolean needValidcode) {
        this.needValidcode = needValidcode;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
