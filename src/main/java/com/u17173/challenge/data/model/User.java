/*
 * User profile bound from JSON and passed as a Parcelable by writing the whole object as one JSON
 * string and parsing it back. update merges another User into this one through Jackson's
 * updateValue. The nested Live, Address and Permissions types travel inside the same JSON. Any
 * JSON failure on these paths is rethrown as IllegalStateException.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnolin.android.component.common.util.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.util.List;

/**
 * 用户（经 ARouter 以 Parcelable 传递，内容按 JSON 写入 Parcel）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Parcelable {
    public String id;
    public String nickname;
    public String avatar;
    public String originalAvatar;
    public String gender;
    public String intro;
    /** 认证称号，空为未认证 */
    public String verified;
    public String cover;
    public String mobile;
    /** 运营状态：封停 / 禁言 */
    public String status;
    /** unfollowed / following / each */
    public String followStatus;
    public int followerCount;
    public int followingCount;
    public int postCount;
    public int passPostCount;
    public int likePostCount;
    public int collectCount;
    public int replyOrCommentCount;
    public long receivedPostLikeCount;
    public int newFollowerCount;
    public int newReceivedPostLikeCount;
    public int subscribedCircleCount;
    public boolean userProfileHasFilled;
    public boolean wasRecentlyCreated;
    public boolean isOperationManager;
    public int availablePoint;
    public int achCount;
    public boolean hasNewbieAch;
    public boolean canReceiveMissionAward;
    public CheckInInfo checkIn;
    public List<Achieve> achievements;
    public Live live;
    public Address address;
    public Permissions permissions;

    /** 用 other 的内容覆盖本对象 */
    public void update(User other) {
        try {
            JsonUtils.getObjectMapper().updateValue(this, other);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The entire object, including nested lists and objects, becomes one JSON string;
            // createFromParcel must read it back with a single readString.
            dest.writeString(JsonUtils.toJson(this));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            try {
                // Parses that single string into a new User. A parse IOException becomes
                // IllegalStateException, so a malformed Parcel crashes the caller instead of
                // yielding null.
                return JsonUtils.fromJson(source.readString(), User.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /** 直播间 */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Live {
        /** douyu / huya */
        public String liveType;
        public String liveCode;
        public boolean isLiving;
    }

    /** 所在地区 */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address {
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String label;
    }

    /** 运营权限 */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Permissions {
        /**
         * Typed as Object, so Jackson fills it with whatever JSON shape arrives: a map, list,
         * string, number or boolean.
         */
        public Object unspeakAndBan;
    }
}
