// Stand-in for the circle page's endpoints (CircleApi): a circle's home (header, subscription, counts), its
// pinned items, banners, filter menus (special tags), handpicked content, challenges, lives and the welcome
// shown on a first subscription. Computed from the Store; the circle's posts are App's circlePosts.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Challenge;
import server.Store.Circle;
import server.Store.Mix;
import server.Store.SpecialTag;
import server.Store.User;

final class Circles {

    private final StandInServer server;
    private final Store s;
    private final Challenges mixes;

    Circles(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.mixes = new Challenges(server);
    }

    void register() {
        StandInServer v = server;
        // the circles that have mixes (before {circleId}, which would take this path for a circle id)
        v.on("GET", "/api/v2/circles/list-circle-has-collection", r -> {
            ArrayNode a = StandInServer.JSON.createArrayNode();
            for (Circle c : s.circles.values()) {
                if (!mixesOf(c.id).isEmpty()) a.addObject().put("id", c.id).put("title", c.title).put("icon", url(c.icon));
            }
            return App.ok(a);
        });
        // the circles one can publish to, those whose title holds the keyword
        v.on("GET", "/api/v2/circles/avaliable-publish", r -> {
            User viewer = s.viewer(r);
            String keyword = r.p("keyword", "");
            List<Circle> list = s.circles.values().stream().filter(c -> c.title.contains(keyword)).collect(Collectors.toList());
            return App.ok(App.page(list, r, c -> obj().put("id", c.id).put("icon", url(c.icon)).put("title", c.title)
                    .put("challengeCount", challengesOf(c).size())
                    .put("hasSubscribed", viewer != null && Store.set(s.subs, viewer.id).contains(c.id))));
        });
        v.on("GET", "/api/v2/circles/{circleId}", r -> App.ok(home(circleOr404(r.vars[0]), s.viewer(r))));
        v.on("GET", "/api/v2/circles/{circleId}/pinned", r -> App.ok(pinned(circleOr404(r.vars[0]))));
        v.on("GET", "/api/v2/circles/{circleId}/banners", r -> App.ok(banners(circleOr404(r.vars[0]))));
        v.on("GET", "/api/v2/circles/{circleId}/filter-tab", r -> App.ok(filterMenu(circleOr404(r.vars[0]))));
        v.on("GET", "/api/v2/circles/{circleId}/challenge-filter-tab", r -> App.ok(filterMenu(circleOr404(r.vars[0]))));
        v.on("GET", "/api/v2/challenge-categories/{circleId}/awesome-content", r -> App.ok(handpick(circleOr404(r.vars[0]))));
        v.on("GET", "/api/v2/challenges", this::challenges);
        v.on("GET", "/api/v2/circles/{circleId}/lives", r -> {
            circleOr404(r.vars[0]);
            ObjectNode page = obj();
            page.putObject("pageInfo").put("endCursor", "").put("hasNextPage", false);
            page.putArray("listData");
            return App.ok(page);
        });
        v.on("POST", "/api/v2/circles/{circleId}/welcome", r -> App.ok(welcome(circleOr404(r.vars[0]))));
        // mixes (合辑): a circle's, everyone's, and the circles that have any
        v.on("GET", "/api/v2/circles/{circleId}/collections", r -> App.ok(mixPage(mixesOf(circleOr404(r.vars[0]).id), r)));
        v.on("GET", "/api/v2/collections", r -> App.ok(mixPage(mixesOf(null), r)));
    }

