/*
 * Holds only the avatar view model for a collection detail's reply entrance.
 */
package com.u17173.challenge.data.model;

import com.u17173.challenge.data.viewmodel.AvatarVm;

public class MixDetailReplyEntrance {

    // 头像
    public AvatarVm avatarVm;
}
