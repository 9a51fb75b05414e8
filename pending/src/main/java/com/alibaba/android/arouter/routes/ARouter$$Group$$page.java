package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity;
import com.u17173.challenge.page.challenge.trailer.ChallengeTrailerActivity;
import com.u17173.challenge.page.circle.detail.CircleDetailActivity;
import com.u17173.challenge.page.circle.manage.CircleManageActivity;
import com.u17173.challenge.page.feeddetail.FeedDetailActivity;
import com.u17173.challenge.page.feeddetail.assistlist.AssistUsersActivity;
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity;
import com.u17173.challenge.page.feeddetail.share.SharePosterActivity;
import com.u17173.challenge.page.main.MainActivity;
import com.u17173.challenge.page.message.MessageListActivity;
import com.u17173.challenge.page.message.OfficialMsgListActivity;
import com.u17173.challenge.page.message.likelist.LikeListActivity;
import com.u17173.challenge.page.publish.circle.ChooseCircleActivity;
import com.u17173.challenge.page.publish.create.PublishCreateActivity;
import com.u17173.challenge.page.publish.specialtag.ChooseSpecialTagActivity;
import com.u17173.challenge.page.publish.success.challenge.PublishSuccessActivity;
import com.u17173.challenge.page.search.SearchActivity;
import com.u17173.challenge.page.user.about.AboutActivity;
import com.u17173.challenge.page.user.account.UserAccountManagerActivity;
import com.u17173.challenge.page.user.account.mobile.bind.MobileBindActivity;
import com.u17173.challenge.page.user.account.mobile.modify.MobileModifyActivity;
import com.u17173.challenge.page.user.account.mobile.verification.MobileVerificationActivity;
import com.u17173.challenge.page.user.account.password.UserPasswordModifyActivity;
import com.u17173.challenge.page.user.home.UserHomeContainerActivity;
import com.u17173.challenge.page.user.login.InternalTestLoginActivity;
import com.u17173.challenge.page.user.login.LoginActivity;
import com.u17173.challenge.page.user.profile.UserModifyProfileActivity;
import com.u17173.challenge.page.user.profile.UserProfileActivity;
import com.u17173.challenge.page.user.settings.UserSettingsActivity;
import com.u17173.challenge.page.user.special.SpecialPermissionActivity;
import com.u17173.challenge.page.video.ChallengeVideoActivity;
import com.u17173.challenge.page.webview.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$page implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/page/AboutPage", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/page/aboutpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/WebViewPage", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/page/webviewpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/aggregatedMsgLikeList", RouteMeta.build(RouteType.ACTIVITY, LikeListActivity.class, "/page/aggregatedmsglikelist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/assistUsers", RouteMeta.build(RouteType.ACTIVITY, AssistUsersActivity.class, "/page/assistusers", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/topic", RouteMeta.build(RouteType.ACTIVITY, ChallengeTopicActivity.class, "/page/challenge/topic", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/trailer", RouteMeta.build(RouteType.ACTIVITY, ChallengeTrailerActivity.class, "/page/challenge/trailer", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/video", RouteMeta.build(RouteType.ACTIVITY, ChallengeVideoActivity.class, "/page/challenge/video", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/circle/detail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/page/circle/detail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/circle/manage", RouteMeta.build(RouteType.ACTIVITY, CircleManageActivity.class, "/page/circle/manage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/feedDetail", RouteMeta.build(RouteType.ACTIVITY, FeedDetailActivity.class, "/page/feeddetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/page/main", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/messageList", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/page/messagelist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/officialMessageList", RouteMeta.build(RouteType.ACTIVITY, OfficialMsgListActivity.class, "/page/officialmessagelist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create", RouteMeta.build(RouteType.ACTIVITY, PublishCreateActivity.class, "/page/publish/create", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/chooseCircle", RouteMeta.build(RouteType.ACTIVITY, ChooseCircleActivity.class, "/page/publish/create/choosecircle", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/chooseSpecialTag", RouteMeta.build(RouteType.ACTIVITY, ChooseSpecialTagActivity.class, "/page/publish/create/choosespecialtag", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/publishChallengeSuccess", RouteMeta.build(RouteType.ACTIVITY, PublishSuccessActivity.class, "/page/publish/create/publishchallengesuccess", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/publishDynamicSuccess", RouteMeta.build(RouteType.ACTIVITY, com.u17173.challenge.page.publish.success.dynamic.PublishSuccessActivity.class, "/page/publish/create/publishdynamicsuccess", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/replyDetail", RouteMeta.build(RouteType.ACTIVITY, ReplyDetailActivity.class, "/page/replydetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/page/search", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/shareFeed", RouteMeta.build(RouteType.ACTIVITY, SharePosterActivity.class, "/page/sharefeed", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/specialPermission", RouteMeta.build(RouteType.ACTIVITY, SpecialPermissionActivity.class, "/page/specialpermission", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/account_manager", RouteMeta.build(RouteType.ACTIVITY, UserAccountManagerActivity.class, "/page/user/account_manager", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/home", RouteMeta.build(RouteType.ACTIVITY, UserHomeContainerActivity.class, "/page/user/home", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/internal_test_login", RouteMeta.build(RouteType.ACTIVITY, InternalTestLoginActivity.class, "/page/user/internal_test_login", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/page/user/login", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/mobile_bind", RouteMeta.build(RouteType.ACTIVITY, MobileBindActivity.class, "/page/user/mobile_bind", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/mobile_modify", RouteMeta.build(RouteType.ACTIVITY, MobileModifyActivity.class, "/page/user/mobile_modify", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/mobile_verification", RouteMeta.build(RouteType.ACTIVITY, MobileVerificationActivity.class, "/page/user/mobile_verification", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/modify_profile", RouteMeta.build(RouteType.ACTIVITY, UserModifyProfileActivity.class, "/page/user/modify_profile", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/password_modify", RouteMeta.build(RouteType.ACTIVITY, UserPasswordModifyActivity.class, "/page/user/password_modify", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/settings", RouteMeta.build(RouteType.ACTIVITY, UserSettingsActivity.class, "/page/user/settings", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/userProfile", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/page/userprofile", "page", null, -1, Integer.MIN_VALUE));
  }
}
