// Stand-in for the app's backend, user pages: a user's followings and fans, passed and favourited posts, and
// the replies and comments they wrote (my replies), each computed from the in-memory Store (the user's info, posts and likes are App's).
package server;

import server.StandInServer.Req;
import server.Store.User;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

final class Users {

    private final StandInServer server;
    private final Store s;
    private final App app;

    Users(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/challengers/{userId}/followings", r -> relations(r, Store.set(s.follows, app.userOr404(r.vars[0]).id)
                .stream().map(s.users::get).collect(Collectors.toList())));
        v.on("GET", "/api/v2/challengers/{userId}/followers", r -> {
            String id = app.userOr404(r.vars[0]).id;
            return relations(r, s.users.values().stream().filter(u -> Store.set(s.follows, u.id).contains(id)).collect(Collectors.toList()));
        });
        v.on("GET", "/api/v2/challengers/{userId}/candidate-posts", r -> app.feeds(r, s.viewer(r), p -> p.passed && p.userId.equals(r.vars[0])));
        v.on("GET", "/api/v2/challengers/{userId}/favorited-posts", r -> app.feeds(r, s.viewer(r), p -> Store.set(s.favorites, p.id).contains(r.vars[0])));
        v.on("GET", "/api/v2/users/{userId}/replies-comments", r -> App.ok(App.page(written(app.userOr404(r.vars[0]).id), r, x -> x)));
    }

    /** UserReply records of a user, newest first: replies to posts and mixes ("reply"), comments on replies ("comment"). */
    private List<ObjectNode> written(String userId) {
        List<Object[]> all = new ArrayList<>();
        for (Store.Reply x : s.replies.values()) {
            if (!x.userId.equals(userId)) continue;
            Store.Post p = s.posts.get(x.postId);
            ObjectNode n = record("reply", "post", p.circleId, p.userId);
            n.set("sourceReply", source(x.id, x.content, Store.set(s.replyLikes, x.id).size(), x.time));
            n.putObject("targetPost").put("id", p.id).put("content", p.content).put("deletedAt", p.removed ? x.time : 0).putArray("imageOrVideos");
            all.add(new Object[]{x.time, n});
        }
        for (Store.Reply x : s.mixReplies.values()) {
            if (!x.userId.equals(userId)) continue;
            Store.Mix m = s.mixes.get(x.postId);
            ObjectNode n = record("reply", "collection", m.circleId, m.userId);
            n.set("sourceReply", source(x.id, x.content, Store.set(s.replyLikes, x.id).size(), x.time));
            n.putObject("targetCollection").put("id", m.id).put("title", m.title).put("cover", m.cover).put("deletedAt", 0);
            all.add(new Object[]{x.time, n});
        }
        for (Store.Comment c : s.comments.values()) {
            if (!c.userId.equals(userId)) continue;
            Store.Reply x = s.replies.get(c.replyId);
            Store.Post p = s.posts.get(x.postId);
            ObjectNode n = record("comment", "post", p.circleId, c.toUserId != null ? c.toUserId : x.userId);
            n.set("sourceComment", source(c.id, c.content, Store.set(s.commentLikes, c.id).size(), c.time));
            n.set("targetReply", source(x.id, x.content, 0, x.time));
            all.add(new Object[]{c.time, n});
        }
        all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        return all.stream().map(a -> (ObjectNode) a[1]).collect(Collectors.toList());
    }

    private ObjectNode record(String targetType, String entityType, String circleId, String targetUserId) {
        ObjectNode n = StandInServer.JSON.createObjectNode().put("targetType", targetType).put("entityType", entityType);
        Store.Circle c = s.circles.get(circleId);
        n.putObject("circle").put("id", circleId).put("title", c != null ? c.title : "");
        n.putObject("targetUser").put("id", targetUserId).put("nickname", s.users.get(targetUserId).nickname);
        return n;
    }

    private static ObjectNode source(String id, String content, int likes, long time) {
        ObjectNode n = StandInServer.JSON.createObjectNode().put("id", id).put("content", content).put("likeCount", likes)
                .put("createdAt", time).put("deletedAt", 0);
        n.putArray("images");
        return n;
    }

    private com.fasterxml.jackson.databind.JsonNode relations(Req r, List<User> users) {
        User viewer = s.viewer(r);
        return App.ok(App.page(users, r, u -> app.user(u, viewer)));
    }
}
