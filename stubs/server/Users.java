// Stand-in for the app's backend, user pages: a user's followings and fans, passed and favourited posts,
// each computed from the in-memory Store (the user's info, posts and likes are App's).
package server;

import server.StandInServer.Req;
import server.Store.User;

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
    }

    private com.fasterxml.jackson.databind.JsonNode relations(Req r, List<User> users) {
        User viewer = s.viewer(r);
        return App.ok(App.page(users, r, u -> app.user(u, viewer)));
    }
}
