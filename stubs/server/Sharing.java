// Stand-in for the app's web pages (FAQ, privacy, community rules, points, store, daily missions) that
// WebViewActivity loads, and for the share endpoints: a post's share success counts a share.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;

import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.User;

final class Sharing {

    private final StandInServer server;
    private final Store s;

    Sharing(StandInServer server) {
        this.server = server;
        this.s = server.store;
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/help/faq", r -> page("常见问题", "<h3>怎样加入圈子？</h3><p>在圈子页点“加入”即可。</p>"
                + "<h3>怎样参加挑战？</h3><p>在挑战页点“参加挑战”发布你的作品。</p>"));
        v.on("GET", "/help/privacy-and-terms", r -> page("隐私政策与用户协议", "<p>我们只在为你提供服务所需的范围内使用你的信息。</p>"));
        v.on("GET", "/help/community-guideline", r -> page("社区规范", "<p>友善交流，不发布违法、侵权或广告内容。</p>"));
        v.on("GET", "/help/store/what-is-point", r -> page("什么是积分", "<p>签到、发布和参加挑战都能获得积分，积分可在积分商城兑换。</p>"));
        v.on("GET", "/help/what-is-achievements", r -> page("什么是勋章", "<p>完成特定任务即可点亮勋章。</p>"));
        v.on("GET", "/store", r -> {
            User me = s.viewer(r);
            return page("积分商城", me == null ? "<p>登录后查看你的积分。</p>" : "<p>" + esc(me.nickname) + "，你有 " + me.points + " 积分</p>");
        });
        v.on("GET", "/hybird/user-missions", r -> {
            User me = s.viewer(r);
            return page("每日任务", me == null ? "<p>登录后查看每日任务。</p>"
                    : "<p>每日签到：" + (me.checkInDay == Store.today() ? "已完成" : "未完成") + "，已连续签到 " + me.days + " 天</p>");
        });
        v.on("POST", "/api/v2/challenge-posts/{challengePostId}/share-success", this::shareSuccess);
    }

    private JsonNode shareSuccess(Req r) throws Fail {
        Store.Post p = s.posts.get(r.vars[0]);
        if (p == null || p.removed) throw new Fail(404, "动态不存在");
        int count = s.shares.merge(p.id, 1, Integer::sum);
        return StandInServer.envelope(0, "ok", StandInServer.JSON.createObjectNode().put("feedId", p.id).put("shareCount", count));
    }

    /** A web page: StandInServer answers a text node as text/html. */
    private static JsonNode page(String title, String body) {
        return new TextNode("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
