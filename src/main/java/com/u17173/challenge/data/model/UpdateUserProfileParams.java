/*
 * Profile update parameters: name, introduction, sex, address, fill flag and live info.
 */
package com.u17173.challenge.data.model;

public class UpdateUserProfileParams {

    public String nickname;
    public String introduction;
    public String sex;
    public Address address;
    public String profileHasFilled;
    public Live live;

    public static class Address {
        /**
         * Boxed Integer ids can be null, unlike int, so an unset province or city stays distinct
         * from 0.
         */
        public Integer provinceId;
        public Integer cityId;
    }

    public static class Live {
        public String liveType;
        public String liveCode;
    }
}
