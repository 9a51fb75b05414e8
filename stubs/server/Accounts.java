// Stand-in for the app's backend, account and profile: update the signed-in user's profile fields and avatar,
// kept on the user in the in-memory Store.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Accounts {

    private static final Pattern AVATAR_NAME = Pattern.compile("name=\"avatar\"; filename=\"([^\"]*)\"");

    private final StandInServer server;
    private final Store s;
    private final App app;

    Accounts(StandInServer server) {
        this.server = server;
        this.s = server.store;
        this.app = new App(server);
    }

    void register() {
        server.on("POST", "/api/v2/user/update", this::updateProfile);
        server.on("POST", "/api/v2/user/avatar/update", this::updateAvatar);
    }

    /** nickname, sex, introduction, profileHasFilled: each one sent replaces the user's. */
    private JsonNode updateProfile(Req r) throws Exception {
        User me = app.need(r);
        JsonNode b = StandInServer.JSON.readTree(r.body.isEmpty() ? "{}" : r.body);
        String nickname = b.path("nickname").asText("").trim();
        if (b.has("nickname") && (nickname.length() < 2 || nickname.length() > 12)) {
            throw new Fail(400, "昵称长度2-12个字哦");
        }
        synchronized (s) {
            if (!nickname.isEmpty()) me.nickname = nickname;
            if (b.hasNonNull("sex")) me.gender = b.get("sex").asText();
            if (b.hasNonNull("introduction")) me.intro = b.get("introduction").asText();
            if (b.hasNonNull("profileHasFilled")) me.filled = "1".equals(b.get("profileHasFilled").asText());
        }
        return App.ok(app.user(me, me));
    }

    /** The avatar part of a multipart body is kept under a new id and becomes the user's avatar. */
    private JsonNode updateAvatar(Req r) throws Exception {
        User me = app.need(r);
        Matcher m = AVATAR_NAME.matcher(r.body);
        if (!m.find()) throw new Fail(400, "没有图片");
        synchronized (s) {
            String id = s.newId();
            me.avatar = "/uploads/" + id + "/" + m.group(1);
            s.uploads.put(id, me.avatar);
        }
        return App.ok(app.user(me, me));
    }
}
