package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.u17173.challenge.page.challenge.home.highpoint.ChallengeHighPointActivity;
import com.u17173.challenge.page.challenge.home.hotdiscuss.ChallengeHotDiscussionActivity;
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity;
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity;
import com.u17173.challenge.page.circle.home.CircleHomeActivity;
import com.u17173.challenge.page.circle.home.mix.MixListActivity;
import com.u17173.challenge.page.circle.manage.CircleManageActivity;
import com.u17173.challenge.page.mix.list.MixGroupActivity;
import com.u17173.challenge.page.feeddetail.FeedDetailActivity;
import com.u17173.challenge.page.feeddetail.assistlist.AssistUsersActivity;
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity;
import com.u17173.challenge.page.main.MainActivity;
import com.u17173.challenge.page.user.settings.UserSettingsActivity;
import com.u17173.challenge.page.mix.MixDetailActivity;
import com.u17173.challenge.page.message.MessageListActivity;
import com.u17173.challenge.page.message.OfficialMsgListActivity;
import com.u17173.challenge.page.message.likelist.LikeListActivity;
import com.u17173.challenge.page.user.home.UserHomeContainerActivity;
import com.u17173.challenge.page.user.achievement.AchieveHomeActivity;
import com.u17173.challenge.page.user.achievement.detail.AchieveDetailActivity;
import com.u17173.challenge.page.user.dynamics.MineDynamicsActivity;
import com.u17173.challenge.page.user.fansfollower.FansFollowerActivity;
import com.u17173.challenge.page.user.like.MineLikeActivity;
import com.u17173.challenge.page.user.special.SpecialPermissionActivity;
import com.u17173.challenge.page.user.collect.MineCollectActivity;
import com.u17173.challenge.page.user.pass.MinePassActivity;
import com.u17173.challenge.page.webview.WebViewActivity;
import com.u17173.challenge.page.user.about.AboutActivity;
import com.u17173.challenge.page.user.login.LoginActivity;
import com.u17173.challenge.page.user.profile.UserProfileActivity;
import com.u17173.challenge.page.publish.circle.PickCircleActivity;
import com.u17173.challenge.page.publish.create.PublishCreateActivity;
import com.u17173.challenge.page.publish.theme.ChooseThemeActivity;
import com.u17173.challenge.page.publish.specialtag.PublishSpecialTagActivity;
import com.u17173.challenge.page.search.SearchActivity;

import java.util.Map;

public class ARouter$$Group$$page implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/page/user/settings", RouteMeta.build(RouteType.ACTIVITY, UserSettingsActivity.class, "/page/user/settings", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/guideSubscribeCircle", RouteMeta.build(RouteType.ACTIVITY, CircleSubscribeGuideActivity.class, "/page/guidesubscribecircle", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/page/main", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/messageList", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/page/messagelist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/AboutPage", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/page/aboutpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/page/user/login", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/userProfile", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/page/userProfile", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/aggregatedMsgLikeList", RouteMeta.build(RouteType.ACTIVITY, LikeListActivity.class, "/page/aggregatedmsglikelist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/home", RouteMeta.build(RouteType.ACTIVITY, UserHomeContainerActivity.class, "/page/user/home", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/achieveHome", RouteMeta.build(RouteType.ACTIVITY, AchieveHomeActivity.class, "/page/achieveHome", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/achieveDetail", RouteMeta.build(RouteType.ACTIVITY, AchieveDetailActivity.class, "/page/achieveDetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/dynamicsPage", RouteMeta.build(RouteType.ACTIVITY, MineDynamicsActivity.class, "/page/user/dynamicspage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/FansFollowerPage", RouteMeta.build(RouteType.ACTIVITY, FansFollowerActivity.class, "/page/user/fansfollowerpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/specialPermission", RouteMeta.build(RouteType.ACTIVITY, SpecialPermissionActivity.class, "/page/specialpermission", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/LikePage", RouteMeta.build(RouteType.ACTIVITY, MineLikeActivity.class, "/page/user/likepage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/MineCollect", RouteMeta.build(RouteType.ACTIVITY, MineCollectActivity.class, "/page/user/minecollect", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/user/PassPage", RouteMeta.build(RouteType.ACTIVITY, MinePassActivity.class, "/page/user/passpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/WebViewPage", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/page/webviewpage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/feedDetail", RouteMeta.build(RouteType.ACTIVITY, FeedDetailActivity.class, "/page/feeddetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/replyDetail", RouteMeta.build(RouteType.ACTIVITY, ReplyDetailActivity.class, "/page/replydetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/assistUsers", RouteMeta.build(RouteType.ACTIVITY, AssistUsersActivity.class, "/page/assistusers", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create", RouteMeta.build(RouteType.ACTIVITY, PublishCreateActivity.class, "/page/publish/create", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/pickCircle", RouteMeta.build(RouteType.ACTIVITY, PickCircleActivity.class, "/page/publish/create/pickcircle", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/chooseTheme", RouteMeta.build(RouteType.ACTIVITY, ChooseThemeActivity.class, "/page/publish/create/choosetheme", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/specialtag/publishSpecialTag", RouteMeta.build(RouteType.ACTIVITY, PublishSpecialTagActivity.class, "/page/publish/specialtag/publishspecialtag", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/topic", RouteMeta.build(RouteType.ACTIVITY, ChallengeTopicActivity.class, "/page/challenge/topic", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/hotDiscussion", RouteMeta.build(RouteType.ACTIVITY, ChallengeHotDiscussionActivity.class, "/page/challenge/hotdiscussion", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/challenge/highPoint", RouteMeta.build(RouteType.ACTIVITY, ChallengeHighPointActivity.class, "/page/challenge/highpoint", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/feedDetail", RouteMeta.build(RouteType.ACTIVITY, FeedDetailActivity.class, "/page/feeddetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/replyDetail", RouteMeta.build(RouteType.ACTIVITY, ReplyDetailActivity.class, "/page/replydetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/assistUsers", RouteMeta.build(RouteType.ACTIVITY, AssistUsersActivity.class, "/page/assistusers", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/circle/detail", RouteMeta.build(RouteType.ACTIVITY, CircleHomeActivity.class, "/page/circle/detail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/circle/manage", RouteMeta.build(RouteType.ACTIVITY, CircleManageActivity.class, "/page/circle/manage", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/circle/mixlist", RouteMeta.build(RouteType.ACTIVITY, MixListActivity.class, "/page/circle/mixlist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/mix/list/mixList", RouteMeta.build(RouteType.ACTIVITY, MixGroupActivity.class, "/page/mix/list/mixlist", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create", RouteMeta.build(RouteType.ACTIVITY, PublishCreateActivity.class, "/page/publish/create", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/pickCircle", RouteMeta.build(RouteType.ACTIVITY, PickCircleActivity.class, "/page/publish/create/pickcircle", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/publish/create/chooseTheme", RouteMeta.build(RouteType.ACTIVITY, ChooseThemeActivity.class, "/page/publish/create/choosetheme", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/mixDetail", RouteMeta.build(RouteType.ACTIVITY, MixDetailActivity.class, "/page/mixdetail", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/page/search", "page", null, -1, Integer.MIN_VALUE));
    atlas.put("/page/officialMessageList", RouteMeta.build(RouteType.ACTIVITY, OfficialMsgListActivity.class, "/page/officialmessagelist", "page", null, -1, Integer.MIN_VALUE));
  }
}
