// Stand-in for the app's unreachable servers: the in-memory state they share, loaded from seed.json.
package server;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {

    public static final class User {
        public String id, nickname, mobile, account, password, avatar = "", cover = "", gender = "", intro = "", verified = "";
        public boolean filled = true, operator;
        /** Third-party platforms (weixin, qq, weibo) bound to the account. */
        public Set<String> platforms = new LinkedHashSet<>();
        /** The user's region (district ids, "" for none) and live room (douyu / huya, "" for none). */
        public String provinceId = "", cityId = "", liveType = "", liveCode = "";
        public int points;
        boolean fresh;
        int days, newFollowers, newLikes, newReplies;
        long checkInDay = -1, followSeenAt, circleSeenAt;
        boolean banned;
        long mutedUntil;
        String muteReason;
    }

    public static final class Circle {
        public String id, title, icon = "", cover = "", subscriberTitle = "玩家";
        public boolean isNew;
    }

    public static final class Challenge {
        public String id, circleId, title, cover = "";
        public boolean top;
        public String takeOnType = "take-on-no-limit";
        public boolean canTakeOnMultiple = true, copyrightRequired;
        public String intro = "";
        /** A video that shows the rules (its path), or "" for none. */
        public String ruleVideo = "";
        public int candidatePoint;
        /** A challenge not yet begun (a trailer): it begins this many minutes after the start, with these prizes. */
        public int beginsInMinutes;
        public boolean requireMentionGame;
        public List<Prize> prizes = new ArrayList<>();
        long beginTime;
    }

    public static final class Prize {
        public int id, prizeCount;
        public String title, cover = "", rankRangeLabel = "";
        public boolean isVisualPrize;
    }

    public static final class Mood {
        public String id, title, icon = "";
    }

    public static final class Post {
        public String id, userId, circleId, challengeId, title = "", content = "", moodId;
        public List<String> images = new ArrayList<>();
        /** The post's video (its path; the cover is that path + ".jpg"), or "" for none. */
        public String video = "";
        public List<String> specialTagIds = new ArrayList<>();
        public int minutesAgo;
        long time;
        boolean removed;
        String removeReason;
        public boolean passed;
    }

    /** A circle's special tag (专题标签), in a category of the circle; hot ones head the dynamics filter menu. */
    public static final class SpecialTag {
        public String id, circleId, categoryId, category, title;
        public boolean hot;
    }

    public static final class Reply {
        public String id, postId, userId, content;
        public int minutesAgo;
        long time;
    }

    /** A mix (合辑): content blocks {"headline": text} | {"text": text} | {"post": postId}; next = the next mix's id. */
    public static final class Mix {
        public String id, circleId, userId, title, subtitle = "", cover = "", next;
        public boolean completed;
        public List<Map<String, String>> content = new ArrayList<>();
        public int minutesAgo;
        long time;
        int views, shares;
    }

    /** A comment on a reply (the reply detail's list); toUserId is the commenter replied to, if any. */
    public static final class Comment {
        public String id, replyId, userId, toUserId, content;
        long time;
    }

    public static final class Banner {
        public String id, place, type, url = "", source = "", title = "";
    }

    /** A province with its cities (the profile's region picker). */
    public static final class District {
        public String id, name;
        public List<District> children = new ArrayList<>();
    }

    public static final class Official {
        public String id, title, content, icon = "", url = "";
        public int minutesAgo;
        long time;
    }

    public static final class Seed {
        public List<User> users = new ArrayList<>();
        public List<Circle> circles = new ArrayList<>();
        public List<Challenge> challenges = new ArrayList<>();
        /** Challenges not yet begun: kept apart from the challenges the lists show. */
        public List<Challenge> trailers = new ArrayList<>();
        public List<Mood> moods = new ArrayList<>();
        public List<Post> posts = new ArrayList<>();
        public List<Reply> replies = new ArrayList<>();
        public List<List<String>> follows = new ArrayList<>(), subscriptions = new ArrayList<>(), likes = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public List<SpecialTag> specialTags = new ArrayList<>();
        public List<String> hotWords = new ArrayList<>();
        public List<Mix> mixes = new ArrayList<>();
        public List<Official> officials = new ArrayList<>();
        public List<District> districts = new ArrayList<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Circle> circles = new LinkedHashMap<>();
    final Map<String, Challenge> challenges = new LinkedHashMap<>();
    final Map<String, Challenge> trailers = new LinkedHashMap<>();
    final Map<String, Mood> moods = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, SpecialTag> specialTags = new LinkedHashMap<>();
    /** Abuse reports: {kind, target id, reporter id, report type}. */
    final List<String[]> reports = new ArrayList<>();
    final Map<String, Reply> replies = new LinkedHashMap<>();
    /** Mixes; replies to a mix (their postId holds the mix's id). */
    final Map<String, Mix> mixes = new LinkedHashMap<>();
    final Map<String, Reply> mixReplies = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Set<String>> commentLikes = new HashMap<>(), assists = new HashMap<>();
    final List<Banner> banners;
    final List<String> hotWords;
    /** Official notices to every user; user -> when they last opened the official list. */
    final List<Official> officials;
    final Map<String, Long> officialSeenAt = new HashMap<>();
    final List<District> districts;
    /** user -> users they follow; user -> subscribed circles; post -> users who liked it; reply -> likers. */
    final Map<String, Set<String>> follows = new HashMap<>(), subs = new HashMap<>(), likes = new HashMap<>(), replyLikes = new HashMap<>(), favorites = new HashMap<>();
    /** "like:user:post" and "follow:user:followed" -> when that like or follow happened. */
    final Map<String, Long> since = new HashMap<>();
    /** {userId, circleId} in the order the subscriptions happened. */
    final List<String[]> subLog = new ArrayList<>();
    /** passport cookie ppinf17173 -> {userId, pprdig17173}; client_key -> userId; mobile -> last SMS code. */
    final Map<String, String[]> sessions = new HashMap<>();
    /** Uploaded images (id -> path) and videos (id -> uploaded file key, "" until transcoded). */
    final Map<String, String> uploads = new HashMap<>(), videos = new HashMap<>();
    final Map<String, String> clientKeys = new HashMap<>(), smsCodes = new HashMap<>();
    /** "platform:open uid" of a bound third-party account → the user's id. */
    final Map<String, String> partners = new HashMap<>();
    /** user -> earned achievement levels ("code:level") -> when; user -> levels earned and not yet shown. */
    final Map<String, Map<String, Long>> achievements = new HashMap<>();
    final Map<String, List<String>> unreadAchievements = new HashMap<>();
    /** post -> times shared. */
    final Map<String, Integer> shares = new HashMap<>();
    int trackedEvents;
    /** tracker event type -> events accepted. */
    final Map<String, Integer> trackedTypes = new HashMap<>();
    private long nextId = 10000;

    Store(Seed seed) {
        long now = now();
        for (User u : seed.users) {
            u.followSeenAt = u.circleSeenAt = now;
            users.put(u.id, u);
        }
        for (Circle c : seed.circles) circles.put(c.id, c);
        for (Challenge c : seed.challenges) challenges.put(c.id, c);
        for (Challenge c : seed.trailers) {
            c.beginTime = now + c.beginsInMinutes * 60L;
            trailers.put(c.id, c);
        }
        for (Mood m : seed.moods) moods.put(m.id, m);
        for (SpecialTag t : seed.specialTags) specialTags.put(t.id, t);
        for (Post p : seed.posts) {
            p.time = now - p.minutesAgo * 60L;
            posts.put(p.id, p);
        }
        for (Reply r : seed.replies) {
            r.time = now - r.minutesAgo * 60L;
            replies.put(r.id, r);
        }
        for (List<String> f : seed.follows) {
            set(follows, f.get(0)).add(f.get(1));
            since.put("follow:" + f.get(0) + ":" + f.get(1), now);
        }
        for (List<String> s : seed.subscriptions) subscribe(s.get(0), s.get(1));
        for (List<String> l : seed.likes) {
            set(likes, l.get(1)).add(l.get(0));
            since.put("like:" + l.get(0) + ":" + l.get(1), now);
        }
        banners = seed.banners;
        hotWords = seed.hotWords;
        for (Mix m : seed.mixes) {
            m.time = now - m.minutesAgo * 60L;
            mixes.put(m.id, m);
        }
        officials = seed.officials;
        districts = seed.districts;
        for (Official o : officials) o.time = now - o.minutesAgo * 60L;
    }

    /** The district of that id in the list, or null. */
    District district(String id, List<District> list) {
        for (District d : list) if (d.id.equals(id)) return d;
        return null;
    }

    /** Reads the seed from the classpath resource /server/seed.json, else from stubs/server/seed.json. */
    static Store load() {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try (InputStream in = open()) {
            return new Store(mapper.readValue(in, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's seed.json", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        return in != null ? in : new FileInputStream(new File("stubs/server/seed.json"));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long today() {
        return LocalDate.now().toEpochDay();
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    boolean subscribe(String userId, String circleId) {
        boolean added = set(subs, userId).add(circleId);
        if (added) subLog.add(new String[]{userId, circleId});
        return added;
    }

    int subscribers(String circleId) {
        int n = 0;
        for (Set<String> s : subs.values()) if (s.contains(circleId)) n++;
        return n;
    }

    int followers(String userId) {
        int n = 0;
        for (Set<String> s : follows.values()) if (s.contains(userId)) n++;
        return n;
    }

    /** Posts not removed, newest first. */
    List<Post> livePosts() {
        return posts.values().stream().filter(p -> !p.removed)
                .sorted((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)))
                .collect(Collectors.toList());
    }

    /** Replies of a post, oldest first. */
    List<Reply> repliesOf(String postId) {
        return replies.values().stream().filter(r -> r.postId.equals(postId))
                .sorted((a, b) -> Long.compare(a.time, b.time)).collect(Collectors.toList());
    }

    /** Comments of a reply, oldest first. */
    List<Comment> commentsOf(String replyId) {
        return comments.values().stream().filter(c -> c.replyId.equals(replyId))
                .sorted((a, b) -> Long.compare(a.time, b.time)).collect(Collectors.toList());
    }

    User userByLogin(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.mobile) || name.equals(u.account))) return u;
        }
        return null;
    }

    /** The signed-in user of a request: its passport cookie must name a session this server handed out. */
    User viewer(StandInServer.Req r) {
        String[] s = sessions.get(r.cookies.get("ppinf17173"));
        return s != null && s[1].equals(r.cookies.get("pprdig17173")) ? users.get(s[0]) : null;
    }
}
