package backend;

import com.google.gson.JsonObject;

/** Reads what the pet routes stored for a user: how much of a food the user holds, and the user's pet. */
public final class AdoptTestUsers {
    private AdoptTestUsers() {
    }

    public static void gold(Server server, String auth, int gold) {
        server.store.userByAuth(auth).addProperty("gold_num", gold);
    }

    public static int food(Server server, String auth, String foodName) {
        JsonObject me = server.store.userByAuth(auth);
        JsonObject f = server.store.table("pet_food").first(x -> foodName.equals(Envelope.strOf(x, "name")));
        JsonObject row = server.store.table("user_food").first(x -> Envelope.intOf(x, "user") == Envelope.intOf(me, "user") && Envelope.intOf(x, "food") == Envelope.intOf(f, "id"));
        return row == null ? 0 : Envelope.intOf(row, "number");
    }

    /** The user's pet (made on first look) as the pet routes keep it. */
    public static JsonObject pet(Server server, JsonObject user) {
        synchronized (server.store) {
            return PetRoutes.pet(server.store, user);
        }
    }
}
