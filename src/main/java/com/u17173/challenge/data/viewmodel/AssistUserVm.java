/*
 * Plain holder for one user who assisted: id, nickname, gender, avatar and creation time.
 */
package com.u17173.challenge.data.viewmodel;

public class AssistUserVm {
    public String id;
    public String nickname;
    public String gender;
    public String avatar;
    public String createTime;
}
