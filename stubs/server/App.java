// Stand-in for the app's unreachable backend: the endpoints of data/remote/*Api that the start, the home
// feed and the messages use, each answer computed from the in-memory Store. Envelope Result{status,msg,data}, status 0 = success.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Challenge;
import server.Store.Circle;
import server.Store.Mood;
import server.Store.Post;
import server.Store.Reply;
import server.Store.User;

final class App {

    private static final int NOT_SIGNED_IN = 401, BAD_REQUEST = 400, NOT_FOUND = 404;

    private final StandInServer server;
    private final Store s;

    App(StandInServer server) {
        this.server = server;
        this.s = server.store;
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/launch-screen", r -> ok(banners("launch")));
        v.on("GET", "/api/v2/home-banner", r -> ok(banners("home")));
        v.on("GET", "/api/v2/user/circle-homepage-banners", r -> ok(challengeBanners()));
        v.on("GET", "/api/v2/user/circle-hot-challenges", r -> ok(hotChallenges()));
        v.on("GET", "/api/v2/circles/hot-challenges", r -> ok(list(byPopularity(circles(c -> !challengesIn(c).isEmpty())),
                c -> obj().put("id", c.id).put("title", c.title).put("icon", url(c.icon)))));
        v.on("GET", "/api/v2/challenges/latest", r -> ok(todayLatest(s.viewer(r), r.i("challengeCount", 4))));
        v.on("GET", "/api/v2/circles/{circleId}/today-hottest", r -> ok(circleHottest(r.vars[0])));
        v.on("GET", "/api/v2/search/hot-words/banner", r -> ok(hotWords()));
        v.on("GET", "/api/v2/moods", r -> ok(list(new ArrayList<>(s.moods.values()), this::mood)));

        v.on("GET", "/api/v2/user/subscribed-circles", r -> {
            User me = need(r);
            // in the user's order (manage saves it)
            List<Circle> mine = new ArrayList<>();
            for (String id : Store.set(s.subs, me.id)) if (s.circles.containsKey(id)) mine.add(s.circles.get(id));
            return ok(list(mine, c -> circle(c, me)));
        });
        v.on("GET", "/api/v2/user/all-unsubscribed-circles", r -> ok(list(unsubscribed(s.viewer(r)), c -> circle(c, s.viewer(r)))));
        v.on("GET", "/api/v2/circles/unsubscribed-circles", r -> ok(page(unsubscribed(s.viewer(r)), r, c -> circle(c, s.viewer(r)))));
        v.on("GET", "/api/v2/circles/recommended", r -> ok(list(byPopularity(circles(c -> true)), c -> recommendCircle(c, s.viewer(r)))));
        v.on("GET", "/api/v2/circles/recommend-for-newbie", this::recommendForNewbie);
        v.on("POST", "/api/v2/circles/batch-subscribe", this::batchSubscribe);
        v.on("POST", "/api/v2/circles/{circleId}/subscribe", r -> subscribe(r, true));
        v.on("POST", "/api/v2/circles/{circleId}/unsubscribe", r -> subscribe(r, false));

        v.on("GET", "/api/v2/challenge-posts/recommended", r -> {
            String mood = r.p("moodId", ""), circle = r.p("circleId", "");
            return feeds(r, s.viewer(r), p -> (mood.isEmpty() || mood.equals(p.moodId)) && (circle.isEmpty() || circle.equals(p.circleId)));
        });
        v.on("GET", "/api/v2/challenge-posts/activity", r -> {
            User me = need(r);
            if (r.i("pageNo", 1) <= 1) me.followSeenAt = Store.now();
            return feeds(r, me, p -> Store.set(s.follows, me.id).contains(p.userId));
        });
        v.on("GET", "/api/v2/circles/challenge-posts/subscribed", r -> {
            User me = need(r);
            String mood = r.p("moodId", "");
            if (r.i("pageNo", 1) <= 1) me.circleSeenAt = Store.now();
            return feeds(r, me, p -> Store.set(s.subs, me.id).contains(p.circleId) && (mood.isEmpty() || mood.equals(p.moodId)));
        });
        v.on("GET", "/api/v2/circles/{circleId}/challenge-posts", this::circlePosts);
        v.on("GET", "/api/v2/challengers/recommended-strangers", this::recommendedStrangers);
        v.on("GET", "/api/v2/challengers/{userId}/challenge-posts", r -> feeds(r, s.viewer(r), p -> p.userId.equals(r.vars[0])));
        v.on("GET", "/api/v2/challengers/{userId}/like-posts", r -> feeds(r, s.viewer(r), p -> Store.set(s.likes, p.id).contains(r.vars[0])));
        v.on("GET", "/api/v2/challengers/{userId}", r -> ok(user(userOr404(r.vars[0]), s.viewer(r))));

        v.on("GET", "/api/v2/challenge-posts/{challengePostId}", r -> ok(feedDetail(postOr404(r.vars[0]), s.viewer(r))));
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/like", this::likePost);
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/remove", this::removePost);
        v.on("GET", "/api/v2/challenge-posts/{challengePostId}/replies", this::replies);
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/replies/create", this::createReply);
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/favorite", this::favoritePost);
        v.on("POST", "/api/v2/replies/{replyId}/like", this::likeReply);
        v.on("GET", "/api/v2/abuse-reports/type-options", r -> reportTypes());
        for (String kind : new String[]{"challenge-posts", "replies", "comments", "challengers"})
            v.on("POST", "/api/v2/" + kind + "/{id}/abuse-report", r -> report(r, kind));
        v.on("POST", "/api/v2/circles/{circleId}/challenge-posts/create", r -> createPost(r, circleOr404(r.vars[0]).id, null));
        v.on("POST", "/api/v2/challenges/{challengeId}/challenge-posts/create", r -> {
            Challenge ch = s.challenges.get(r.vars[0]);
            if (ch == null) throw new Fail(NOT_FOUND, "挑战不存在");
            Publishing.joinOnce(s, ch, s.viewer(r));
            return createPost(r, ch.circleId, ch.id);
        });

        v.on("GET", "/api/v2/user", r -> {
            User me = need(r);
            ObjectNode n = user(me, me);
            me.fresh = false;
            return ok(n);
        });
        v.on("POST", "/api/v2/user/check-in", this::checkIn);
        v.on("GET", "/api/v2/notifications/all-unread-count", this::unreadCount);
        v.on("GET", "/api/v2/notifications/interactive", this::interactive);
        v.on("GET", "/api/v2/challenge-posts/{challengePostId}/likes", r -> likers(r, Store.set(s.likes, postOr404(r.vars[0]).id)));
        v.on("GET", "/api/v2/replies/{replyId}/likes", r -> likers(r, Store.set(s.replyLikes, r.vars[0])));
        v.on("GET", "/api/v2/comments/{commentId}/likes", r -> likers(r, new java.util.HashSet<>()));
        v.on("POST", "/api/v2/challenger/follow/{userId}", r -> follow(r, true));
        v.on("POST", "/api/v2/challenger/unfollow/{userId}", r -> follow(r, false));
        v.on("POST", "/api/v2/user/follow-users", r -> {
            User me = need(r);
            ArrayNode a = StandInServer.JSON.createArrayNode();
            for (String id : r.all("userIds[]")) if (s.users.containsKey(id)) a.add(followStatus(me, s.users.get(id)));
            return ok(a);
        });
    }

