package backend;

import com.google.gson.JsonObject;

/** Test access for the world screens: rows made directly in the stand-in's store. */
public final class WorldTestData {
    private WorldTestData() {
    }

    /** A top-level comment of the user on the journal. */
    public static JsonObject comment(Server server, JsonObject journal, JsonObject user, String content) {
        synchronized (server.store) {
            return server.store.table("comments").add(Envelope.o("journal", Envelope.i(journal, "id"), "user", Envelope.i(user, "user"),
                    "content", content, "parent", 0, "reply_to", 0, "grand", 0, "area", "", "created_at", server.store.now()));
        }
    }

    /** A reply of the user to the top-level comment. */
    public static JsonObject reply(Server server, JsonObject comment, JsonObject user, String content) {
        synchronized (server.store) {
            return server.store.table("comments").add(Envelope.o("journal", Envelope.i(comment, "journal"), "user", Envelope.i(user, "user"),
                    "content", content, "parent", Envelope.i(comment, "id"), "reply_to", Envelope.i(comment, "user"), "grand", 0,
                    "area", "", "created_at", server.store.now()));
        }
    }

    /** user liked the journal. */
    public static void like(Server server, JsonObject user, JsonObject journal) {
        synchronized (server.store) {
            server.store.table("likes").add(Envelope.o("user", Envelope.i(user, "user"), "kind", "journal", "target", Envelope.i(journal, "id"),
                    "owner", Envelope.i(journal, "user"), "created_at", server.store.now()));
        }
    }
}
