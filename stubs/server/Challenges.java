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
import server.Store.Post;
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
                r -> posts(r, challengeOr404(r.vars[0]), p -> p.candidate));
    }

    private Challenge challengeOr404(String id) throws Fail {
        Challenge ch = s.challenges.get(id);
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
        int passed = (int) posts.stream().filter(p -> p.candidate).count();
        boolean taken = viewer != null && posts.stream().anyMatch(p -> p.userId.equals(viewer.id));
        ObjectNode n = obj().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover)).put("intro", ch.intro)
                .put("challengeType", "normal").put("candidateCount", passed).put("uncandidateCount", posts.size() - passed)
                .put("candidatePoint", ch.candidatePoint).put("canTakeOnMultiple", true).put("isCopyrightRequired", false)
                .put("takeOnType", "take-on-no-limit").put("hasEnded", false).put("hasStopped", false);
        n.putObject("challengeLabel").put("name", "主题").put("candidateLabel", "通关");
        n.putObject("takeOnStatus").put("type", taken ? "has-taken-on" : "not-taken-on");
        Circle c = s.circles.get(ch.circleId);
        n.putObject("category").put("id", Integer.parseInt(c.id)).put("title", c.title).put("icon", url(c.icon));
        n.putNull("ruleCover");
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

    /** ChallengeHighPoint: challenges by the points a passed post earns, highest first. */
    private ArrayNode highPoint() {
        List<Challenge> list = new ArrayList<>(s.challenges.values());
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
