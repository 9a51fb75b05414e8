/*
 * Copies the signed-in user's profile and counters into the view model used by the UI. A null user
 * gives an empty view model with default field values rather than null.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.User;
import com.u17173.challenge.data.viewmodel.CurrentUserVm;

public class CurrentUserMapper {

    public static CurrentUserVm toCurrentUserVm(User user) {
        CurrentUserVm vm = new CurrentUserVm();
        if (user != null) {
            vm.availablePoint = user.availablePoint;
            vm.avatar = user.avatar;
            vm.gender = user.gender;
            vm.id = user.id;
            vm.originalAvatar = user.originalAvatar;
            // Several fields change name here. The model's newFollowerCount fills
            // newFollowingCount.
            vm.newFollowingCount = user.newFollowerCount;
            vm.newReceivedPostLikeCount = user.newReceivedPostLikeCount;
            vm.receivedPostLikeCount = user.receivedPostLikeCount;
            vm.verified = user.verified;
            vm.nickname = user.nickname;
            vm.isOperationManager = user.isOperationManager;
            // Counters are renamed as they are copied: achCount becomes achievementAmount,
            // postCount becomes dynamicsCount, and so on down the list.
            vm.achievementAmount = user.achCount;
            vm.hasNewAchievement = user.hasNewbieAch;
            vm.dynamicsCount = user.postCount;
            vm.passCount = user.passPostCount;
            vm.collectionCount = user.collectCount;
            vm.commentCount = user.replyOrCommentCount;
            vm.praiseCount = user.likePostCount;
            // followingCount fills followersCount, while followerCount fills fansCount.
            vm.followersCount = user.followingCount;
            vm.fansCount = user.followerCount;
            vm.hasNewTaskPoint = user.canReceiveMissionAward;
        }
        return vm;

    }
}
