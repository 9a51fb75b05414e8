// Stand-in for the challenge pages' endpoints (ChallengeApi): a challenge's detail, its passed (candidate) and
// all posts sorted newest or hottest, the hot discussion and high point lists, sharing. Computed from the Store.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Challenge;
import server.Store.Circle;
import server.Store.Mix;
import server.Store.Post;
import server.Store.Reply;
import server.Store.User;

final class Challenges {

    private final StandInServer server;
    private final Store s;
    private final App app;

    Challenges(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/challenges/today-hottest", r -> App.ok(hotDiscussion()));
        v.on("GET", "/api/v2/challenges/high-candidate-point", r -> App.ok(highPoint()));
        v.on("GET", "/api/v2/challenges/{challengeId}", r -> App.ok(topic(challengeOr404(r.vars[0]), s.viewer(r))));
        v.on("GET", "/api/v2/challenges/{challengeId}/challenge-posts/all",
                r -> posts(r, challengeOr404(r.vars[0]), p -> true));
        v.on("GET", "/api/v2/challenges/{challengeId}/challenge-posts/candidate",
                r -> posts(r, challengeOr404(r.vars[0]), p -> p.passed));
        v.on("GET", "/api/v2/collections/{collectionId}", r -> App.ok(mixDetail(mixOr404(r.vars[0]), s.viewer(r))));
        v.on("GET", "/api/v2/collections/{collectionId}/replies", this::mixReplies);
        v.on("POST", "/api/v2/collections/{collectionId}/replies/create", this::createMixReply);
        v.on("POST", "/api/v2/collections/{collectionId}/share", r -> {
            Mix m = mixOr404(r.vars[0]);
            m.shares++;
            return App.ok(obj().put("mixId", m.id).put("shareCount", m.shares));
        });
    }

    // ---- mixes

    private Mix mixOr404(String id) throws Fail {
        Mix m = s.mixes.get(id);
        if (m == null) throw new Fail(404, "合辑已被删除");
        return m;
    }

    /** The live posts a mix's content holds, in its order. */
    private List<Post> postsOf(Mix m) {
        List<Post> list = new ArrayList<>();
        for (java.util.Map<String, String> block : m.content) {
            Post p = s.posts.get(block.get("post"));
            if (p != null && !p.removed) list.add(p);
        }
        return list;
    }

    private List<Reply> repliesOf(Mix m) {
        return s.mixReplies.values().stream().filter(x -> x.postId.equals(m.id))
                .sorted(Comparator.comparingLong((Reply x) -> x.time)).collect(Collectors.toList());
    }

    /** FeedMix: a mix as the lists (and a post's "collected") show it. */
    ObjectNode feedMix(Mix m) {
        ObjectNode n = obj().put("id", m.id).put("title", m.title).put("subtitle", m.subtitle).put("cover", url(m.cover))
                .put("originCover", url(m.cover)).put("viewCount", m.views).put("postsCountInContent", postsOf(m).size())
                .put("replyCount", repliesOf(m).size()).put("createTime", m.time);
        n.putObject("completedStatus").put("isCompleted", m.completed).put("lastUpdated", m.time).put("hasRead", false);
        return n;
    }

