package backend;

import com.google.gson.JsonObject;

/** Test access for the user page, follows, relations and rank screens: rows made directly in the stand-in's store. */
public final class FollowTestData {
    private FollowTestData() {
    }

    /** fan follows user. */
    public static void follow(Server server, JsonObject fan, JsonObject user) {
        synchronized (server.store) {
            SocialRoutes.setFollow(server.store, fan, user, true);
        }
    }

    public static boolean follows(Server server, JsonObject fan, JsonObject user) {
        synchronized (server.store) {
            return server.store.table("follows").first(f -> Envelope.i(f, "user") == Envelope.i(fan, "user")
                    && Envelope.i(f, "follow") == Envelope.i(user, "user")) != null;
        }
    }

    /** fan liked one of owner's journals today. */
    public static void liked(Server server, JsonObject fan, JsonObject owner) {
        synchronized (server.store) {
            server.store.table("likes").add(Envelope.o("user", Envelope.i(fan, "user"), "kind", "journal", "target", 0,
                    "owner", Envelope.i(owner, "user"), "created_at", server.store.now()));
        }
    }

    /** from invites to into the relation with this id. */
    public static void invite(Server server, JsonObject from, JsonObject to, int relation) {
        synchronized (server.store) {
            server.store.table("relation_invites").add(Envelope.o("from", Envelope.i(from, "user"), "to", Envelope.i(to, "user"),
                    "relation", relation, "status", 0, "created_at", server.store.now()));
        }
    }

    public static boolean bound(Server server, JsonObject a, JsonObject b) {
        synchronized (server.store) {
            return server.store.table("relation_binds").first(x -> Envelope.i(x, "a") == Envelope.i(a, "user")
                    && Envelope.i(x, "b") == Envelope.i(b, "user")) != null;
        }
    }

    /** The stored user row (as the routes keep it). */
    public static JsonObject stored(Server server, JsonObject user) {
        synchronized (server.store) {
            return server.store.user(Envelope.i(user, "user")).deepCopy();
        }
    }
}
