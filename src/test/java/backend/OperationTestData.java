package backend;

import com.google.gson.JsonObject;

/** Test access for the event, review and photo screens: rows made directly in the stand-in's store. */
public final class OperationTestData {
    private OperationTestData() {
    }

    /** A published (non-draft, public) journal of the user. */
    public static JsonObject journal(Server server, JsonObject user, String name) {
        synchronized (server.store) {
            return server.store.table("journals").add(Envelope.obj("user", Envelope.intOf(user, "user"), "name", name, "draft", 0, "public", 1,
                    "created_at", server.store.now()));
        }
    }

    /** URL at which the stand-in serves these bytes as a file. */
    public static String file(Server server, String name, byte[] bytes) {
        synchronized (server.store) {
            return server.baseUrl() + "files/" + Envelope.strOf(Files.put(server, name, bytes), "name");
        }
    }

    /** Sets the user's experience points (the spring event's levels come from them, 50 a level). */
    public static void exp(Server server, JsonObject user, int exp) {
        synchronized (server.store) {
            user.addProperty("exp", exp);
        }
    }
}
