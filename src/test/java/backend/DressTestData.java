package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test access for the dress-up screens: a signed-in user's home and what the stand-in keeps of it. */
public final class DressTestData {
    private DressTestData() {
    }

    /** The user gets the free theme (in use) and also owns the theme with this id. */
    public static void ownTheme(Server server, JsonObject user, int theme) {
        synchronized (server.store) {
            HomeRoutes.owned(server.store, user);
            server.store.table("user_themes").add(Envelope.obj("user", Envelope.intOf(user, "user"), "furniture", theme));
        }
    }

    /** The user owns the piece of clothing with this id. */
    public static void ownClothing(Server server, JsonObject user, int clothing) {
        synchronized (server.store) {
            server.store.table("user_clothes").add(Envelope.obj("user", Envelope.intOf(user, "user"), "clothing", clothing));
        }
    }

    /** The ids of the clothes the role ("role_clothes") or the pet ("pet_clothes") wears. */
    public static List<Integer> worn(Server server, JsonObject user, String field) {
        synchronized (server.store) {
            List<Integer> out = new ArrayList<>();
            if (user.has(field)) for (JsonElement e : user.getAsJsonArray(field)) out.add(e.getAsInt());
            return out;
        }
    }

    public static int field(Server server, JsonObject user, String name) {
        synchronized (server.store) {
            return Envelope.intOf(user, name);
        }
    }
}
