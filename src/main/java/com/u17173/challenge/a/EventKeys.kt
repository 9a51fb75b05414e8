/*
 * Declares a catalogue of string constants, grouped by app area into nested interfaces whose only
 * content is a named companion object of const val strings. No code runs here. Every value is a
 * compile-time constant that Kotlin copies into each place that uses it, so callers work with the
 * strings themselves rather than with the declaring objects. Most values are the property name in
 * lower snake case; for example, feedLikeStatus becomes "feed_like_status".
 */
package com.u17173.challenge.a

/**
 * EventKeys declares no members of its own and nothing in this file implements it or any nested
 * interface, so the interfaces act purely as namespaces, reached as
 * EventKeys.FeedEvents.feedAssist.
 */
interface EventKeys {

  /**
   * Each group interface is empty apart from its companion object, so adding a key means adding a
   * const val inside the matching companion, not a member on the interface.
   */
  interface FeedEvents {

    /**
     * Because the companion is named, a constant can be written as FeedEvents.feedAssist or as
     * FeedEvents.FeedEventsConstants.feedAssist; renaming a companion breaks only the longer form.
     */
    companion object FeedEventsConstants {
      /**
       * A const val is inlined at compile time, so changing this text needs every module that uses
       * it rebuilt; otherwise compiled callers keep the old string and no longer equal the new
       * one.
       */
      const val feedAssist = "feed_assist"
      const val feedLikeStatus = "feed_like_status"
      const val replyLikeStatus = "reply_like_status"
      const val commentLikeStatus = "comment_like_status"
      const val refreshFeedList = "refresh_feed_list"
      const val refreshSubscribeFeedList = "refresh_subscribe_feed_list"
      const val collapseFeedContent = "collapse_feed_content"
      /**
       * The three list-top scroll keys are separate strings that share a suffix, so an equality
       * check against one of them never matches the other two.
       */
      const val scrollToListTop = "scroll_to_list_top"
      const val smoothScrollToListTop = "smooth_scroll_to_list_top"
      const val smoothActivityScrollToListTop = "smooth_activity_scroll_to_list_top"
    }
  }

  /**
   * Constants in different groups are plain strings with no group tag, so two keys are only told
   * apart by their text; a new value must not repeat one already declared in any group.
   */
  interface ManageCircleEvents {

    companion object ManageCircleEventsConstants {
      const val manageSubscribe = "manage_subscribe"
      const val manageUnsubscribe = "manage_unsubscribe"
      const val saveSubscribedCirclesSuccess = "save_subscribed_circles_success"
    }
  }

  /**
   * Subscription results and follow actions inside a circle are kept as distinct keys from the
   * follow keys in UserFollowEvents, since their strings differ.
   */
  interface SubscribeEvents {

    companion object SubscribeEventsConstants {
      const val subscribeSuccess = "subscribe_success"
      const val unsubscribeSuccess = "unsubscribe_success"
      const val circleShowCurrentPage = "circle_show_current_page"
      const val circleFollowUser = "circle_follow_user"
      const val circleCancelFollowUser = "circle_cancel_follow_user"
    }
  }

  interface GuideEvents {

    companion object GuideEventsConstants {
      const val guideSubscribeCircle = "guide_subscribe_circle"
      const val guideUnsubscribeCircle = "guide_unsubscribe_circle"
    }
  }

  interface PublishEvents {

