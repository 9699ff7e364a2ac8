package backend;

import com.google.gson.JsonObject;

/** Test access for the world screens: rows made directly in the stand-in's store. */
public final class WorldTestData {
    private WorldTestData() {
    }

    /** A top-level comment of the user on the journal. */
    public static JsonObject comment(Server server, JsonObject journal, JsonObject user, String content) {
        synchronized (server.store) {
            return server.store.table("comments").add(Envelope.obj("journal", Envelope.intOf(journal, "id"), "user", Envelope.intOf(user, "user"),
                    "content", content, "parent", 0, "reply_to", 0, "grand", 0, "area", "", "created_at", server.store.now()));
        }
    }

    /** A reply of the user to the top-level comment. */
    public static JsonObject reply(Server server, JsonObject comment, JsonObject user, String content) {
        synchronized (server.store) {
            return server.store.table("comments").add(Envelope.obj("journal", Envelope.intOf(comment, "journal"), "user", Envelope.intOf(user, "user"),
                    "content", content, "parent", Envelope.intOf(comment, "id"), "reply_to", Envelope.intOf(comment, "user"), "grand", 0,
                    "area", "", "created_at", server.store.now()));
        }
    }

    /** user liked the journal. */
    public static void like(Server server, JsonObject user, JsonObject journal) {
        synchronized (server.store) {
            server.store.table("likes").add(Envelope.obj("user", Envelope.intOf(user, "user"), "kind", "journal", "target", Envelope.intOf(journal, "id"),
                    "owner", Envelope.intOf(journal, "user"), "created_at", server.store.now()));
        }
    }
}
