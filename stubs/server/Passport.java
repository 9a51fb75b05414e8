// Stand-in for the unreachable passport (sign-in) server of PassportApi: SMS codes kept here, mobile + code
// and account + password sign-in, tokens whose cookie the app backend (App) accepts. Envelope status 1 = success.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import java.util.Base64;

import server.StandInServer.Req;
import server.Store.User;

final class Passport {

    private static final int OK = 1, REFUSED = 2;
    private final SecureRandom random = new SecureRandom();
    private final StandInServer server;
    private final Store s;

    Passport(StandInServer server) {
        this.server = server;
        this.s = server.store;
    }

    void register() {
        StandInServer v = server;
        v.on("GET", "/appapi/default/getsessionid", r -> ok(obj().put("sid", hex(16))));
        v.on("GET", "/appapi/dynamic/apistatus", r -> ok(null));
        v.on("GET", "/appapi/dynamic/mobileCaptcha", this::sendCode);
        v.on("POST", "/appapi/dynamic/SignIn", this::signInByCode);
        v.on("POST", "/appapi/dynamic/signin", this::signInByCode);
        v.on("GET", "/sso/gettoken", this::signInByPassword);
        v.on("GET", "/appapi/user/profile", r -> {
            User u = s.viewer(r);
            if (u == null) return fail("请先登录");
            ObjectNode profile = obj().put("uid", u.id).put("nickname", u.nickname).put("username", u.account).put("mobile", u.mobile)
                    .put("sex", u.gender).put("domain", "17173");
            u.platforms.forEach(profile.putArray("platforms")::add);
            return ok(profile);
        });
        v.on("GET", "/appapi/login/authtoken", r -> {
            User u = bySession(r);
            if (u == null) return fail("登录已失效");
            ObjectNode data = obj().put("signature", "").put("productInfo", "");
            data.putObject("userInfo").put("uid", u.id).put("nickname", u.nickname).put("username", u.account)
                    .put("sex", u.gender).put("domain", "17173").put("verified", "1").put("activated", "1")
                    .put("mobile_verified", u.mobile == null ? "0" : "1");
            return ok(data);
        });
        v.on("GET", "/appapi/user/RefreshToken", r -> {
            User u = bySession(r);
            if (u == null) return fail("登录已失效");
            s.sessions.remove(cookieValue(r.p("ppinf17173")));
            return ok(issueToken(u));
        });
        v.on("GET", "/appapi/user/getTokenByClientKey", r -> {
            User u = s.users.get(s.clientKeys.get(r.p("client_key")));
            return u == null ? fail("登录已失效") : ok(issueToken(u));
        });
        registerAccount();
    }

