// Stand-in for the app's unreachable backend: search (SearchApi: hot searches, suggestions, posts, challenges,
// collections, users) and the official notices (NotificationApi), each answer computed from the in-memory Store.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Challenge;
import server.Store.Circle;
import server.Store.Official;
import server.Store.Post;
import server.Store.User;

final class Search {

    private final StandInServer server;
    private final Store s;
    private final App app;

    Search(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/search/hot-words/all", this::hots);
        v.on("GET", "/api/v2/search/hot-words/suggestion", this::suggestions);
        v.on("GET", "/api/v2/search/posts", r -> App.ok(page(s.livePosts().stream()
                .filter(p -> inCircle(r, p.circleId) && (matches(r, p.title) || matches(r, p.content)))
                .collect(Collectors.toList()), r, p -> app.feed(p, s.viewer(r)))));
        v.on("GET", "/api/v2/search/challenges/new", r -> App.ok(page(s.challenges.values().stream()
                .filter(ch -> inCircle(r, ch.circleId) && matches(r, ch.title)).collect(Collectors.toList()), r,
                ch -> item(ch.id, ch.title, ch.cover, ch.circleId))));
        v.on("GET", "/api/v2/search/collections", r -> App.ok(page(s.mixes.values().stream()
                .filter(m -> inCircle(r, m.circleId) && (matches(r, m.title) || matches(r, m.subtitle))).collect(Collectors.toList()), r,
                m -> item(m.id, m.title, m.cover, m.circleId))));
        v.on("GET", "/api/v2/search/users", r -> App.ok(page(s.users.values().stream()
                .filter(u -> matches(r, u.nickname) || matches(r, u.intro)).collect(Collectors.toList()), r, u -> app.user(u, s.viewer(r)))));
        v.on("GET", "/api/v2/notifications/official", this::officials);
        v.on("GET", "/api/v2/notifications/official/first", r -> {
            User me = need(r);
            List<Official> list = newestFirst();
            return App.ok(list.isEmpty() ? null : official(list.get(0), me));
        });
    }

    /** Official notices the user hasn't seen: newer than the last time they opened the official list. */
    static int officialUnread(Store s, User me) {
        long seen = s.officialSeenAt.getOrDefault(me.id, 0L);
        return (int) s.officials.stream().filter(o -> o.time > seen).count();
    }

    private User need(Req r) throws Fail {
        User me = s.viewer(r);
        if (me == null) throw new Fail(401, "请先登录");
        return me;
    }

    private static String keyword(Req r) {
        return r.p("search", "").replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static boolean matches(Req r, String text) {
        String k = keyword(r);
        return !k.isEmpty() && text != null && text.toLowerCase(Locale.ROOT).contains(k);
    }

    private static boolean inCircle(Req r, String circleId) {
        String c = r.p("circleId");
        return c == null || c.isEmpty() || c.equals(circleId);
    }

    private static <T> ObjectNode page(List<T> items, Req r, Function<T, JsonNode> f) {
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(items.size(), (no - 1) * size), to = Math.min(items.size(), from + size);
        ObjectNode n = StandInServer.JSON.createObjectNode().put("totalNum", items.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode a = n.putArray("listData");
        for (T t : items.subList(from, to)) a.add(f.apply(t));
        return n;
    }

    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }

    /** SearchChallengeMix: a challenge or a mix as the search tabs list it. */
    private ObjectNode item(String id, String title, String cover, String circleId) {
        ObjectNode n = StandInServer.JSON.createObjectNode().put("id", id).put("title", title).put("cover", url(cover));
        Circle c = s.circles.get(circleId);
        if (c != null) n.putObject("circle").put("id", c.id).put("title", c.title).put("icon", url(c.icon));
        n.putArray("specialTags");
        return n;
    }

    /** Hot searches: official tags first (the most subscribed circles, or in a circle its challenges), then the hot words. */
    private JsonNode hots(Req r) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        String circleId = r.p("circleId");
        if (circleId == null || circleId.isEmpty()) {
            List<Circle> circles = new ArrayList<>(s.circles.values());
            circles.sort(Comparator.comparingInt((Circle c) -> s.subscribers(c.id)).reversed());
            for (Circle c : circles.subList(0, Math.min(3, circles.size()))) hot(a, c.title, 1, true).putObject("extraData").put("resourceId", c.id);
        } else {
            for (Challenge ch : s.challenges.values()) {
                if (ch.circleId.equals(circleId)) hot(a, ch.title, 4, true).putObject("extraData").put("resourceId", ch.id);
            }
        }
        for (String w : s.hotWords) hot(a, w, 0, false);
        return App.ok(a);
    }

    private static ObjectNode hot(ArrayNode a, String content, int jumpType, boolean official) {
        return a.addObject().put("content", content).put("jumpType", jumpType).put("isOfficial", official);
    }

    /** Suggestions: titles, circle and challenge names, nicknames and hot words that hold the typed text. */
    private JsonNode suggestions(Req r) {
        Set<String> out = new LinkedHashSet<>();
        List<String> words = new ArrayList<>(s.hotWords);
        for (Circle c : s.circles.values()) words.add(c.title);
        for (Challenge ch : s.challenges.values()) if (inCircle(r, ch.circleId)) words.add(ch.title);
        for (Post p : s.livePosts()) if (inCircle(r, p.circleId)) words.add(p.title);
        for (User u : s.users.values()) words.add(u.nickname);
        for (String w : words) if (matches(r, w) && out.size() < 10) out.add(w);
        return App.ok(page(new ArrayList<>(out), r, w -> StandInServer.JSON.createObjectNode().put("content", w)));
    }

    private List<Official> newestFirst() {
        List<Official> list = new ArrayList<>(s.officials);
        list.sort(Comparator.comparingLong((Official o) -> o.time).reversed());
        return list;
    }

    /** The official notices, newest first; opening the first page marks them read. */
    private JsonNode officials(Req r) throws Fail {
        User me = need(r);
        ObjectNode page = page(newestFirst(), r, o -> official(o, me));
        if (r.i("pageNo", 1) <= 1) s.officialSeenAt.put(me.id, Store.now());
        return App.ok(page);
    }

    private ObjectNode official(Official o, User me) {
        ObjectNode n = StandInServer.JSON.createObjectNode().put("id", Long.parseLong(o.id)).put("type", 1001)
                .put("message", o.content).put("createTime", o.time)
                .put("hasRead", o.time <= s.officialSeenAt.getOrDefault(me.id, 0L));
        n.putObject("official").put("title", o.title).put("icon", url(o.icon)).put("url", o.url);
        return n;
    }
}
