// Stand-in for the backend endpoints behind the post detail, the reply detail and the boosters list
// (data/remote/ChallengeApi): a reply, its comments, commenting, liking and removing comments and replies,
// and the users who boosted a post. Each answer is computed from the in-memory Store.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.Comment;
import server.Store.Post;
import server.Store.Reply;
import server.Store.User;

final class Detail {

    private static final int NOT_SIGNED_IN = 401, BAD_REQUEST = 400, NOT_FOUND = 404;

    private final StandInServer server;
    private final App app;
    private final Store s;

    Detail(StandInServer server, App app) {
        this.server = server;
        this.app = app;
        this.s = server.store;
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/api/v2/replies/{replyId}", r -> {
            Reply x = replyOr404(r.vars[0]);
            return App.ok(app.reply(x, s.viewer(r), postOf(x)));
        });
        v.on("POST", "/api/v2/replies/{replyId}/remove", this::removeReply);
        v.on("GET", "/api/v2/replies/{replyId}/comments", this::comments);
        v.on("POST", "/api/v2/replies/{replyId}/comments/create", this::createComment);
        v.on("GET", "/api/v2/comments/{commentId}", r -> {
            Comment c = commentOr404(r.vars[0]);
            return App.ok(app.comment(c, s.viewer(r), postOf(replyOr404(c.replyId))));
        });
        v.on("POST", "/api/v2/comments/{commentId}/remove", this::removeComment);
        v.on("POST", "/api/v2/comments/{commentId}/like", this::likeComment);
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/assist", this::assist);
        v.on("GET", "/api/v2/challenge-posts/{challengePostId}/recently-assist-logs", this::assistLogs);
    }

    private User need(Req r) throws Fail {
        User me = s.viewer(r);
        if (me == null) throw new Fail(NOT_SIGNED_IN, "请先登录");
        return me;
    }

    private Reply replyOr404(String id) throws Fail {
        Reply x = s.replies.get(id);
        if (x == null) throw new Fail(NOT_FOUND, "回复不存在或已删除");
        return x;
    }

    private Comment commentOr404(String id) throws Fail {
        Comment c = s.comments.get(id);
        if (c == null) throw new Fail(NOT_FOUND, "评论不存在或已删除");
        return c;
    }

    private Post postOf(Reply x) throws Fail {
        Post p = s.posts.get(x.postId);
        if (p == null || p.removed) throw new Fail(NOT_FOUND, "动态不存在或已删除");
        return p;
    }

    /** Comments after offsetId ("-1": from the first), at most limit of them. */
    private JsonNode comments(Req r) throws Fail {
        Reply x = replyOr404(r.vars[0]);
        Post p = postOf(x);
        User viewer = s.viewer(r);
        List<Comment> all = s.commentsOf(x.id);
        if ("desc".equals(r.p("direction", ""))) java.util.Collections.reverse(all);
        String offset = r.p("offsetId", "-1");
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).id.equals(offset)) from = i + 1;
        int limit = Math.max(1, r.i("limit", 20));
        ArrayNode list = StandInServer.JSON.createArrayNode();
        for (Comment c : all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()))) list.add(app.comment(c, viewer, p));
        return App.ok(list);
    }

    /** Comments on a reply; commentId names the comment answered (0: the reply itself). */
    private JsonNode createComment(Req r) throws Fail {
        User me = need(r);
        Reply x = replyOr404(r.vars[0]);
        Post p = postOf(x);
        String content = r.p("content", "").trim();
        if (content.isEmpty()) throw new Fail(BAD_REQUEST, "评论内容不能为空");
        Comment c = new Comment();
        c.id = s.newId();
        c.replyId = x.id;
        c.userId = me.id;
        c.content = content;
        Comment answered = s.comments.get(r.p("commentId", "0"));
        if (answered != null) c.toUserId = answered.userId;
        c.time = Store.now();
        s.comments.put(c.id, c);
        String notified = answered != null ? answered.userId : x.userId;
        if (!notified.equals(me.id)) s.users.get(notified).newReplies++;
        return App.ok(app.comment(c, me, p));
    }

    private JsonNode removeComment(Req r) throws Fail {
        User me = need(r);
        Comment c = commentOr404(r.vars[0]);
        if (!c.userId.equals(me.id) && !me.operator) throw new Fail(BAD_REQUEST, "只能删除自己的评论");
        s.comments.remove(c.id);
        return App.ok(null);
    }

    private JsonNode removeReply(Req r) throws Fail {
        User me = need(r);
        Reply x = replyOr404(r.vars[0]);
        if (!x.userId.equals(me.id) && !me.operator) throw new Fail(BAD_REQUEST, "只能删除自己的回复");
        s.replies.remove(x.id);
        s.comments.values().removeIf(c -> c.replyId.equals(x.id));
        return App.ok(null);
    }

    private JsonNode likeComment(Req r) throws Fail {
        User me = need(r);
        Comment c = commentOr404(r.vars[0]);
        Set<String> likes = Store.set(s.commentLikes, c.id);
        if ("like".equals(r.p("type", "")) || "1".equals(r.p("type", ""))) likes.add(me.id); else likes.remove(me.id);
        return App.ok(StandInServer.JSON.createObjectNode().put("likeCount", likes.size()));
    }

    /** Boosts a post once per user. */
    private JsonNode assist(Req r) throws Fail {
        User me = need(r);
        Post p = s.posts.get(r.vars[0]);
        if (p == null || p.removed) throw new Fail(NOT_FOUND, "动态不存在或已删除");
        Set<String> users = Store.set(s.assists, p.id);
        if (!users.add(me.id)) throw new Fail(BAD_REQUEST, "已经助力过了");
        return App.ok(StandInServer.JSON.createObjectNode().put("assistCount", users.size()));
    }

    /** The users who boosted a post, a page of them. */
    private JsonNode assistLogs(Req r) throws Fail {
        Post p = s.posts.get(r.vars[0]);
        if (p == null || p.removed) throw new Fail(NOT_FOUND, "动态不存在或已删除");
        List<String> ids = new ArrayList<>(Store.set(s.assists, p.id));
        int size = Math.max(1, r.i("pageSize", 20)), no = Math.max(1, r.i("pageNo", 1));
        ObjectNode n = StandInServer.JSON.createObjectNode().put("totalNum", ids.size()).put("pageNo", no).put("pageSize", size);
        ArrayNode list = n.putArray("listData");
        User viewer = s.viewer(r);
        for (String id : ids.subList(Math.min((no - 1) * size, ids.size()), Math.min(no * size, ids.size()))) {
            list.addObject().put("createTime", Store.now()).set("user", app.user(s.users.get(id), viewer));
        }
        return App.ok(n);
    }
}