    /** The signed-in user's account: mobile binding, password and third-party platforms (AccountManager pages). */
    private void registerAccount() {
        StandInServer v = server;
        v.on("GET", "/appapi/safe/mobile/bindMobileCaptcha", r -> signedIn(r, u -> {
            User other = s.userByLogin(r.p("mobile"));
            if (other != null && other != u) return refuseCode("该手机号已绑定其他账号");
            return sendCheckableCode(r.p("mobile", ""));
        }));
        v.on("GET", "/appapi/safe/mobile/bind", r -> signedIn(r, u -> {
            String mobile = r.p("mobile", "");
            if (!takeCode(mobile, r.p("mobile_verify_code"))) return fail("验证码错误");
            User other = s.userByLogin(mobile);
            if (other != null && other != u) return fail("该手机号已绑定其他账号");
            u.mobile = mobile;
            return ok(null);
        }));
        v.on("GET", "/appapi/safe/mobile/removeMobileCaptcha", r -> signedIn(r, u ->
                u.mobile == null ? refuseCode("未绑定手机号") : sendCheckableCode(u.mobile)));
        v.on("GET", "/appapi/safe/mobile/remove", r -> signedIn(r, u -> {
            if (u.mobile == null || !takeCode(u.mobile, r.p("mobile_verify_code"))) return fail("验证码错误");
            u.mobile = null;
            return ok(null);
        }));
        v.on("GET", "/appapi/password/updatemobileCaptcha", r -> signedIn(r, u ->
                u.mobile == null || !u.mobile.equals(r.p("mobile")) ? refuseCode("手机号不正确") : sendCheckableCode(u.mobile)));
        v.on("POST", "/appapi/password/UpdatePassword", r -> signedIn(r, u -> {
            String password = r.p("password", "");
            if (password.length() < 6 || password.length() > 16) return fail("密码长度为6-16位");
            if (u.mobile == null || !takeCode(u.mobile, r.p("mobile_verify_code"))) return fail("验证码错误");
            u.password = password;
            return ok(null);
        }));
        v.on("POST", "/appapi/partner/bind", r -> signedIn(r, u -> {
            if (r.p("name", "").isEmpty() || r.p("open_uid", "").isEmpty()) return fail("授权失败");
            bindPartner(u, r);
            return ok(null);
        }));
        v.on("POST", "/appapi/partner/unbind", r -> signedIn(r, u -> {
            String name = r.p("name", "");
            s.partners.entrySet().removeIf(e -> e.getKey().startsWith(name + ":") && e.getValue().equals(u.id));
            return u.platforms.remove(name) ? ok(null) : fail("未绑定该账号");
        }));
        // A third-party account bound to no user yet (status 0) goes to binding a mobile, which signs in (SignIn)
        v.on("POST", "/appapi/partner/login", r -> {
            synchronized (s) {
                User u = s.users.get(s.partners.get(r.p("name", "") + ":" + r.p("open_uid", "")));
                return u == null ? StandInServer.envelope(0, "请绑定手机号", null) : ok(issueToken(u));
            }
        });
        v.on("GET", "/appapi/dynamic/bindMobileCaptcha", r -> {
            synchronized (s) {
                return sendCheckableCode(r.p("mobile", ""));
            }
        });
    }

    private void bindPartner(User u, Req r) {
        u.platforms.add(r.p("name"));
        s.partners.put(r.p("name") + ":" + r.p("open_uid"), u.id);
    }

    private interface Action {
        JsonNode on(User u);
    }

    private JsonNode signedIn(Req r, Action action) {
        synchronized (s) {
            User u = s.viewer(r);
            return u == null ? fail("请先登录") : action.on(u);
        }
    }

