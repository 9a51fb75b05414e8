// Stand-in for the app's backend, account and profile: update the signed-in user's profile fields and avatar,
// kept on the user in the in-memory Store.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import server.StandInServer.Fail;
import server.StandInServer.Req;
import server.Store.User;

import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Accounts {

    private static final Pattern AVATAR_NAME = Pattern.compile("name=\"avatar\"; filename=\"([^\"]*)\"");
    private static final Pattern COVER_NAME = Pattern.compile("name=\"cover\"; filename=\"([^\"]*)\"");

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
        server.on("POST", "/api/v2/user/cover/update", this::updateCover);
        server.on("GET", "/api/v2/districts", this::districts);
    }

    /**
     * nickname, sex, introduction, profileHasFilled, address {provinceId, cityId} (0 for none), live {liveType,
     * liveCode} (null for none): each one sent replaces the user's.
     */
    private JsonNode updateProfile(Req r) throws Exception {
        User me = app.need(r);
        JsonNode b = StandInServer.JSON.readTree(r.body.isEmpty() ? "{}" : r.body);
        String nickname = b.path("nickname").asText("").trim();
        if (b.has("nickname") && (nickname.length() < 2 || nickname.length() > 12)) {
            throw new Fail(400, "昵称长度2-12个字哦");
        }
        JsonNode address = b.path("address"), live = b.get("live");
        String provinceId = address.path("provinceId").asText("0"), cityId = address.path("cityId").asText("0");
        synchronized (s) {
            Store.District province = s.district(provinceId, s.districts);
            if (address.isObject() && !"0".equals(provinceId) && (province == null || s.district(cityId, province.children) == null)) {
                throw new Fail(400, "地区不存在");
            }
            if (!nickname.isEmpty()) me.nickname = nickname;
            if (address.isObject()) {
                me.provinceId = province == null ? "" : provinceId;
                me.cityId = province == null ? "" : cityId;
            }
            if (live != null) {
                me.liveType = live.path("liveType").asText("");
                me.liveCode = live.path("liveCode").asText("");
            }
            if (b.hasNonNull("sex")) me.gender = b.get("sex").asText();
            if (b.hasNonNull("introduction")) me.intro = b.get("introduction").asText();
            // only the profile fill sets the flag (it sends 1); an edit (which sends 0) leaves a filled profile filled
            if ("1".equals(b.path("profileHasFilled").asText())) me.filled = true;
        }
        return App.ok(app.user(me, me));
    }

    /** The provinces, each with its cities (id and name). */
    private JsonNode districts(Req r) {
        ArrayNode list = StandInServer.JSON.createArrayNode();
        for (Store.District p : s.districts) {
            ArrayNode cities = list.addObject().put("id", p.id).put("name", p.name).putArray("children");
            for (Store.District c : p.children) cities.addObject().put("id", c.id).put("name", c.name);
        }
        return App.ok(list);
    }

    /** The avatar part of a multipart body is kept under a new id and becomes the user's avatar. */
    private JsonNode updateAvatar(Req r) throws Exception {
        return updateImage(r, AVATAR_NAME, (me, path) -> me.avatar = path);
    }

    /** The cover part of a multipart body is kept under a new id and becomes the user's cover. */
    private JsonNode updateCover(Req r) throws Exception {
        return updateImage(r, COVER_NAME, (me, path) -> me.cover = path);
    }

    private JsonNode updateImage(Req r, Pattern part, BiConsumer<User, String> keep) throws Exception {
        User me = app.need(r);
        Matcher m = part.matcher(r.body);
        if (!m.find()) throw new Fail(400, "没有图片");
        synchronized (s) {
            String id = s.newId();
            String path = "/uploads/" + id + "/" + m.group(1);
            s.uploads.put(id, path);
            keep.accept(me, path);
        }
        return App.ok(app.user(me, me));
    }
}
