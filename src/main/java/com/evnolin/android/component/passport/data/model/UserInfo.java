/*
 * Jackson model for passport account details. Every field except legacyUsername is a String, so
 * flags such as verified, activated and mobile_verified, and times such as regtime, arrive as text
 * and are not parsed here. Unknown JSON keys are ignored, so extra server fields do not make
 * deserialization fail.
 */
package com.evnolin.android.component.passport.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {
    private String domain;// 域
    private String sex;
    private String verified;// 是否授权
    private String activated;// 是否激活
    private String uid;// 账户 uid
    /**
     * JsonProperty binds these snake_case JSON keys to the camelCase fields. Keys without it, such
     * as uid, username and nickname, must match the property names exactly.
     */
    @JsonProperty("qq_verified")
    private String qqVerified;// QQ 是否授权
    /**
     * Declared as Object so any JSON type is accepted: a string, a number or null, or an object or
     * array, which Jackson turns into a Map or a List.
     */
    @JsonProperty("legacy_username")
    private Object legacyUsername;// 旧版用户名
    private String username;//通行证用户名
    @JsonProperty("legacy_uid")
    private String legacyUid;// 旧版 uid
    private String regtime;// 注册时间
    @JsonProperty("mobile_verified")
    private String mobileVerified;//手机号是否已绑定
    @JsonProperty("open_uuid")
    private String openUuid;// open uuid
    @JsonProperty("last_modified")
    private String lastModified;// 最后修改时间
    private String nickname;// 昵称
    @JsonProperty("security_question")
    private String securityQuestion;// 密保问题

    public String getDomain() {
        return domain;
    }

    public String getSex() {
        return sex;
    }

    public String getVerified() {
        return verified;
    }

    public String getActivated() {
        return activated;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Jackson links the annotation on the private field to the matching getter and setter, so the
     * value from getQqVerified is also written under qq_verified when serialized; the other
     * annotated fields behave the same way.
     */
    public String getQqVerified() {
        return qqVerified;
    }

    public Object getLegacyUsername() {
        return legacyUsername;
    }

    public String getUsername() {
        return username;
    }

    public String getLegacyUid() {
        return legacyUid;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getMobileVerified() {
        return mobileVerified;
    }

    public String getOpenUuid() {
        return openUuid;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setQqVerified(String qqVerified) {
        this.qqVerified = qqVerified;
    }

    public void setLegacyUsername(Object legacyUsername) {
        this.legacyUsername = legacyUsername;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLegacyUid(String legacyUid) {
        this.legacyUid = legacyUid;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setMobileVerified(String mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setOpenUuid(String openUuid) {
        this.openUuid = openUuid;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }
}