    /** Sends a code whose codehash is its MD5, which the account pages compare the typed code against. */
    private JsonNode sendCheckableCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) return refuseCode("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        return ok(obj().put("need_validcode", false).put("time_limit", 60).put("codehash", md5(code)));
    }

    /** A refused code request still carries its message, whose need_validcode the app reads. */
    private static JsonNode refuseCode(String msg) {
        return StandInServer.envelope(REFUSED, msg, obj().put("need_validcode", false));
    }

    private boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(s.smsCodes.get(mobile))) return false;
        s.smsCodes.remove(mobile);
        return true;
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xFF));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ObjectNode obj() {
        return StandInServer.JSON.createObjectNode();
    }

    private static ObjectNode ok(JsonNode data) {
        return StandInServer.envelope(OK, "", data);
    }

    private static ObjectNode fail(String msg) {
        return StandInServer.envelope(REFUSED, msg, null);
    }

    /** Sends (keeps) a 6-digit code for the mobile; StandInServer.lastSmsCode reads it. */
    private JsonNode sendCode(Req r) {
        String mobile = r.p("mobile", "");
        ObjectNode message = obj().put("need_validcode", false).put("time_limit", 60);
        if (!mobile.matches("1\\d{10}")) return StandInServer.envelope(REFUSED, "手机号格式不正确", message);
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        return ok(message.put("codehash", Integer.toHexString((mobile + code).hashCode())));
    }

    /** Mobile + SMS code; an unknown mobile signs up a new user whose profile is still to fill. */
    private JsonNode signInByCode(Req r) {
        String mobile = r.p("mobile", ""), code = r.p("mobile_verify_code", "");
        if (code.isEmpty() || !code.equals(s.smsCodes.get(mobile))) return fail("验证码错误");
        s.smsCodes.remove(mobile);
        User u = s.userByLogin(mobile);
        if (u == null) {
            u = new User();
            u.id = s.newId();
            u.mobile = mobile;
            u.nickname = "用户" + mobile.substring(mobile.length() - 4);
            u.filled = false;
            u.fresh = true;
            u.followSeenAt = u.circleSeenAt = Store.now();
            s.users.put(u.id, u);
        }
        if (r.p("name") != null && r.p("open_uid") != null) bindPartner(u, r);
        return ok(issueToken(u));
    }

    /** Account (or mobile) + password; the app sends the password encrypted with RsaEncryptor's public key. */
    private JsonNode signInByPassword(Req r) {
        User u = s.userByLogin(r.p("username"));
        if (u == null || u.password == null || !u.password.equals(decrypt(r.p("password")))) return fail("账号或密码错误");
        return ok(issueToken(u));
    }

    /** The private half of the key pair whose public half is RsaEncryptor.PUBLIC_KEY. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALK6M76Xmdm3krTG/zD4bizguirKRrwWuCKJEgfVj7W0vZO0SnVqXa6jw/MxG6UUUzgtz0ouIwTNQ/VEkWQkigWks8zJCwh4q9uKURvgyvMNKGoBvd8qd/qWfbmdxOqAKniNKNIo+3c+9IpzsoK/PJPgi6LmcDWNPVYOUUU1ROibAgMBAAECgYB1jtpoO8lblk6uD9JdAJtfc3WgnaoHH56AQM6WTpeXOkoT9FuhfZQfQeKqfJulaogOhLs7HLu19doEYtSLHSmWz8ZT0LLdbS6h5U9MihWn5CKJS2wI5P7WBezt/NfR5pR8nGEl7qGYsybYqbEpvevmLm0pbpIiE8Zjln2ZA0uLCQJBAO1ATd697qBSrHclZEUgsfMO5CRqsPl5BLAD1R3jj6Zvxj9y9lkVSgBo1OZgeXl5UDp1zFWf+K3V8yjsO/h7d3UCQQDA2e9dVHhcAl2LrxINZu7nzuN6CJ44E5RjWYVsEF+IpVDlylJTihVLhMGNDF3baJRcH2BmF8oaCLKF5KZpeO3PAkBv/eLEOjPiSiRPOb9TQlO9wFHBPvu7R30G+Ugoi7rLfge++61976a2+sVE2lV9Gd7dOa3y3UiuBkh6EMleSinhAkASHidjwETSeBJrxhXPFoWJV6F9XIPoxsYhE076mQswnj9cZ0aWvJlFkAJTCv9iVo/hm70FumRtT7Xd6F5N+GN3AkEAqlqeDZjXch46K9geHRKIOZiIAvHMZMAOo+Xo28NXJ4bil9Pm1vbMLCGxYcfUfJFofkInG5kgeogwDpGzGS8RUg==";

    static String decrypt(String base64) {
        if (base64 == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ppinf17173 is "2|issuedAt|expiresAt|base64(userid:ID|nickname:NAME)|nonce": CookieInterceptor.parseUserId
     * reads the user id from its 4th part. The backend accepts the cookie while the session is kept here.
     */
    private ObjectNode issueToken(User u) {
        long now = Store.now();
        String info = Base64.getEncoder().encodeToString(("userid:" + u.id + "|nickname:" + u.nickname).getBytes(StandardCharsets.UTF_8));
        String inf = "2|" + now + "|" + (now + 30 * 86400) + "|" + info + "|" + hex(8);
        String rdig = hex(16), clientKey = hex(16);
        s.sessions.put(inf, new String[]{u.id, rdig});
        s.clientKeys.put(clientKey, u.id);
        return obj().put("client_key", clientKey).put("ppinf17173", inf).put("pprdig17173", rdig).put("ppmdig17173", hex(8));
    }

    /** The user of the token sent as query parameters (ppinf17173, pprdig17173). */
    private User bySession(Req r) {
        String[] session = s.sessions.get(cookieValue(r.p("ppinf17173")));
        return session != null && session[1].equals(r.p("pprdig17173")) ? s.users.get(session[0]) : null;
    }

    /** A '+' of the base64 part may arrive unescaped in a query and decode as a space. */
    private static String cookieValue(String v) {
        return v == null ? null : v.replace(' ', '+');
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }
}