    // ---- envelope, lookups, lists

    static ObjectNode ok(JsonNode data) {
        return StandInServer.envelope(0, "", data);
    }

    private static ObjectNode obj() {
        return StandInServer.JSON.createObjectNode();
    }

    User need(Req r) throws Fail {
        User me = s.viewer(r);
        if (me == null) throw new Fail(NOT_SIGNED_IN, "请先登录");
        return me;
    }

    User userOr404(String id) throws Fail {
        User u = s.users.get(id);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return u;
    }

    private Circle circleOr404(String id) throws Fail {
        Circle c = s.circles.get(id);
        if (c == null) throw new Fail(NOT_FOUND, "圈子不存在");
        return c;
    }

    private Post postOr404(String id) throws Fail {
        Post p = s.posts.get(id);
        if (p == null || p.removed) throw new Fail(NOT_FOUND, "动态不存在或已删除");
        return p;
    }

    private static <T> ArrayNode list(List<T> items, Function<T, JsonNode> f) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    /** Page{totalNum,pageNo,pageSize,listData} of the requested slice (pageNo from 1). */
    static <T> ObjectNode page(List<T> items, Req r, Function<T, JsonNode> f) {
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(items.size(), (no - 1) * size), to = Math.min(items.size(), from + size);
        ObjectNode n = obj().put("totalNum", items.size()).put("pageNo", no).put("pageSize", size);
        n.set("listData", list(items.subList(from, to), f));
        return n;
    }

    ObjectNode feeds(Req r, User viewer, Predicate<Post> filter) {
        return ok(page(s.livePosts().stream().filter(filter).collect(Collectors.toList()), r, p -> feed(p, viewer)));
    }

