package backend;

import com.google.gson.JsonObject;

/** Test access for the dress-up screens: a signed-in user's home and what the stand-in keeps of it. */
public final class DressTestData {
    private DressTestData() {
    }

    /** The user gets the free theme (in use) and also owns the theme with this id. */
    public static void ownTheme(Server server, JsonObject user, int theme) {
        synchronized (server.store) {
            HomeRoutes.owned(server.store, user);
            server.store.t("user_themes").add(Envelope.o("user", Envelope.i(user, "user"), "furniture", theme));
        }
    }

    public static int field(Server server, JsonObject user, String name) {
        synchronized (server.store) {
            return Envelope.i(user, name);
        }
    }
}