    /** The mixes that hold a post, for its detail's "collected". */
    ArrayNode collected(Post p) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Mix m : s.mixes.values()) if (postsOf(m).contains(p)) a.add(feedMix(m));
        return a;
    }

    /** MixDetail: counts, author, circle, the content blocks (headline / text / challenge-post) and the next mix. Viewing counts. */
    private ObjectNode mixDetail(Mix m, User viewer) {
        m.views++;
        ObjectNode n = obj().put("id", m.id).put("title", m.title).put("summary", m.subtitle).put("subtitle", m.subtitle)
                .put("cover", url(m.cover)).put("viewCount", m.views).put("postsCountInContent", postsOf(m).size())
                .put("replyCount", repliesOf(m).size()).put("shareCount", m.shares).put("createTime", m.time);
        Circle c = s.circles.get(m.circleId);
        n.putObject("category").put("id", c.id).put("title", c.title).put("icon", url(c.icon));
        n.putObject("completedStatus").put("isCompleted", m.completed).put("lastUpdated", m.time);
        Mix next = m.next == null ? null : s.mixes.get(m.next);
        if (next != null) {
            n.putObject("nextCollection").put("id", next.id).put("title", next.title).put("cover", url(next.cover))
                    .put("viewCount", next.views).put("postsCountInContent", postsOf(next).size());
        }
        n.set("author", app.user(s.users.get(m.userId), viewer));
        ArrayNode content = n.putArray("content");
        for (java.util.Map<String, String> block : m.content) {
            if (block.containsKey("headline")) {
                content.addObject().put("type", "headline").putObject("data").putObject("headline").put("text", block.get("headline"));
            } else if (block.containsKey("text")) {
                content.addObject().put("type", "text").putObject("data").putObject("text").put("text", block.get("text"));
            } else {
                Post p = s.posts.get(block.get("post"));
                if (p == null || p.removed) continue;
                content.addObject().put("type", "challenge-post").putObject("data").set("challengePost", app.feed(p, viewer));
            }
        }
        n.putArray("specialTags");
        n.putArray("hotReplies");
        return n;
    }

    private ObjectNode mixReply(Reply x, User viewer, Mix m) {
        java.util.Set<String> likes = Store.set(s.replyLikes, x.id);
        ObjectNode n = obj().put("id", x.id).put("content", x.content).put("replyableId", m.id).put("replyableType", "collection")
                .put("likeCount", likes.size()).put("commentCount", 0)
                .put("likeStatus", viewer != null && likes.contains(viewer.id) ? "like" : "normal").put("createTime", x.time);
        n.set("user", app.user(s.users.get(x.userId), viewer).put("isReplyableAuthor", x.userId.equals(m.userId)));
        n.putArray("images");
        n.putArray("comments");
        return n;
    }

    /** A mix's replies, newest first for sort=create&direction=desc, else oldest first. */
    private JsonNode mixReplies(Req r) throws Fail {
        Mix m = mixOr404(r.vars[0]);
        User viewer = s.viewer(r);
        List<Reply> list = repliesOf(m);
        if ("desc".equals(r.p("direction"))) java.util.Collections.reverse(list);
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
        ObjectNode page = obj().put("totalNum", list.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode items = page.putArray("listData");
        for (Reply x : list.subList(from, to)) items.add(mixReply(x, viewer, m));
        return App.ok(page);
    }

    private JsonNode createMixReply(Req r) throws Fail {
        User me = s.viewer(r);
        if (me == null) throw new Fail(401, "请先登录");
        Mix m = mixOr404(r.vars[0]);
        String content = r.p("content", "").trim();
        if (content.isEmpty()) throw new Fail(400, "回复内容不能为空");
        Reply x = new Reply();
        x.id = s.newId();
        x.postId = m.id;
        x.userId = me.id;
        x.content = content;
        x.time = Store.now();
        s.mixReplies.put(x.id, x);
        return App.ok(mixReply(x, me, m));
    }

    private Challenge challengeOr404(String id) throws Fail {
        Challenge ch = s.challenges.containsKey(id) ? s.challenges.get(id) : s.trailers.get(id);
        if (ch == null) throw new Fail(404, "主题不存在");
        return ch;
    }

    private List<Post> postsOf(Challenge ch) {
        return s.livePosts().stream().filter(p -> ch.id.equals(p.challengeId)).collect(Collectors.toList());
    }

    /** A post's heat: its likes and replies. */
    int heat(Post p) {
        return Store.set(s.likes, p.id).size() + s.repliesOf(p.id).size();
    }

    /** orderby=hottest: most liked and replied first (newest first among equals); otherwise newest first. */
    List<Post> sorted(List<Post> posts, String orderby) {
        List<Post> list = new ArrayList<>(posts);
        if ("hottest".equals(orderby)) list.sort(Comparator.comparingInt((Post p) -> heat(p)).reversed());
        return list;
    }

    private JsonNode posts(Req r, Challenge ch, Predicate<Post> filter) {
        User viewer = s.viewer(r);
        List<Post> list = sorted(postsOf(ch).stream().filter(filter).collect(Collectors.toList()), r.p("orderby"));
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
        ObjectNode page = obj().put("totalNum", list.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode items = page.putArray("listData");
        for (Post p : list.subList(from, to)) items.add(app.feed(p, viewer));
        return App.ok(page);
    }

    /** ChallengeTopic: the challenge, its circle as category, passed / not passed counts, the viewer's take-on status. */
    private ObjectNode topic(Challenge ch, User viewer) {
        List<Post> posts = postsOf(ch);
        int passed = (int) posts.stream().filter(p -> p.passed).count();
        boolean taken = viewer != null && posts.stream().anyMatch(p -> p.userId.equals(viewer.id));
        ObjectNode n = obj().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover)).put("intro", ch.intro)
                .put("challengeType", "normal").put("candidateCount", passed).put("uncandidateCount", posts.size() - passed)
                .put("candidatePoint", ch.candidatePoint).put("canTakeOnMultiple", ch.canTakeOnMultiple)
                .put("isCopyrightRequired", ch.copyrightRequired).put("takeOnType", ch.takeOnType).put("hasEnded", false).put("hasStopped", false);
        n.putObject("challengeLabel").put("name", "主题").put("candidateLabel", "通关");
        n.putObject("takeOnStatus").put("type", taken ? "has-taken-on" : "not-taken-on");
        Circle c = s.circles.get(ch.circleId);
        n.putObject("category").put("id", Integer.parseInt(c.id)).put("title", c.title).put("icon", url(c.icon));
        if (ch.ruleVideo.isEmpty()) n.putNull("ruleCover");
        else n.putObject("ruleCover").put("type", "video").put("url", url(ch.ruleVideo)).put("coverUrl", url(ch.cover));
        n.put("beginTime", ch.beginTime).put("requireMentionGame", ch.requireMentionGame).put("hasReminded", false);
        ArrayNode prizes = n.putArray("prizes");
        for (Store.Prize p : ch.prizes) prizes.addObject().put("id", p.id).put("title", p.title).put("cover", url(p.cover))
                .put("isVisualPrize", p.isVisualPrize).put("prizeCount", p.prizeCount).put("rankRangeLabel", p.rankRangeLabel);
        return n;
    }

    private int heat(Challenge ch) {
        return postsOf(ch).stream().mapToInt(this::heat).sum();
    }

    private ObjectNode item(Challenge ch) {
        Circle c = s.circles.get(ch.circleId);
        return obj().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover)).put("categoryId", c.id)
                .put("categoryTitle", c.title).put("candidatePoint", ch.candidatePoint);
    }

    /** ChallengeHotDiscussion: challenges with posts, hottest (likes and replies of their posts) first. */
    private ArrayNode hotDiscussion() {
        List<Challenge> list = s.challenges.values().stream().filter(ch -> !postsOf(ch).isEmpty()).collect(Collectors.toList());
        list.sort(Comparator.comparingInt((Challenge ch) -> heat(ch)).reversed());
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Challenge ch : list) a.add(item(ch).put("feedCount", postsOf(ch).size()));
        return a;
    }

    /** ChallengeHighPoint: challenges (and those about to begin) by the points a passed post earns, highest first. */
    private ArrayNode highPoint() {
        List<Challenge> list = new ArrayList<>(s.challenges.values());
        list.addAll(s.trailers.values());
        list.sort(Comparator.comparingInt((Challenge ch) -> ch.candidatePoint).reversed());
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Challenge ch : list) a.add(item(ch));
        return a;
    }

    private static ObjectNode obj() {
        return StandInServer.JSON.createObjectNode();
    }

    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }
}