    /** A circle's posts, only those with one of the special tags asked for; sort "reply": latest reply first. */
    private ObjectNode circlePosts(Req r) {
        List<String> tags = r.all("specialTagIds[]");
        List<Post> list = s.livePosts().stream().filter(p -> p.circleId.equals(r.vars[0])
                && (tags.isEmpty() || p.specialTagIds.stream().anyMatch(tags::contains))).collect(Collectors.toList());
        if ("reply".equals(r.p("sort"))) {
            list.sort(Comparator.comparingLong((Post p) -> s.repliesOf(p.id).stream().mapToLong(x -> x.time).max().orElse(p.time)).reversed());
        }
        User viewer = s.viewer(r);
        return ok(page(list, r, p -> feed(p, viewer)));
    }

    private List<Circle> circles(Predicate<Circle> filter) {
        return s.circles.values().stream().filter(filter).collect(Collectors.toList());
    }

    private List<Circle> unsubscribed(User viewer) {
        return circles(c -> viewer == null || !Store.set(s.subs, viewer.id).contains(c.id));
    }

    private List<Circle> byPopularity(List<Circle> list) {
        list.sort(Comparator.comparingInt((Circle c) -> s.subscribers(c.id)).reversed());
        return list;
    }

    /** An image path from the seed ("/img/x.jpg") points at this server (which doesn't serve it). */
    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }

    // ---- models (field names as the app's data/model classes read them)

    private String relation(User viewer, User u) {
        if (viewer == null || viewer == u || !Store.set(s.follows, viewer.id).contains(u.id)) return "unfollowed";
        return Store.set(s.follows, u.id).contains(viewer.id) ? "each" : "following";
    }

    private ObjectNode followStatus(User viewer, User u) {
        return obj().put("id", u.id).put("followStatus", relation(viewer, u)).put("followerCount", s.followers(u.id));
    }

    ObjectNode user(User u, User viewer) {
        List<Post> own = s.livePosts().stream().filter(p -> p.userId.equals(u.id)).collect(Collectors.toList());
        int received = 0;
        for (Post p : own) received += Store.set(s.likes, p.id).size();
        int liked = (int) s.livePosts().stream().filter(p -> Store.set(s.likes, p.id).contains(u.id)).count();
        int replied = (int) s.replies.values().stream().filter(x -> x.userId.equals(u.id)).count();
        ObjectNode n = obj().put("id", u.id).put("nickname", u.nickname).put("avatar", url(u.avatar)).put("originalAvatar", url(u.avatar))
                .put("gender", u.gender).put("sex", u.gender).put("intro", u.intro).put("introduction", u.intro)
                .put("verified", u.verified).put("cover", url(u.cover)).put("followStatus", relation(viewer, u))
                .put("followerCount", s.followers(u.id)).put("followingCount", Store.set(s.follows, u.id).size())
                .put("postCount", own.size()).put("passPostCount", (int) own.stream().filter(p -> p.passed).count()).put("likePostCount", liked).put("collectCount", (int) s.livePosts().stream().filter(p -> Store.set(s.favorites, p.id).contains(u.id)).count())
                .put("replyOrCommentCount", replied).put("receivedPostLikeCount", received)
                .put("subscribedCircleCount", Store.set(s.subs, u.id).size()).put("userProfileHasFilled", u.filled)
                .put("isOperationManager", u.operator).put("availablePoint", u.points).put("achCount", Achievements.medals(s, u).size())
                .put("hasNewbieAch", false).put("canReceiveMissionAward", false);
        n.set("achievements", Achievements.medals(s, u));
        if (u.operator) n.putObject("permissions").put("unspeakAndBan", true);
        Store.District province = s.district(u.provinceId, s.districts), city = province == null ? null : s.district(u.cityId, province.children);
        if (city != null) {
            n.putObject("address").put("provinceId", province.id).put("provinceName", province.name).put("cityId", city.id)
                    .put("cityName", city.name).put("label", province.name + "  " + city.name);
        }
        if (!u.liveType.isEmpty()) n.putObject("live").put("liveType", u.liveType).put("liveCode", u.liveCode).put("isLiving", false);
        if (viewer == u) {
            n.put("mobile", u.mobile).put("wasRecentlyCreated", u.fresh)
                    .put("newFollowerCount", u.newFollowers).put("newReceivedPostLikeCount", u.newLikes);
            n.putObject("checkIn").put("hasFinished", u.checkInDay == Store.today()).put("continuousDays", u.days);
        }
        return n;
    }

    private ObjectNode circle(Circle c, User viewer) {
        boolean in = viewer != null && Store.set(s.subs, viewer.id).contains(c.id);
        return obj().put("id", c.id).put("title", c.title).put("icon", url(c.icon)).put("cover", url(c.cover))
                .put("isNew", c.isNew).put("subscribedCount", s.subscribers(c.id)).put("subscriberTitle", c.subscriberTitle)
                .put("challengeCount", (int) s.challenges.values().stream().filter(ch -> ch.circleId.equals(c.id)).count())
                .put("isSubscribed", in).put("hasSubscribed", in);
    }

    /** RecommendCircle has no ignoreUnknown: exactly its fields. */
    private ObjectNode recommendCircle(Circle c, User viewer) {
        return obj().put("id", c.id).put("icon", url(c.icon)).put("title", c.title).put("subscribedCount", s.subscribers(c.id))
                .put("isNew", c.isNew).put("hasSubscribed", viewer != null && Store.set(s.subs, viewer.id).contains(c.id));
    }

    private JsonNode mood(Mood m) {
        return m == null ? null : obj().put("id", m.id).put("title", m.title).put("icon", url(m.icon));
    }

    private ObjectNode image(String path) {
        String u = url(path);
        return obj().put("url", u).put("original", u).put("thumb", u).put("fileType", "jpg").put("width", 800).put("height", 600);
    }

    private ObjectNode video(String path) {
        return obj().put("url", url(path)).put("cover", url(path + ".jpg")).put("duration", 15).put("width", 1280).put("height", 720);
    }

    ObjectNode feed(Post p, User viewer) {
        ObjectNode n = obj().put("id", p.id).put("postType", "challenge-post").put("title", p.title)
                .put("content", p.content).put("intro", p.content).put("status", 2).put("isIllegal", false);
        n.set("user", user(s.users.get(p.userId), viewer));
        n.set("circle", s.circles.containsKey(p.circleId) ? circle(s.circles.get(p.circleId), viewer) : null);
        ArrayNode images = n.putArray("images"), media = n.putArray("imageOrVideos");
        for (String i : p.images) {
            images.add(image(i));
            media.addObject().put("type", "image").putObject("data").set("image", image(i));
        }
        if (!p.video.isEmpty()) media.addObject().put("type", "video").putObject("data").set("video", video(p.video));
        n.set("mood", mood(s.moods.get(p.moodId)));
        ArrayNode tags = n.putArray("tags");
        for (String t : p.specialTagIds) tags.addObject().put("id", t).put("title", s.specialTags.get(t).title).put("type", "special-tag");
        Set<String> likes = Store.set(s.likes, p.id);
        List<Reply> replies = s.repliesOf(p.id);
        n.put("likeStatus", viewer != null && likes.contains(viewer.id) ? "like" : "normal").put("likeCount", likes.size())
                .put("replyCount", replies.size()).put("shareCount", s.shares.getOrDefault(p.id, 0)).put("assistCount", Store.set(s.assists, p.id).size()).put("currentRank", 0)
                .put("createTime", p.time).put("modifyTime", p.time)
                .put("replyTime", replies.isEmpty() ? 0 : replies.get(replies.size() - 1).time)
                .put("hasShareToday", false).put("favoriteStatus", viewer != null && Store.set(s.favorites, p.id).contains(viewer.id) ? "favorite" : "unfavorite")
                .put("favoriteCount", Store.set(s.favorites, p.id).size()).put("recommendedAt", 0);
        Challenge ch = s.challenges.get(p.challengeId);
        n.set("challenge", ch == null ? null : obj().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover)));
        ArrayNode hot = n.putArray("hotReplies"), latest = n.putArray("replies");
        replies.stream().max(Comparator.comparingInt((Reply x) -> Store.set(s.replyLikes, x.id).size()))
                .ifPresent(x -> hot.add(reply(x, viewer, p)));
        for (Reply x : replies.subList(Math.max(0, replies.size() - 2), replies.size())) latest.add(reply(x, viewer, p));
        return n;
    }

    /** FeedDetail: a Feed plus its content as blocks (contentJson) and the mixes it is in (collected). */
    private ObjectNode feedDetail(Post p, User viewer) {
        ObjectNode n = feed(p, viewer);
        ArrayNode blocks = n.putArray("contentJson");
        if (!p.content.isEmpty()) blocks.addObject().put("type", "text").putObject("data").putObject("text").put("text", p.content);
        for (String i : p.images) blocks.addObject().put("type", "image").putObject("data").set("image", image(i));
        if (!p.video.isEmpty()) blocks.addObject().put("type", "video").putObject("data").set("video", video(p.video));
        n.set("collected", new Challenges(server).collected(p));
        return n;
    }

    ObjectNode reply(Reply x, User viewer, Post p) {
        Set<String> likes = Store.set(s.replyLikes, x.id);
        List<Store.Comment> comments = s.commentsOf(x.id);
        ObjectNode n = obj().put("id", x.id).put("content", x.content).put("replyableId", p.id).put("replyableType", "challenge-post")
                .put("likeCount", likes.size()).put("commentCount", comments.size())
                .put("likeStatus", viewer != null && likes.contains(viewer.id) ? "like" : "normal").put("createTime", x.time);
        n.set("user", user(s.users.get(x.userId), viewer).put("isReplyableAuthor", x.userId.equals(p.userId)));
        n.putArray("images");
        ArrayNode preview = n.putArray("comments");
        for (Store.Comment c : comments.subList(0, Math.min(3, comments.size()))) preview.add(comment(c, viewer, p));
        return n;
    }

    /** ReplyComment: a comment on a reply, with its author and the commenter it answers (replyUser). */
    ObjectNode comment(Store.Comment c, User viewer, Post p) {
        Set<String> likes = Store.set(s.commentLikes, c.id);
        ObjectNode n = obj().put("id", c.id).put("content", c.content).put("replyId", c.replyId)
                .put("likeCount", likes.size()).put("likeStatus", viewer != null && likes.contains(viewer.id) ? "like" : "normal")
                .put("createTime", c.time);
        n.set("user", user(s.users.get(c.userId), viewer).put("isFeedAuthor", c.userId.equals(p.userId)));
        if (c.toUserId != null) n.set("replyUser", user(s.users.get(c.toUserId), viewer).put("isFeedAuthor", c.toUserId.equals(p.userId)));
        n.putArray("images");
        return n;
    }

    private ArrayNode banners(String place) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Store.Banner b : s.banners) {
            if (place.equals(b.place)) {
                a.addObject().put("id", b.id).put("type", b.type).put("url", b.url).put("source", url(b.source)).put("title", b.title);
            }
        }
        return a;
    }

    private int postsIn(Challenge ch) {
        return (int) s.livePosts().stream().filter(p -> ch.id.equals(p.challengeId)).count();
    }

    /** RecommendBanner (exact fields): one per challenge, jumpType "3" = challenge. */
    private ArrayNode challengeBanners() {
        return list(new ArrayList<>(s.challenges.values()), ch -> obj().put("banner", url(ch.cover)).put("title", ch.title)
                .put("resourceId", ch.id).put("url", "").put("takeOnCount", postsIn(ch)).put("jumpType", "3"));
    }

    /** RecommendTopic (exact fields): challenges by heat = posts, their likes and replies. */
    private ArrayNode hotChallenges() {
        List<Challenge> list = new ArrayList<>(s.challenges.values());
        Function<Challenge, Integer> heat = this::heat;
        list.sort(Comparator.comparing(heat).reversed());
        return list(list, ch -> obj().put("isTop", ch.top).put("id", ch.id).put("hotPoint", heat.apply(ch)).put("title", ch.title));
    }

    private int heat(Challenge ch) {
        return s.livePosts().stream().filter(p -> ch.id.equals(p.challengeId))
                .mapToInt(p -> 10 + Store.set(s.likes, p.id).size() + s.repliesOf(p.id).size()).sum();
    }

    private List<Challenge> challengesIn(Circle c) {
        return s.challenges.values().stream().filter(ch -> ch.circleId.equals(c.id)).collect(Collectors.toList());
    }

    /** ChallengeTodayLatest: the viewer's subscribed circles (all when signed out) that hold challenges, newest first. */
    private ArrayNode todayLatest(User viewer, int count) {
        List<Circle> list = circles(c -> !challengesIn(c).isEmpty() && (viewer == null || Store.set(s.subs, viewer.id).contains(c.id)));
        return list(list, c -> {
            List<Challenge> chs = challengesIn(c);
            Collections.reverse(chs);
            ObjectNode n = obj().put("id", c.id).put("title", c.title).put("icon", url(c.icon)).put("banner", url(c.cover))
                    .put("newChallengeCount", chs.size());
            n.set("challenges", list(chs.subList(0, Math.min(count, chs.size())), ch -> obj().put("id", ch.id)
                    .put("title", ch.title).put("cover", url(ch.cover)).put("candidatePoint", 0)));
            return n;
        });
    }

    /** CircleHotChallenge: the circle's challenges by heat, ranked from 1. */
    private ArrayNode circleHottest(String circleId) {
        Circle c = s.circles.get(circleId);
        List<Challenge> chs = c == null ? new ArrayList<>() : challengesIn(c);
        chs.sort(Comparator.comparing(this::heat).reversed());
        return list(chs, ch -> obj().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover))
                .put("rank", chs.indexOf(ch) + 1).put("candidatePoint", 0).put("newPostCount", postsIn(ch)));
    }

    private ArrayNode hotWords() {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (int i = 0; i < s.hotWords.size(); i++) a.addObject().put("id", String.valueOf(i + 1)).put("content", s.hotWords.get(i)).put("jumpType", 0);
        return a;
    }

    // ---- actions

    private JsonNode recommendForNewbie(Req r) {
        User viewer = s.viewer(r);
        ObjectNode n = obj();
        n.set("circles", list(byPopularity(unsubscribed(viewer)), c -> circle(c, viewer)));
        ArrayNode news = n.putArray("subscribedNews");
        for (int i = s.subLog.size() - 1; i >= 0 && news.size() < 10; i--) {
            String[] e = s.subLog.get(i);
            if (viewer != null && viewer.id.equals(e[0]) || !Store.set(s.subs, e[0]).contains(e[1])) continue;
            ObjectNode item = news.addObject();
            item.set("circle", circle(s.circles.get(e[1]), viewer));
            item.set("user", user(s.users.get(e[0]), viewer));
        }
        return ok(n);
    }

    private JsonNode batchSubscribe(Req r) throws Fail {
        User me = need(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.all("circleIds[]")) if (s.circles.containsKey(id) && !ids.contains(id)) ids.add(id);
        if (ids.isEmpty()) throw new Fail(BAD_REQUEST, "请选择圈子");
        // the list sent is the user's circles, in order: the ones left out are unsubscribed
        Set<String> mine = Store.set(s.subs, me.id);
        List<String> before = new ArrayList<>(mine);
        mine.clear();
        for (String id : ids) if (before.contains(id)) mine.add(id); else s.subscribe(me.id, id);
        return ok(null);
    }

    private JsonNode subscribe(Req r, boolean on) throws Fail {
        User me = need(r);
        Circle c = circleOr404(r.vars[0]);
        if (on) s.subscribe(me.id, c.id);
        else Store.set(s.subs, me.id).remove(c.id);
        return ok(obj().put("needWelcome", false).put("subscribedCount", s.subscribers(c.id)));
    }

    private JsonNode recommendedStrangers(Req r) {
        User viewer = s.viewer(r);
        List<User> list = s.users.values().stream()
                .filter(u -> viewer == null || u != viewer && !Store.set(s.follows, viewer.id).contains(u.id))
                .sorted(Comparator.comparingInt((User u) -> s.followers(u.id)).reversed()).collect(Collectors.toList());
        return ok(page(list, r, u -> obj().put("id", u.id).put("nickname", u.nickname).put("introduction", u.intro)
                .put("originalAvatar", url(u.avatar)).put("avatar", url(u.avatar)).put("sex", u.gender)
                .put("followStatus", relation(viewer, u)).put("verified", u.verified)
                .put("followerCount", s.followers(u.id)).put("candidateCount", 0)));
    }

    private JsonNode likePost(Req r) throws Fail {
        User me = need(r);
        Post p = postOr404(r.vars[0]);
        String type = r.p("type", "");
        boolean on = "like".equals(type) || "1".equals(type);
        Set<String> likes = Store.set(s.likes, p.id);
        if (on && likes.add(me.id)) {
            s.since.put("like:" + me.id + ":" + p.id, Store.now());
            if (!p.userId.equals(me.id)) s.users.get(p.userId).newLikes++;
        }
        if (!on) likes.remove(me.id);
        return ok(obj().put("likeCount", likes.size()));
    }

    private JsonNode favoritePost(Req r) throws Fail {
        User me = need(r);
        Post p = postOr404(r.vars[0]);
        Set<String> favs = Store.set(s.favorites, p.id);
        if ("favorite".equals(r.p("type", ""))) favs.add(me.id); else favs.remove(me.id);
        return ok(obj().put("feedId", p.id).put("favoriteCount", favs.size()).put("favoriteStatus", favs.contains(me.id) ? "favorite" : "unfavorite"));
    }

    private JsonNode likeReply(Req r) throws Fail {
        User me = need(r);
        Reply x = s.replies.get(r.vars[0]);
        if (x == null) throw new Fail(NOT_FOUND, "回复不存在");
        Set<String> likes = Store.set(s.replyLikes, x.id);
        if ("like".equals(r.p("type", "")) || "1".equals(r.p("type", ""))) likes.add(me.id); else likes.remove(me.id);
        return ok(obj().put("likeCount", likes.size()));
    }

    private static final String[] REPORT_TYPES = {"色情低俗", "广告营销", "政治敏感", "人身攻击", "其他"};

    private JsonNode reportTypes() {
        ObjectNode n = obj();
        ArrayNode list = n.putArray("reportTypeList");
        for (int i = 0; i < REPORT_TYPES.length; i++) list.addObject().put("label", REPORT_TYPES[i]).put("value", String.valueOf(i + 1));
        return ok(n);
    }

    private JsonNode report(Req r, String kind) throws Fail {
        User me = need(r);
        s.reports.add(new String[]{kind, r.vars[0], me.id, r.p("reportType", "")});
        return ok(TextNode.valueOf("举报成功"));
    }

    private JsonNode removePost(Req r) throws Fail {
        User me = need(r);
        Post p = postOr404(r.vars[0]);
        if (!p.userId.equals(me.id) && !me.operator) throw new Fail(BAD_REQUEST, "只能删除自己的动态");
        p.removed = true;
        return ok(null);
    }

    private JsonNode replies(Req r) throws Fail {
        Post p = postOr404(r.vars[0]);
        User viewer = s.viewer(r);
        List<Reply> list = s.repliesOf(p.id);
        String sort = r.p("sort", "");
        if ("time".equals(sort) || "create".equals(sort)) {
            if ("desc".equals(r.p("direction"))) java.util.Collections.reverse(list);
        } else {
            list.sort(Comparator.comparingInt((Reply x) -> Store.set(s.replyLikes, x.id).size()).reversed());
        }
        return ok(page(list, r, x -> reply(x, viewer, p)));
    }

    private JsonNode createReply(Req r) throws Fail {
        User me = need(r);
        Post p = postOr404(r.vars[0]);
        String content = r.p("content", "").trim();
        if (content.isEmpty()) throw new Fail(BAD_REQUEST, "回复内容不能为空");
        Reply x = new Reply();
        x.id = s.newId();
        x.postId = p.id;
        x.userId = me.id;
        x.content = content;
        x.time = Store.now();
        s.replies.put(x.id, x);
        if (!p.userId.equals(me.id)) s.users.get(p.userId).newReplies++;
        return ok(reply(x, me, p));
    }

    private JsonNode createPost(Req r, String circleId, String challengeId) throws Exception {
        User me = need(r);
        Post p = new Post();
        p.title = r.p("title", "").trim();
        p.content = r.p("content", "").trim();
        String json = r.p("contentJson", "");
        if (p.content.isEmpty() && !json.isEmpty()) {
            p.content = texts(StandInServer.JSON.readTree(json)).trim();
        }
        if (p.title.isEmpty() && p.content.isEmpty()) throw new Fail(BAD_REQUEST, "内容不能为空");
        if (!json.isEmpty()) Publishing.addMedia(s, p, StandInServer.JSON.readTree(json));
        p.id = s.newId();
        p.userId = me.id;
        p.circleId = circleId;
        p.challengeId = challengeId;
        p.moodId = r.p("moodId");
        for (String t : r.all("specialTagIds[]")) if (s.specialTags.containsKey(t)) p.specialTagIds.add(t);
        p.time = Store.now();
        s.posts.put(p.id, p);
        return ok(obj().put("id", p.id));
    }

    /** The text of contentJson blocks ({"type":"text","data":{"text":"..."}}). */
    private static String texts(JsonNode n) {
        StringBuilder b = new StringBuilder();
        for (JsonNode t : n.findValues("text")) b.append(t.isTextual() ? t.asText() + "\n" : texts(t));
        return b.toString();
    }

    private JsonNode checkIn(Req r) throws Fail {
        User me = need(r);
        long today = Store.today();
        if (me.checkInDay != today) {
            me.days = me.checkInDay == today - 1 ? me.days + 1 : 1;
            me.checkInDay = today;
            me.points += 5;
        }
        return ok(obj().put("continuousDays", me.days).put("hasFinished", true).put("availablePoint", me.points));
    }

    /** Unread: posts of followed users / subscribed circles since the user last opened those lists, and new likes, replies, followers. */
    private JsonNode unreadCount(Req r) throws Fail {
        User me = need(r);
        List<Post> others = s.livePosts().stream().filter(p -> !p.userId.equals(me.id)).collect(Collectors.toList());
        int follow = (int) others.stream().filter(p -> p.time > me.followSeenAt && Store.set(s.follows, me.id).contains(p.userId)).count();
        ObjectNode n = obj().put("type", 0).put("followDynamicCount", follow)
                .put("totalUnreadCount", me.newFollowers + me.newLikes + me.newReplies + Search.officialUnread(s, me))
                .put("officialUnreadCount", Search.officialUnread(s, me));
        ObjectNode circleUnread = n.putObject("circleUnread");
        ArrayNode circles = circleUnread.putArray("circles");
        int total = 0;
        for (String id : Store.set(s.subs, me.id)) {
            Circle c = s.circles.get(id);
            long k = others.stream().filter(p -> p.time > me.circleSeenAt && id.equals(p.circleId)).count();
            if (k > 0 && c != null) circles.addObject().put("id", c.id).put("title", c.title).put("icon", url(c.icon));
            total += k;
        }
        circleUnread.put("circleUnreadCount", Math.min(total, 99));
        return ok(n);
    }

    private JsonNode follow(Req r, boolean on) throws Fail {
        User me = need(r);
        User u = userOr404(r.vars[0]);
        if (u == me) throw new Fail(BAD_REQUEST, "不能关注自己");
        Set<String> mine = Store.set(s.follows, me.id);
        if (on && mine.add(u.id)) {
            s.since.put("follow:" + me.id + ":" + u.id, Store.now());
            u.newFollowers++;
        }
        if (!on) mine.remove(u.id);
        return ok(followStatus(me, u));
    }

    /** Interactive notifications of the signed-in user, newest first: likes on each of their posts (one aggregated
     *  item per post, type 2031), replies to their posts (2071), followers (2011). The first page marks them read. */
    private JsonNode interactive(Req r) throws Fail {
        User me = need(r);
        List<ObjectNode> items = new ArrayList<>();
        for (Post p : s.livePosts()) {
            if (!p.userId.equals(me.id)) continue;
            List<User> likers = Store.set(s.likes, p.id).stream().filter(id -> !id.equals(me.id))
                    .map(id -> s.users.get(id)).collect(Collectors.toList());
            if (!likers.isEmpty()) {
                long latest = likers.stream().mapToLong(u -> s.since.getOrDefault("like:" + u.id + ":" + p.id, p.time)).max().getAsLong();
                ObjectNode n = notification(2031, "赞了你的动态", latest, me.newLikes == 0).put("aggregatedCount", likers.size());
                n.set("challengePost", feed(p, me));
                ArrayNode users = n.putArray("aggregatedUsers");
                for (User u : likers) users.addObject().put("nickname", u.nickname).put("avatar", url(u.avatar)).put("verified", u.verified);
                items.add(n);
            }
            for (Reply x : s.repliesOf(p.id)) {
                if (x.userId.equals(me.id)) continue;
                ObjectNode n = notification(2071, "回复了你的动态", x.time, me.newReplies == 0);
                n.set("fromUser", user(s.users.get(x.userId), me));
                n.set("challengePost", feed(p, me));
                n.set("sourceReply", reply(x, me, p));
                items.add(n);
            }
        }
        for (User u : s.users.values()) {
            if (!Store.set(s.follows, u.id).contains(me.id)) continue;
            ObjectNode n = notification(2011, "关注了你", s.since.getOrDefault("follow:" + u.id + ":" + me.id, 0L), me.newFollowers == 0);
            n.set("fromUser", user(u, me));
            items.add(n);
        }
        items.sort(Comparator.comparingLong((ObjectNode n) -> n.get("createTime").asLong()).reversed());
        for (int i = 0; i < items.size(); i++) items.get(i).put("id", i + 1);
        if (r.i("pageNo", 1) <= 1) me.newLikes = me.newReplies = me.newFollowers = 0;
        return ok(page(items, r, n -> n));
    }

    private ObjectNode notification(int type, String message, long time, boolean read) {
        return obj().put("type", type).put("message", message)
                .put("createTime", time).put("hasRead", read);
    }

    private JsonNode likers(Req r, Set<String> ids) {
        User viewer = s.viewer(r);
        List<User> users = ids.stream().map(id -> s.users.get(id)).collect(Collectors.toList());
        return ok(page(users, r, u -> user(u, viewer)));
    }
}
