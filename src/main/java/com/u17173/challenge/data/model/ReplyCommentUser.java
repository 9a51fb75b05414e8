/*
 * User extended with one flag telling whether this user wrote the replied-to item, read from the
 * JSON key isReplyableAuthor.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplyCommentUser extends User {

    /**
     * 是否作者；true - 是作者，false - 不是作者
     */
    @JsonProperty("isReplyableAuthor")
    public boolean isFeedAuthor;
}
