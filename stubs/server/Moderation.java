// Stand-in for the app's backend, moderation (特殊权限): the posts awaiting review and the latest replies, and a
// moderator's actions on them (remove a post or reply with a reason, ban / unban, mute / unmute a user for some
// hours, pass or recommend a post), each done on the in-memory Store. Only users marked "operator" may act.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Post;
import server.Store.Reply;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Moderation {

    private static final int FORBIDDEN = 403, NOT_FOUND = 404;

    private final StandInServer server;
    private final Store s;
    private final App app;

    Moderation(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/operation/circles", r -> {
            moderator(r);
            ArrayNode a = StandInServer.JSON.createArrayNode();
            for (Store.Circle c : s.circles.values()) a.addObject().put("id", c.id).put("title", c.title).put("icon", c.icon);
            return App.ok(a);
        });
        v.on("GET", "/api/v2/operation/circles/challenge-posts/require-candidate", r -> {
            User me = moderator(r);
            String circleId = r.p("circleId", "");
            List<Post> posts = s.livePosts().stream().filter(p -> !p.passed && (circleId.isEmpty() || circleId.equals(p.circleId)))
                    .collect(Collectors.toList());
            return App.ok(cursorPage(posts, r, p -> withStatus(app.feed(p, me), s.users.get(p.userId))));
        });
        v.on("GET", "/api/v2/feeds/reply-and-comment", r -> {
            User me = moderator(r);
            List<Reply> replies = new ArrayList<>(s.replies.values());
            replies.removeIf(x -> !s.posts.containsKey(x.postId) || s.posts.get(x.postId).removed);
            replies.sort((a, b) -> Long.compare(b.time, a.time));
            return App.ok(cursorPage(replies, r, x -> reply(x, me)));
        });
        v.on("POST", "/api/v2/operation/challenge-posts/{challengePostId}/remove", r -> {
            moderator(r);
            Post p = s.posts.get(r.vars[0]);
            if (p == null || p.removed) throw new Fail(NOT_FOUND, "动态不存在或已删除");
            p.removed = true;
            p.removeReason = r.p("deleteReason", "");
            return App.ok(null);
        });
        v.on("POST", "/api/v2/operation/replies/{replyId}/remove", r -> {
            moderator(r);
            if (s.replies.remove(r.vars[0]) == null) throw new Fail(NOT_FOUND, "回复不存在或已删除");
            return App.ok(null);
        });
        v.on("POST", "/api/v2/operation/comments/{commentId}/remove", r -> {
            moderator(r);
            throw new Fail(NOT_FOUND, "评论不存在或已删除");
        });
        v.on("POST", "/api/v2/operation/users/{userId}/ban", r -> {
            moderator(r);
            app.userOr404(r.vars[0]).banned = true;
            return App.ok(null);
        });
        v.on("POST", "/api/v2/operation/users/{userId}/unban", r -> {
            moderator(r);
            app.userOr404(r.vars[0]).banned = false;
            return App.ok(null);
        });
        v.on("POST", "/api/v2/operation/users/{userId}/unspeakable", r -> {
            moderator(r);
            User u = app.userOr404(r.vars[0]);
            u.mutedUntil = System.currentTimeMillis() + Math.max(0, r.i("duration", 0)) * 3600_000L;
            u.muteReason = r.p("customReason", r.p("unspeakableType", ""));
            return App.ok(null);
        });
        v.on("POST", "/api/v2/operation/users/{userId}/speakable", r -> {
            moderator(r);
            app.userOr404(r.vars[0]).mutedUntil = 0;
            return App.ok(null);
        });
    }

    private User moderator(Req r) throws Fail {
        User me = app.need(r);
        if (!me.operator) throw new Fail(FORBIDDEN, "没有权限");
        return me;
    }

    /** User.status as the moderation list reads it: 封停 (banned), 禁言 (muted) or 正常. */
    private ObjectNode withStatus(ObjectNode feed, User u) {
        String status = u.banned ? "封停" : u.mutedUntil > System.currentTimeMillis() ? "禁言" : "正常";
        ((ObjectNode) feed.get("user")).put("status", status);
        return feed;
    }

    private ObjectNode reply(Reply x, User viewer) {
        Post p = s.posts.get(x.postId);
        ObjectNode n = StandInServer.JSON.createObjectNode().put("id", x.id).put("type", "create-reply")
                .put("replyableId", p.id).put("replyableType", "challenge-post").put("postId", p.id).put("content", x.content)
                .put("createTime", x.time).put("likeCount", Store.set(s.replyLikes, x.id).size()).put("commentCount", 0)
                .put("likeStatus", Store.set(s.replyLikes, x.id).contains(viewer.id) ? "like" : "normal")
                .put("toUser", s.users.get(p.userId).nickname);
        n.set("user", app.user(s.users.get(x.userId), viewer));
        n.putArray("images");
        n.putArray("comments");
        n.putObject("circle").put("circle", s.circles.containsKey(p.circleId) ? s.circles.get(p.circleId).title : "");
        return n;
    }

    /** CursorPage{pageInfo{endCursor,hasNextPage},listData}: the cursor is the offset of the next item. */
    private static <T> ObjectNode cursorPage(List<T> items, Req r, Function<T, JsonNode> f) {
        int from = Math.min(items.size(), Math.max(0, r.i("after", 0))), limit = Math.max(1, Math.min(100, r.i("limit", 20)));
        int to = Math.min(items.size(), from + limit);
        ObjectNode n = StandInServer.JSON.createObjectNode();
        n.putObject("pageInfo").put("endCursor", String.valueOf(to)).put("hasNextPage", to < items.size());
        ArrayNode a = n.putArray("listData");
        for (T t : items.subList(from, to)) a.add(f.apply(t));
        return n;
    }
}
