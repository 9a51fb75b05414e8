/*
 * Applies one status-bar setup to activities as they are created, using the ImmersionBar library
 * through a shared activity lifecycle callback. On creation, activities whose exact class is in
 * the exclusion set are skipped. Every other activity gets fitsSystemWindows(true), plus a dark or
 * light status-bar font chosen by shouldApplyImmersionBar. The configured bar is stored in a map
 * keyed by the activity and removed again when that activity is destroyed.
 */
package com.u17173.challenge.activity

import android.app.Activity
import android.os.Bundle
import com.evnolin.android.arch.base.event.SmartActivityLifecycle
import com.gyf.immersionbar.ImmersionBar
import com.u17173.challenge.page.challenge.home.highpoint.ChallengeHighPointActivity
import com.u17173.challenge.page.challenge.home.hotdiscuss.ChallengeHotDiscussionActivity
import com.u17173.challenge.page.challenge.topic.ChallengeTopicActivity
import com.u17173.challenge.page.circle.guide.CircleSubscribeGuideActivity
import com.u17173.challenge.page.circle.home.CircleHomeActivity
import com.u17173.challenge.page.feeddetail.FeedDetailActivity
import com.u17173.challenge.page.feeddetail.replydetail.ReplyDetailActivity
import com.u17173.challenge.page.main.MainActivity
import com.u17173.challenge.page.mix.MixDetailActivity
import com.u17173.challenge.page.publish.create.PublishCreateActivity
import com.u17173.challenge.page.user.achievement.AchieveHomeActivity
import com.u17173.challenge.page.user.achievement.detail.AchieveDetailActivity
import com.u17173.challenge.page.user.home.UserHomeContainerActivity
import com.u17173.challenge.page.user.login.LoginActivity
import com.u17173.challenge.page.user.profile.UserProfileActivity
import com.vincent.fileselector.module.activity.FileSelectActivity
import com.vincent.fileselector.module.activity.ImageBrowserActivity
import com.vincent.fileselector.module.activity.VideoBrowserSingleActivity
import com.yalantis.ucrop.UCropActivity

class ImmersionBarLifecycle : SmartActivityLifecycle() {
    /**
     * Keyed by activity instance. An entry is added in onActivityCreated and removed in
     * onActivityDestroyed, so the map keeps a reference to each non-excluded activity until it is
     * destroyed.
     */
    private val immersionBarMap = HashMap<Activity, ImmersionBar>()

    // 不由此处统一设置 ImmersionBar 的页面
    private val excludeActivitySet by lazy {
        // Built on first access and matched by exact runtime class through contains, so a subclass
        // of a listed activity is not excluded.
        linkedSetOf<Class<out Activity>>(
            MainActivity::class.java,// 首页
            AchieveHomeActivity::class.java,// 勋章分页
            UserHomeContainerActivity::class.java,// 个人中心主页
            FeedDetailActivity::class.java,// 帖子详情页
            MixDetailActivity::class.java,// 合辑详情页
            ReplyDetailActivity::class.java,// 回复详情页
            ImageBrowserActivity::class.java,// 图片浏览页
            FileSelectActivity::class.java,// 文件选择页
            VideoBrowserSingleActivity::class.java,// 视频浏览页
            PublishCreateActivity::class.java,// 发布内容页
            UCropActivity::class.java// 图片裁剪页
        )
    }

    /**
     * The result only picks the font colour. It returns true, giving a dark font, for every
     * activity except the eight listed, which still get ImmersionBar but with a light font.
     * Because it uses `is`, subclasses of those eight also get the light font.
     */
    private fun shouldApplyImmersionBar(activity: Activity): Boolean {
        return activity !is ChallengeTopicActivity
                && activity !is LoginActivity
                && activity !is UserProfileActivity
                && activity !is CircleHomeActivity
                && activity !is ChallengeHotDiscussionActivity
                && activity !is ChallengeHighPointActivity
                && activity !is CircleSubscribeGuideActivity
                && activity !is AchieveDetailActivity
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super.onActivityCreated(activity, bundle)
        // Returns before ImmersionBar.with is called, so excluded pages get no setup from here and
        // no map entry.
        if (excludeActivitySet.contains(activity::class.java)) return
        val immersionBar = ImmersionBar.with(activity)
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(shouldApplyImmersionBar(activity)).init()
        immersionBarMap[activity] = immersionBar
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Uses the same check as creation: excluded activities never got an entry, so there is
        // nothing to remove for them.
        if (excludeActivitySet.contains(activity::class.java)) return
        immersionBarMap.remove(activity)
    }
}
