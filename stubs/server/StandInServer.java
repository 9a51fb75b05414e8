// Stand-in for the app's unreachable servers: one local HTTP server (127.0.0.1 only) that answers the app
// backend (data/remote/*Api), the passport sign-in server (PassportApi) and the tracker upload (POST /npd),
// with state kept in memory and loaded from seed.json.
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    static final ObjectMapper JSON = new ObjectMapper();

    /** Answers one request with the whole response body. */
    interface Handler {
        JsonNode handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with an error status in the app's envelope. */
    static final class Fail extends Exception {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A parsed request: query and form fields together in params, path variables in vars. */
    static final class Req {
        String method, path, body = "";
        String[] vars = new String[0];
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();

        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String key, String def) {
            String v = p(key);
            return v == null ? def : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? Collections.<String>emptyList() : v;
        }
    }

    private static final class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    final Store store = Store.load();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        new Search(this).register();
        App app = new App(this);
        app.register();
        new Challenges(this).register();
        new Circles(this).register();
        new Publishing(this).register();
        new Detail(this, app).register();
        new Users(this).register();
        new Achievements(this).register();
        new Passport(this).register();
        new Moderation(this).register();
        new Accounts(this).register();
        new Sharing(this).register();
        on("POST", "/npd", this::track);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last sent to a mobile number (what the user would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** How many tracker events POST /npd has accepted. */
    public int trackedEvents() {
        synchronized (store) {
            return store.trackedEvents;
        }
    }

    /** How many tracker events of a type ("page", "click", ...) POST /npd has accepted. */
    public int trackedEvents(String type) {
        synchronized (store) {
            return store.trackedTypes.getOrDefault(type, 0);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8173);
        System.out.println(s.baseUrl());
    }

    void on(String method, String pattern, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.replaceAll("/+", "/").split("/");
        r.handler = handler;
        routes.add(r);
    }

    static ObjectNode envelope(int status, String msg, JsonNode data) {
        ObjectNode n = JSON.createObjectNode().put("status", status).put("msg", msg);
        n.set("data", data);
        return n;
    }

    private JsonNode track(Req r) {
        int n = 1;
        try {
            JsonNode events = JSON.readTree(r.body).get("events");
            if (events != null && events.isArray()) n = events.size();
            if (events != null && events.isArray()) for (JsonNode e : events) store.trackedTypes.merge(e.path("t").asText(), 1, Integer::sum);
        } catch (IOException | RuntimeException ignored) {
            // not JSON: still one upload
        }
        store.trackedEvents += n;
        return envelope(0, "ok", null);
    }

    private void serve(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod()) && IMAGE.matcher(ex.getRequestURI().getPath()).matches()) {
            image(ex);
            return;
        }
        int code = 200;
        JsonNode out;
        try {
            Req r = parse(ex);
            Route route = match(r);
            if (route == null) {
                code = 404;
                out = envelope(404, "no such path: " + r.method + " " + r.path, null);
            } else {
                synchronized (store) {
                    out = route.handler.handle(r);
                }
            }
        } catch (Fail f) {
            out = envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            code = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        boolean html = out.isTextual();
        byte[] bytes = html ? out.asText().getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The image paths the data names (/img/..., /uploads/..., a video's cover): each answered with a small plain image. */
    private static final Pattern IMAGE = Pattern.compile("(?i).*\\.(jpe?g|png)$");

    private static void image(HttpExchange ex) throws IOException {
        String type = ex.getRequestURI().getPath().toLowerCase().endsWith(".png") ? "png" : "jpeg";
        BufferedImage plain = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = plain.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(plain, type, bytes);
        ex.getResponseHeaders().set("Content-Type", "image/" + type);
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream os = ex.getResponseBody()) {
            bytes.writeTo(os);
        }
    }

    private Route match(Req r) {
        String[] parts = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != parts.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (route.parts[i].startsWith("{")) vars.add(parts[i]);
                else ok = route.parts[i].equals(parts[i]);
            }
            if (ok) {
                r.vars = vars.toArray(new String[0]);
                return route;
            }
        }
        return null;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        r.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(r.body, r.params);
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) r.cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