    companion object PublishEventsConstants {
      /**
       * Several values here keep the spelling specail from their property names; string equality
       * is exact, so code matching these keys should reference the constants instead of retyping
       * the text.
       */
      const val publishCreateDeletePicture = "publish_create_delete_picture"
      const val publishCreateDeleteVideo = "publish_create_delete_video"
      const val publishCreateClickPicture = "publish_create_click_picture"
      const val publishCreateChooseSpecailTagAdd = "publish_create_choose_specail_tag_add"
      const val publishCreateChooseSpecailTagRemove = "publish_create_choose_specail_tag_remove"
      const val publishCreateChooseSpecailSelectedCategory = "publish_create_choose_specail_selected_category"
      const val publishCreateChooseSpecailSearch = "publish_create_choose_specail_search"
      const val publishCreateChooseSpecailTagSaveTag = "publish_create_choose_specail_tag_save_tag"
      const val publishCreateChooseSpecailTagShowSearch = "publish_create_choose_specail_tag_show_search"
      const val publishCreateChooseSpecailTagShowIndex = "publish_create_choose_specail_tag_show_index"
      const val publishCreateChooseSpecailTagFinish = "publish_create_choose_specail_tag_finish"
      const val publishCreateChallengeSuccess = "publish_create_challenge_success"
      const val publishCreateDynamicSuccess = "publish_create_dynamic_success"
      const val publishCreateChooseCircleSearchChange = "publish_create_choose_circle_search_change"
      const val publishCreateChooseCircle = "publish_create_choose_circle"
      const val publishCreateChooseThemeTag = "publish_create_choose_theme_tag"
      const val publishCreateChooseThemeResult = "publish_create_choose_theme_result"
      const val publishCreateMoodClick = "publish_create_mood_click"
      const val publishCreatePublishProgress = "publish_create_publish_progress"
      const val publishCreatePublishError = "publish_create_publish_error"
      const val publishClickedSpecialTag = "publish_clicked_special_tag"
      /**
       * This value breaks the lower snake case pattern with an upper-case segment; comparisons are
       * case-sensitive, so any matching code must keep that casing exactly.
       */
      const val publishSummitSelectedSpecialTags = "publish_summit_selected_SPECIAL_tags"
      const val publishShowLinkDialogWithLink = "publish_show_link_dialog_with_link"
      const val publishInsertLinkToEditor = "publish_insert_link_to_editor"
    }
  }

  /**
   * Search keys are split by prefix: search_ for the input side and result_ for result lists, with
   * one scroll key per result type.
   */
  interface SearchEvents {

    companion object SearchEventsConstants {
      const val searchDoSearch = "search_do_search"
      const val searchHistoryClick = "search_history_click"
      const val searchRequireAddHistory = "search_require_add_history"
      const val searchAddHistory = "search_add_history"
      const val searchHideKeyboard = "search_hide_keyboard"
      const val resultBeginSearch = "result_begin_search"
      const val resultChallengeScrollToTop = "result_challenge_scroll_to_top"
      const val resultMixScrollToTop = "result_mix_scroll_to_top"
      const val resultUserScrollToTop = "result_user_scroll_to_top"
    }
  }

  /**
   * Several values here use the prefix circle_filer_ while others use circle_filter_; a lookup by
   * prefix would therefore not find all keys of this group.
   */
  interface CircleFilterEvents {

    companion object CircleFilterEventsConstants {
      const val refreshCircleFilterConditionFeedList = "refresh_circle_filter_condition_feed_list"
      const val circleFilterConditionChildItem = "circle_filter_condition_child_item"
      const val circleFilterConditionParentItem = "circle_filter_condition_parent_item"
      const val circleFilerConditionSelectedHotSpecialTags = "circle_filer_condition_selected_hot_special_tags"
      const val circleFilerConditionCancelSelectedHotSpecialTags = "circle_filer_condition_cancel_selected_hot_special_tags"
      const val dialogCircleFilterConditionHotSpecialChildTag = "dialog_circle_filter_condition_hot_special_child_tag"
      const val circleFilterConditionChangeDynamicsSort = "circle_filter_condition_change_dynamics_sort"
      const val circleFilterConditionRefreshSortView = "circle_filter_condition_refresh_sort_view"
      const val circleHomeExpand = "circle_home_expand"
      const val circleHomeAppbarLayoutScrollEnable = "circle_home_appbar_layout_scroll_enable"
      /**
       * The value ends in disMiss with an upper-case M, copied from the property name instead of
       * the lower snake case used elsewhere, so exact matching must keep that casing.
       */
      const val circleFilterConditionViewDisMiss = "circle_filter_condition_view_disMiss"
      const val circleFilterConditionInDynamicsPageIsShow = "circle_filter_condition_in_dynamics_page_is_show"
      const val circleFilterConditionInTopicPageIsShow = "circle_filter_condition_in_topic_page_is_show"
    }
  }

