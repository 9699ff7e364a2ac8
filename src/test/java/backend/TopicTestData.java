package backend;

import com.google.gson.JsonObject;

/** Test access for the topic and collection screens: rows made directly in the stand-in's store. */
public final class TopicTestData {
    private TopicTestData() {
    }

    /** A published journal of the user in the topic. */
    public static JsonObject topicJournal(Server server, JsonObject user, String name, int topic) {
        synchronized (server.store) {
            JsonObject j = OperationTestData.journal(server, user, name);
            j.addProperty("topic", topic);
            return j;
        }
    }

    /** me has collected the journal. */
    public static void collect(Server server, JsonObject me, JsonObject journal) {
        synchronized (server.store) {
            SocialRoutes.set(server.store, "collects", me, "journal", Envelope.intOf(journal, "id"), Envelope.intOf(journal, "user"), true);
        }
    }

    /** from commented on the journal, with the notice to its author the comment route leaves. */
    public static JsonObject commentNoticed(Server server, JsonObject journal, JsonObject from, String content) {
        synchronized (server.store) {
            JsonObject c = WorldTestData.comment(server, journal, from, content);
            SocialRoutes.message(server.store, Envelope.intOf(journal, "user"), from, "comment", Envelope.intOf(journal, "id"), Envelope.intOf(c, "id"), content);
            return c;
        }
    }

    /** from liked ("like") or collected ("collect") the journal, with the notice to its author. */
    public static void noticed(Server server, JsonObject journal, JsonObject from, String kind) {
        synchronized (server.store) {
            SocialRoutes.set(server.store, kind.equals("like") ? "likes" : "collects", from, "journal", Envelope.intOf(journal, "id"),
                    Envelope.intOf(journal, "user"), true);
            SocialRoutes.message(server.store, Envelope.intOf(journal, "user"), from, kind, Envelope.intOf(journal, "id"), 0, "");
        }
    }
}
