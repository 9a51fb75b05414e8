// Stand-in for the app's backend, achievements: the badges a user has earned, computed from the in-memory Store
// (check-in streak, a filled profile, received likes, own posts); a badge newly earned is unread until fetched.
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.StandInServer.Req;
import server.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Achievements {

    /** A badge: code, type (2 = has levels), name, group label, the counts its levels need. */
    private static final class Badge {
        final long code;
        final int type;
        final String name, label, rule;
        final int[] limits;

        Badge(long code, int type, String name, String label, String rule, int... limits) {
            this.code = code;
            this.type = type;
            this.name = name;
            this.label = label;
            this.rule = rule;
            this.limits = limits;
        }
    }

    private static final List<Badge> BADGES = List.of(
            new Badge(1, 2, "签到达人", "日常", "连续签到%d天", 1, 7, 30),
            new Badge(2, 1, "资料达人", "日常", "完善个人资料", 1),
            new Badge(3, 2, "人气之星", "社区", "动态累计获得%d个赞", 1, 10, 50),
            new Badge(4, 1, "创作新人", "社区", "发布第%d条动态", 1));

    private final StandInServer server;
    private final Store s;
    private final App app;

    Achievements(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        server.on("GET", "/api/v2/user/achievements", r -> {
            User me = app.need(r);
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.set("user", app.user(me, me));
            Map<String, ArrayNode> groups = new LinkedHashMap<>();
            for (Badge b : BADGES) {
                groups.computeIfAbsent(b.label, k -> StandInServer.JSON.createArrayNode()).add(badge(s, me, b, true));
            }
            ArrayNode list = data.putArray("groups");
            groups.forEach((label, items) -> list.addObject().put("label", label).set("achievements", items));
            return App.ok(data);
        });
        server.on("GET", "/api/v2/users/{userId}/achievements", r -> {
            User u = app.userOr404(r.vars[0]);
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.set("user", app.user(u, s.viewer(r)));
            data.set("achievements", medals(s, u));
            return App.ok(data);
        });
        server.on("GET", "/api/v2/user/achievements/unread", this::unread);
    }

    /** Newly earned badges of the signed-in user, each given once. */
    private com.fasterxml.jackson.databind.JsonNode unread(Req r) throws StandInServer.Fail {
        User me = app.need(r);
        sync(s, me);
        ArrayNode list = StandInServer.JSON.createArrayNode();
        List<String> keys = s.unreadAchievements.getOrDefault(me.id, new ArrayList<>());
        for (String key : keys) {
            String[] k = key.split(":");
            Badge b = BADGES.get(Integer.parseInt(k[0]) - 1);
            int level = Integer.parseInt(k[1]);
            ObjectNode n = level(s, me, b, level);
            n.put("describe", String.format(b.rule, b.limits[level - 1])).put("ruleLimit", b.limits[level - 1]);
            list.add(n);
        }
        s.unreadAchievements.remove(me.id);
        return App.ok(list);
    }

    /** The badges [u] holds (highest level of each), for user info and others' achievement pages. */
    static ArrayNode medals(Store s, User u) {
        sync(s, u);
        ArrayNode list = StandInServer.JSON.createArrayNode();
        for (Badge b : BADGES) if (reached(s, u, b) > 0) list.add(badge(s, u, b, false));
        return list;
    }

    /** A badge at the user's current level (or its first level, not earned), with every level as details. */
    private static ObjectNode badge(Store s, User u, Badge b, boolean details) {
        int current = Math.max(1, reached(s, u, b));
        ObjectNode n = level(s, u, b, current).put("isCurrent", true);
        if (details && b.type == 2) {
            ArrayNode d = n.putArray("details");
            for (int l = 1; l <= b.limits.length; l++) d.add(level(s, u, b, l).put("isCurrent", l == current));
        }
        return n;
    }

    private static ObjectNode level(Store s, User u, Badge b, int level) {
        Long time = earned(s, u).get(b.code + ":" + level);
        int limit = b.limits[level - 1];
        int done = Math.min(progress(s, u, b), limit);
        long rank = 0;
        if (time != null) for (Map<String, Long> m : s.achievements.values()) {
            Long t = m.get(b.code + ":" + level);
            if (t != null && t <= time) rank++;
        }
        int holders = 0;
        for (Map<String, Long> m : s.achievements.values()) if (m.containsKey(b.code + ":" + level)) holders++;
        double exceed = time == null ? 0 : 100.0 * (s.users.size() - holders) / s.users.size();
        return StandInServer.JSON.createObjectNode().put("achCode", b.code).put("type", b.type).put("name", b.name)
                .put("achLevel", level).put("icon", "").put("rule", String.format(b.rule, limit))
                .put("activeTime", time == null ? 0 : time).put("achRank", rank).put("achRankExceedPercent", exceed)
                .put("toFinishCountText", time == null ? "还差" + (limit - done) + "次" : "")
                .put("limitCount", limit).put("finishedCount", done).put("dayLimit", 0).put("todayFinishedCount", 0);
    }

    /** The count a badge measures, from the Store. */
    private static int progress(Store s, User u, Badge b) {
        switch ((int) b.code) {
            case 1:
                return u.checkInDay >= Store.today() - 1 ? u.days : 0;
            case 2:
                return u.filled ? 1 : 0;
            case 3:
                int likes = 0;
                for (Store.Post p : s.livePosts()) if (p.userId.equals(u.id)) likes += Store.set(s.likes, p.id).size();
                return likes;
            default:
                return (int) s.livePosts().stream().filter(p -> p.userId.equals(u.id)).count();
        }
    }

    /** The highest level of [b] that [u] has earned, 0 for none. */
    private static int reached(Store s, User u, Badge b) {
        int level = 0;
        for (int l = 1; l <= b.limits.length; l++) if (earned(s, u).containsKey(b.code + ":" + l)) level = l;
        return level;
    }

    private static Map<String, Long> earned(Store s, User u) {
        return s.achievements.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    /** Records the levels [u] has newly reached; those reached after the user's first look are unread. */
    private static void sync(Store s, User u) {
        boolean first = !s.achievements.containsKey(u.id);
        Map<String, Long> earned = earned(s, u);
        for (Badge b : BADGES) {
            int count = progress(s, u, b);
            for (int l = 1; l <= b.limits.length; l++) {
                String key = b.code + ":" + l;
                if (count >= b.limits[l - 1] && !earned.containsKey(key)) {
                    earned.put(key, Store.now());
                    if (!first) s.unreadAchievements.computeIfAbsent(u.id, k -> new ArrayList<>()).add(key);
                }
            }
        }
    }
}
