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
            return server.store.table("follows").first(f -> Envelope.intOf(f, "user") == Envelope.intOf(fan, "user")
                    && Envelope.intOf(f, "follow") == Envelope.intOf(user, "user")) != null;
        }
    }

    /** fan liked one of owner's journals today. */
    public static void liked(Server server, JsonObject fan, JsonObject owner) {
        synchronized (server.store) {
            server.store.table("likes").add(Envelope.obj("user", Envelope.intOf(fan, "user"), "kind", "journal", "target", 0,
                    "owner", Envelope.intOf(owner, "user"), "created_at", server.store.now()));
        }
    }

    /** from invites to into the relation with this id. */
    public static void invite(Server server, JsonObject from, JsonObject to, int relation) {
        synchronized (server.store) {
            server.store.table("relation_invites").add(Envelope.obj("from", Envelope.intOf(from, "user"), "to", Envelope.intOf(to, "user"),
                    "relation", relation, "status", 0, "created_at", server.store.now()));
        }
    }

    public static boolean bound(Server server, JsonObject a, JsonObject b) {
        synchronized (server.store) {
            return server.store.table("relation_binds").first(x -> Envelope.intOf(x, "a") == Envelope.intOf(a, "user")
                    && Envelope.intOf(x, "b") == Envelope.intOf(b, "user")) != null;
        }
    }

    /** The stored user row (as the routes keep it). */
    public static JsonObject stored(Server server, JsonObject user) {
        synchronized (server.store) {
            return server.store.user(Envelope.intOf(user, "user")).deepCopy();
        }
    }
}