    private static ObjectNode obj() {
        return StandInServer.JSON.createObjectNode();
    }

    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }

    private Circle circleOr404(String id) throws Fail {
        Circle c = s.circles.get(id);
        if (c == null) throw new Fail(404, "圈子不存在");
        return c;
    }

    private List<Challenge> challengesOf(Circle c) {
        return s.challenges.values().stream().filter(ch -> ch.circleId.equals(c.id)).collect(Collectors.toList());
    }

    /** The mixes of a circle (all circles' for null), newest first. */
    private List<Mix> mixesOf(String circleId) {
        List<Mix> list = s.mixes.values().stream().filter(m -> circleId == null || m.circleId.equals(circleId))
                .collect(Collectors.toList());
        list.sort(java.util.Comparator.comparingLong((Mix m) -> m.time).reversed());
        return list;
    }

    private ObjectNode mixPage(List<Mix> list, Req r) {
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
        ObjectNode page = obj().put("totalNum", list.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode data = page.putArray("listData");
        for (Mix m : list.subList(from, to)) data.add(mixes.feedMix(m));
        return page;
    }

    private List<SpecialTag> tagsOf(Circle c) {
        return s.specialTags.values().stream().filter(t -> t.circleId.equals(c.id)).collect(Collectors.toList());
    }

    private JsonNode home(Circle c, User viewer) {
        boolean in = viewer != null && Store.set(s.subs, viewer.id).contains(c.id);
        ObjectNode n = obj().put("hasNewRecommendCollection", false);
        n.putObject("challengeCategory").put("id", c.id).put("icon", url(c.icon)).put("title", c.title)
                .put("subscribedCount", s.subscribers(c.id)).put("subscriberTitle", c.subscriberTitle).put("hasSubscribed", in)
                .put("challengeCount", challengesOf(c).size())
                .put("postCount", s.livePosts().stream().filter(p -> p.circleId.equals(c.id)).count())
                .put("challengePostCount", s.livePosts().stream().filter(p -> p.circleId.equals(c.id) && p.challengeId != null && !p.challengeId.isEmpty()).count())
                .put("banner", url(c.cover))
                .put("collectionCount", mixesOf(c.id).size()).put("needWelcome", false);
        n.set("pinned", pinned(c));
        n.putArray("recommendCollections");
        return n;
    }

    /** The circle's top challenges, pinned above its posts. */
    private ArrayNode pinned(Circle c) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Challenge ch : challengesOf(c)) {
            if (ch.top) a.addObject().put("id", ch.id).put("title", ch.title).put("type", "challenge");
        }
        return a;
    }

    /** Banners placed on this circle's page ("circle:<id>"), each opening a challenge of the circle. */
    private ArrayNode banners(Circle c) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (Store.Banner b : s.banners) {
            if (("circle:" + c.id).equals(b.place)) {
                a.addObject().put("resourceId", b.id).put("title", b.title).put("circleBanner", url(b.source))
                        .put("jumpType", "challenge".equals(b.type) ? "3" : "1").put("url", b.url);
            }
        }
        return a;
    }

    private ObjectNode tag(SpecialTag t) {
        return obj().put("id", t.id).put("title", t.title);
    }

    /** The filter menu: hot special tags and the single level of all the circle's special tags. */
    private JsonNode filterMenu(Circle c) {
        List<SpecialTag> tags = tagsOf(c);
        ObjectNode n = obj();
        ArrayNode hot = n.putArray("hotSpecialTags");
        ArrayNode single = n.putArray("specialTagsSingle");
        for (SpecialTag t : tags) {
            if (t.hot) hot.add(tag(t));
            single.add(tag(t));
        }
        n.putArray("specialTagsGroup");
        return n;
    }

    private JsonNode handpick(Circle c) {
        ObjectNode n = obj();
        n.putObject("collectionInfo").put("collectionCount", mixesOf(c.id).size()).put("cover", url(c.cover));
        n.putArray("contentSections");
        return n;
    }

    /** The challenges of a circle (categoryId), newest first, optionally of one special tag. */
    private JsonNode challenges(Req r) {
        String circleId = r.p("categoryId", "");
        List<Challenge> list = s.challenges.values().stream().filter(ch -> circleId.isEmpty() || ch.circleId.equals(circleId))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        int no = Math.max(1, r.i("pageNo", 1)), size = Math.max(1, Math.min(100, r.i("pageSize", 20)));
        int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
        ObjectNode page = obj().put("totalNum", list.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode data = page.putArray("listData");
        for (Challenge ch : list.subList(from, to)) {
            long posts = s.livePosts().stream().filter(p -> ch.id.equals(p.challengeId)).count();
            long passed = s.livePosts().stream().filter(p -> ch.id.equals(p.challengeId) && p.passed).count();
            ObjectNode item = data.addObject().put("id", ch.id).put("title", ch.title).put("cover", url(ch.cover))
                    .put("challengeType", "typical").put("challengeTypeLabel", "").put("candidateCount", passed)
                    .put("challengePostCount", posts).put("candidatePoint", ch.candidatePoint);
            item.putArray("specialTags");
        }
        return App.ok(page);
    }

    private JsonNode welcome(Circle c) {
        ObjectNode n = obj().put("convention", "欢迎来到" + c.title + "圈，友善交流，分享你的精彩。");
        n.putArray("kols");
        return n;
    }
}
