package backend;

import com.google.gson.JsonObject;

/** Test access for the event, review and photo screens: rows made directly in the stand-in's store. */
public final class AreaCTestData {
    private AreaCTestData() {
    }

    /** A published (non-draft) journal of the user. */
    public static JsonObject journal(Server server, JsonObject user, String name) {
        synchronized (server.store) {
            return server.store.t("journals").add(Envelope.o("user", Envelope.i(user, "user"), "name", name, "draft", 0,
                    "created_at", server.store.now()));
        }
    }
}
