/*
 * Live room record whose snake_case JSON keys, such as room_id, room_name and owner_uid, map onto
 * camelCase fields.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DouyuRoom {

    /**
     * Has no annotation, so it binds by its Java field name, isYouliaoLive.
     */
    public boolean isYouliaoLive;
    @JsonProperty("room_id")
    public String roomId; // 直播间的 id
    @JsonProperty("room_name")
    public String roomName; // 直播间的名字
    @JsonProperty("room_src")
    public String roomSrc;
    @JsonProperty("hn")
    public int hn;
    @JsonProperty("owner_uid")
    public String ownerUid; // 主播 id
    @JsonProperty("nickname")
    public String nickname;
    @JsonProperty("url")
    public String url;
}
