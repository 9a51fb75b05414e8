// Stand-in for the publish endpoints of the app's backend (CircleApi / ChallengeApi create-form and parse-link,
// ImageUploadApi, VideoApi): what the publish screen loads, the uploads it makes before creating a post.
// Creating the post itself is App's create endpoint, which takes the uploaded images through addMedia.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Challenge;
import server.Store.Circle;
import server.Store.Mood;
import server.Store.Post;
import server.Store.SpecialTag;

final class Publishing {

    private static final int NOT_SIGNED_IN = 401, BAD_REQUEST = 400, NOT_FOUND = 404;
    private static final Pattern FILE_NAME = Pattern.compile("name=\"images\\[\\]\"; filename=\"([^\"]*)\"");

    private final StandInServer server;
    private final Store s;

    Publishing(StandInServer server) {
        this.server = server;
        this.s = server.store;
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/circles/{circleId}/challenge-posts/create-form", r -> {
            need(r);
            Circle c = s.circles.get(r.vars[0]);
            if (c == null) throw new Fail(NOT_FOUND, "圈子不存在");
            return App.ok(createForm(c, null));
        });
        v.on("GET", "/api/v2/challenges/{challengeId}/challenge-posts/create-form", r -> {
            need(r);
            Challenge ch = s.challenges.get(r.vars[0]);
            if (ch == null) throw new Fail(NOT_FOUND, "挑战不存在");
            return App.ok(createForm(s.circles.get(ch.circleId), ch));
        });
        v.on("GET", "/api/v2/circles/{circleId}/groups", this::themes);
        v.on("GET", "/api/v2/circles/{circleId}/filter-tab-all", this::specialTags);
        // the special-tag chooser: a circle's (or a challenge's circle's) tag categories, its tags in one, a search
        v.on("GET", "/api/v2/circles/{circleId}/special-tag-categories", r -> App.ok(tagCategories(circleOf(r, false))));
        v.on("GET", "/api/v2/challenges/{challengeId}/special-tag-categories", r -> App.ok(tagCategories(circleOf(r, true))));
        v.on("GET", "/api/v2/circles/{circleId}/special-tags", r -> tagPage(r, circleOf(r, false), r.p("specialTagsCategoryId"), null));
        v.on("GET", "/api/v2/challenges/{challengeId}/special-tags", r -> tagPage(r, circleOf(r, true), r.p("specialTagsCategoryId"), null));
        v.on("GET", "/api/v2/circles/{circleId}/special-tags/search", r -> tagPage(r, circleOf(r, false), null, r.p("keyword", "")));
        v.on("GET", "/api/v2/challenges/{challengeId}/special-tags/search", r -> tagPage(r, circleOf(r, true), null, r.p("keyword", "")));
        v.on("POST", "/api/v2/images/multi-upload", this::uploadImages);
        v.on("POST", "/api/v2/challenge-posts/parse-link", this::parseLink);
        v.on("POST", "/api/v2/videos/multi-token", this::videoTokens);
        v.on("POST", "/api/v2/videos/multi-transcoding", this::transcode);
        v.on("GET", "/api/v2/challenges/{challengeId}/challenge-posts/moods", this::successMoods);
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/update-mood", this::updateMood);
        v.on("GET", "/api/v2/statistics", r -> {
            need(r);
            return App.ok(obj().put("totalVistors", s.livePosts().stream().map(p -> p.userId).distinct().count())
                    .put("totalUsers", s.users.size()));
        });
    }

    /** The moods offered after publishing: a challenge's (or, for a post without one, its circle's). */
    private JsonNode successMoods(Req r) throws Fail {
        need(r);
        if (!s.challenges.containsKey(r.vars[0]) && !s.circles.containsKey(r.vars[0])) throw new Fail(NOT_FOUND, "挑战不存在");
        ArrayNode moods = StandInServer.JSON.createArrayNode();
        for (Mood m : s.moods.values()) moods.addObject().put("id", m.id).put("title", m.title).put("icon", url(m.icon));
        return App.ok(moods);
    }

    /** Sets the mood of the viewer's own post. */
    private JsonNode updateMood(Req r) throws Fail {
        Store.User me = need(r);
        Post p = s.posts.get(r.vars[0]);
        if (p == null || p.removed) throw new Fail(NOT_FOUND, "帖子不存在");
        if (!me.id.equals(p.userId)) throw new Fail(BAD_REQUEST, "只能修改自己的帖子");
        String moodId = r.p("moodId");
        if (moodId == null || !s.moods.containsKey(moodId)) throw new Fail(BAD_REQUEST, "心情不存在");
        p.moodId = moodId;
        return App.ok(null);
    }

    private Store.User need(Req r) throws Fail {
        Store.User me = s.viewer(r);
        if (me == null) throw new Fail(NOT_SIGNED_IN, "请先登录");
        return me;
    }

    private static ObjectNode obj() {
        return StandInServer.JSON.createObjectNode();
    }

    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? server.baseUrl() + path.substring(1) : path;
    }

    private ObjectNode challenge(Challenge ch) {
        return obj().put("id", ch.id).put("title", ch.title).put("isTop", ch.top).put("hasStarted", true)
                .put("canTakeOnMultiple", ch.canTakeOnMultiple).put("isCopyrightRequired", ch.copyrightRequired)
                .put("requireMentionGame", false).put("takeOnType", ch.takeOnType);
    }

    /** PublishCreateInfoModel: the circle, its moods and challenges, and the chosen challenge if any. */
    private ObjectNode createForm(Circle c, Challenge chosen) {
        ObjectNode n = obj();
        n.putObject("circle").put("id", c.id).put("title", c.title).put("icon", url(c.icon));
        ArrayNode moods = n.putArray("moods");
        for (Mood m : s.moods.values()) moods.addObject().put("id", m.id).put("title", m.title).put("icon", url(m.icon));
        List<Challenge> inCircle = new ArrayList<>();
        for (Challenge ch : s.challenges.values()) if (c.id.equals(ch.circleId)) inCircle.add(ch);
        ArrayNode recommended = n.putArray("recommendChallenges");
        for (Challenge ch : inCircle.subList(0, Math.min(3, inCircle.size()))) recommended.add(challenge(ch));
        n.put("challengeCount", inCircle.size());
        if (chosen != null) n.set("challenge", challenge(chosen));
        ArrayNode tags = n.putArray("recommendSpecialTags");
        int count = 0;
        for (SpecialTag t : s.specialTags.values()) {
            if (!c.id.equals(t.circleId)) continue;
            if (count++ < 3) tags.addObject().put("id", t.id).put("title", t.title);
        }
        n.put("specialTagCount", count);
        return n;
    }

    /** ChooseThemeModel: the challenges of a circle the user took part in, and the others recommended. */
    private JsonNode themes(Req r) throws Fail {
        Store.User me = need(r);
        Circle c = s.circles.get(r.vars[0]);
        if (c == null) throw new Fail(NOT_FOUND, "圈子不存在");
        ObjectNode n = obj();
        ObjectNode hot = n.putObject("hot");
        ArrayNode taken = hot.putArray("takeOnChallenges"), recommended = hot.putArray("recommendChallenges");
        for (Challenge ch : s.challenges.values()) {
            if (!c.id.equals(ch.circleId)) continue;
            boolean joined = s.livePosts().stream().anyMatch(p -> ch.id.equals(p.challengeId) && me.id.equals(p.userId));
            (joined ? taken : recommended).add(challenge(ch).put("cover", url(ch.cover)));
        }
        n.putArray("groups");
        return App.ok(n);
    }

    /** FilterMenu: the circle's special tags by category (the first three also as the hot ones). */
    private JsonNode specialTags(Req r) throws Fail {
        Circle c = s.circles.get(r.vars[0]);
        if (c == null) throw new Fail(NOT_FOUND, "圈子不存在");
        ObjectNode n = obj();
        ArrayNode hot = n.putArray("hotSpecialTags"), groups = n.putArray("specialTagsGroup");
        java.util.Map<String, ArrayNode> byCategory = new java.util.LinkedHashMap<>();
        for (SpecialTag t : s.specialTags.values()) {
            if (!c.id.equals(t.circleId)) continue;
            ArrayNode tags = byCategory.get(t.categoryId);
            if (tags == null) {
                ObjectNode g = groups.addObject();
                g.putObject("category").put("id", t.categoryId).put("title", t.category);
                tags = g.putArray("specialTags");
                byCategory.put(t.categoryId, tags);
            }
            tags.addObject().put("id", t.id).put("title", t.title);
            if (hot.size() < 3) hot.addObject().put("id", t.id).put("title", t.title);
        }
        return App.ok(n);
    }

    /** The circle of the path's circle id, or of its challenge id. */
    private Circle circleOf(Req r, boolean byChallenge) throws Fail {
        String id = r.vars[0];
        if (byChallenge) {
            Challenge ch = s.challenges.get(id);
            if (ch == null) throw new Fail(NOT_FOUND, "挑战不存在");
            id = ch.circleId;
        }
        Circle c = s.circles.get(id);
        if (c == null) throw new Fail(NOT_FOUND, "圈子不存在");
        return c;
    }

    /** The categories of the circle's special tags, in the order they first appear. */
    private ArrayNode tagCategories(Circle c) {
        ArrayNode a = StandInServer.JSON.createArrayNode();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (SpecialTag t : s.specialTags.values()) {
            if (c.id.equals(t.circleId) && seen.add(t.categoryId)) a.addObject().put("id", t.categoryId).put("title", t.category);
        }
        return a;
    }

    /** A page of the circle's special tags: those of a category (all for null), or whose title holds the keyword. */
    private JsonNode tagPage(Req r, Circle c, String categoryId, String keyword) {
        List<SpecialTag> list = new ArrayList<>();
        for (SpecialTag t : s.specialTags.values()) {
            if (!c.id.equals(t.circleId)) continue;
            if (categoryId != null && !categoryId.equals(t.categoryId)) continue;
            if (keyword != null && !t.title.contains(keyword)) continue;
            list.add(t);
        }
        return App.ok(App.page(list, r, t -> obj().put("id", t.id).put("title", t.title)));
    }

    /** images[] parts of a multipart body: each file is kept under a new numeric id. */
    private JsonNode uploadImages(Req r) throws Fail {
        need(r);
        ArrayNode a = StandInServer.JSON.createArrayNode();
        Matcher m = FILE_NAME.matcher(r.body);
        while (m.find()) {
            String id = s.newId();
            String path = "/uploads/" + id + "/" + m.group(1);
            s.uploads.put(id, path);
            a.addObject().put("id", id).put("url", url(path));
        }
        if (a.size() == 0) throw new Fail(BAD_REQUEST, "没有图片");
        return App.ok(a);
    }

    /**
     * The page title of a link can't be fetched here: its host stands for it. A malformed link, or one on a
     * reserved name that never resolves (RFC 2606: .invalid, .test, .example, .localhost), fails.
     */
    private JsonNode parseLink(Req r) throws Fail {
        String link = r.p("url", "").trim();
        String host;
        try {
            URI uri = new URI(link);
            host = uri.getHost();
            if (host == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || !host.contains(".")
                    || host.matches(".*\\.(invalid|test|example|localhost)")) {
                throw new IllegalArgumentException(link);
            }
        } catch (Exception e) {
            throw new Fail(BAD_REQUEST, "链接解析失败");
        }
        return App.ok(obj().put("linkTitle", host).put("linkImagePath", ""));
    }

    /** An upload token for each video (params: [{fileName,title}]). */
    private JsonNode videoTokens(Req r) throws Exception {
        need(r);
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (JsonNode param : StandInServer.JSON.readTree(r.p("params", "[]"))) {
            String id = s.newId();
            s.videos.put(id, "");
            a.addObject().put("videoId", id).put("uploadToken", "token-" + id + "-" + param.path("fileName").asText());
        }
        return App.ok(a);
    }

    /** Records the uploaded file of each video (params: [{fileId,videoId,videoUrl}]). */
    private JsonNode transcode(Req r) throws Exception {
        need(r);
        ArrayNode a = StandInServer.JSON.createArrayNode();
        for (JsonNode param : StandInServer.JSON.readTree(r.p("params", "[]"))) {
            String id = param.path("videoId").asText();
            if (!s.videos.containsKey(id)) throw new Fail(NOT_FOUND, "视频不存在");
            s.videos.put(id, param.path("videoUrl").asText());
            a.addObject().put("id", Integer.parseInt(id));
        }
        return App.ok(a);
    }

    /** A challenge that can be joined once refuses a second post of the same user. */
    static void joinOnce(Store s, Challenge ch, Store.User me) throws Fail {
        if (me != null && !ch.canTakeOnMultiple && s.livePosts().stream()
                .anyMatch(p -> ch.id.equals(p.challengeId) && me.id.equals(p.userId))) {
            throw new Fail(BAD_REQUEST, "该主题限参加一次，你已参加过");
        }
    }

    /** The images of a post's contentJson blocks ({"type":"image","data":{"id":N}}), from the uploads. */
    static void addMedia(Store s, Post p, JsonNode blocks) {
        for (JsonNode b : blocks) {
            if (!"image".equals(b.path("type").asText())) continue;
            String path = s.uploads.get(b.path("data").path("id").asText());
            if (path != null) p.images.add(path);
        }
    }
}