  /**
   * The group holds one key, trackerLiveRoomEvent, whose value does not start with circle_home_
   * like its neighbours; grouping here is only by placement, not by prefix.
   */
  interface CircleHomeEvents {

    companion object CircleHomeEventsConstants {
      const val circleHomeMoveToTop = "circle_home_move_to_top"
      const val circleHomeHidePublishCreateButton = "circle_home_hide_publish_create_button"
      const val circleHomeRefreshDynamicsCount = "circle_home_refresh_dynamics_count"
      const val circleHomeRefreshChallengeCount = "circle_home_refresh_challenge_count"
      const val trackerLiveRoomEvent = "tracker_live_room_event"
    }
  }

  interface CircleFeedEvents {

    companion object CircleFeedEventsConstants {
      const val circleFeedMixAddLastRead = "circle_feed_mix_add_last_read"
    }
  }

  /**
   * One key per main tab for reselection, plus home tab icon states; showHomeTabNormalIconTmp is a
   * separate string from showHomeTabNormalIcon, so the two never compare equal.
   */
  interface MainTabEvents {

    companion object MainTabEventsConstants {
      const val reselectMainTabHome = "reselect_main_tab_home"
      const val reselectMainTabCircle = "reselect_main_tab_circle"
      const val reselectMainTabChallenge = "reselect_main_tab_challenge"
      const val reselectMainTabMessage = "reselect_main_tab_message"
      const val reselectMainTabMine = "reselect_main_tab_mine"
      const val showHomeTabRefreshIcon = "show_home_tab_refresh_icon"
      const val showHomeTabNormalIcon = "show_home_tab_normal_icon"
      const val showHomeTabNormalIconTmp = "show_home_tab_normal_icon_tmp"
      const val showHomeTabState = "show_home_tab_state"
      const val stopFeedListScroll = "stop_feed_list_scroll"
    }
  }

  interface CircleHintEvents {

    companion object CircleHintEventsConstants {
      const val showUnsubscribe = "show_unsubscribe"
      const val showSubscribeFeed = "show_subscribe_feed"
      const val hideNewCircleHint = "hide_new_circle_hint"
      const val refreshUnreadCount = "refresh_unread_count"
    }
  }

  interface MainHomeNavEvents {

    companion object MainHomeNavEventsConstants {
      const val mainHomeNavToSubscribed = "main_home_nav_to_subscribed"
      const val mainHomeNavToRecommend = "main_home_nav_to_recommend"
      const val mainHomeNavToChallengeHome = "main_home_nav_to_challenge_home"
      const val mainHomeNavToHome = "main_home_nav_to_home"
    }
  }

  /**
   * User session and profile keys; userForceBindMobile and userModifyBindMobile are distinct
   * strings.
   */
  interface UserEvents {

    companion object UserEventsConstants {
      const val userLogin = "user_login"
      const val userThirdLoginSuccess = "user_third_login_success"
      const val userModifyProfile = "user_modify_profile"
      const val userLogout = "user_logout"
      const val userForceBindMobile = "user_force_bind_mobile"
      const val userModifyBindMobile = "user_modify_bind_mobile"
      const val userReport = "user_report"
      const val userRefreshProductBanner = "user_refresh_product_banner"
      const val userScrollToTopReplyList = "user_scroll_to_top_reply_list"
      const val userRefreshReplyList = "user_refresh_reply_list"
    }
  }

  interface UserFollowEvents {

    companion object UserFollowEventsConstants {
      const val userFollowSuccess = "user_follow_success"
      const val userUnfollowSuccess = "user_unfollow_success"
    }
  }

  interface CollectEvents {

    companion object CollectEventsConstants {
      const val collectSuccess = "collect_success"
      const val cancelCollectSuccess = "cancel_collect_success"
    }
  }

