/*
 * Plain holder for the achievement home header: nickname, gender, avatar and count text.
 */
package com.u17173.challenge.data.viewmodel;

public class AchieveHomeTopVm {
    public String nickname;
    public String gender;
    public AvatarVm avatarVm;
    public String totalAchieveCountDesc;
}
