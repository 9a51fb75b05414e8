/*
 * Jackson-mapped session reply that skips unknown JSON fields; sid is public and is also exposed
 * through getSid.
 */
package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 会话
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {
    public String sid;// session id

    public String getSid() {
        return sid;
    }
}