  /**
   * Two sort keys and one refresh key, all with the word topic, so they stay apart from circle
   * filter keys with similar meanings.
   */
  interface TopicEvents {

    companion object TopicEventsConstants {
      const val sortTopicPassList = "sort_topic_pass_list"
      const val sortTopicAllList = "sort_topic_all_list"
      const val refreshTopic = "refresh_topic"
    }
  }

  interface BuglyEvents {

    companion object BuglyEventsConstants {
      const val buglyUpgradeSuccess = "bugly_upgrade_success"
    }
  }

  /**
   * Share results are kept per content kind: social feed, challenge and mix each have their own
   * success key.
   */
  interface ShareEvents {

    companion object ShareEventsConstants {
      const val socialFeedShareSucceed = "social_feed_share_succeed"
      const val socialFeedShareCountAdd = "social_feed_share_count_add"
      const val socialFeedShareBill = "social_feed_share_bill"
      const val challengeShareSucceed = "challenge_share_succeed"
      const val mixShareSucceed = "mix_share_succeed"
    }
  }

  interface NotifyEvents {

    companion object NotifyEventsConstants {
      const val notifyUpdateUnreadCount = "notify_update_unread_count"
      const val notifyClearOfficialUnreadCount = "notify_clear_official_unread_count"
      const val notifyGetUnreadCountFromNet = "notify_get_unread_count_from_net"
      const val notifyGetUnreadAchieveMessages = "notify_get_unread_achieve_messages"
    }
  }

  /**
   * Each ban or speaking state has a key for both directions, so code applying one should also
   * handle its opposite string.
   */
  interface ModerationEvents {

    companion object ModerationEventsConstants {
      const val refreshReplyCommentList = "refresh_reply_comment_list"
      const val banUserSuccess = "ban_user_success"
      const val unbanUserSuccess = "unban_user_success"
      const val unspeakUserSuccess = "unspeak_user_success"
      const val speakUserSuccess = "speak_user_success"
    }
  }

  interface UserProfileEvents {

    companion object UserProfileEventsConstants {
      const val userProfileModifyUserGender = "user_profile_modify_user_gender"
      /**
       * The value keeps the spelling mdify from the property name; as elsewhere, use the constant
       * rather than retyping it.
       */
      const val userProfileMdifyUserAddress = "user_profile_mdify_user_address"
    }
  }

  interface FollowTabEvents {

    companion object FollowTabEventsConstants {
      const val refreshRecommendFollowList = "refresh_recommend_follow_list"
      const val changeFollowTabFragment = "change_follow_tab_fragment"
      const val refreshFollowTabData = "refresh_follow_tab_data"
      const val followTabSmoothScrollToTop = "follow_tab_smooth_scroll_to_top"
      const val followTabScrollToTop = "follow_tab_scroll_to_top"
    }
  }

  /**
   * Besides scroll requests this group also holds doShareMix and updateShareCount; group
   * membership here does not follow the scroll_ prefix.
   */
  interface ScrollEvents {

    companion object ScrollEventsConstants {
      const val scrollToSpecificHeadline = "scroll_to_specific_headline"
      const val scrollToReplyListTop = "scroll_to_reply_list_top"
      const val scrollToTop = "scroll_to_top"
      const val doShareMix = "do_share_mix"
      const val updateShareCount = "update_share_count"
    }
  }

  interface MineReplyEvents {

    companion object MineReplyEventsConstants {
      const val mineReplyScrollToFollowerListTop = "mine_reply_scroll_to_follower_list_top"
      const val mineReplyScrollToReplyListTop = "mine_reply_scroll_to_reply_list_top"
    }
  }

  /**
   * The last groups each hold a single key; they still follow the same shape of an empty interface
   * with a named companion, so new keys for these areas belong in them.
   */
  interface ProfileEvents {

    companion object ProfileEventsConstants {
      const val onGetCompleteUserProfileAchieve = "on_get_complete_user_profile_achieve"
    }
  }

  interface CircleManagerEvents {

    companion object CircleManagerEventsConstants {
      const val navToCircleManager = "nav_to_circle_manager"
    }
  }
}
