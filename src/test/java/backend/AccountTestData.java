package backend;

import com.google.gson.JsonObject;

import java.util.List;

/** Test access for the account screens: users made directly in the stand-in's store, and the rows its routes keep. */
public final class AccountTestData {
    private AccountTestData() {
    }

    /** A new user without a session. */
    public static JsonObject user(Server server, String mobile) {
        synchronized (server.store) {
            return server.store.newUser(mobile, "", "", 1);
        }
    }

    /** A new signed-in user; its "auth" field is the token the app sends. */
    public static JsonObject signIn(Server server, String mobile) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser(mobile, "", "", 1);
            server.store.newAuth(u);
            return u;
        }
    }

    public static List<JsonObject> rows(Server server, String table) {
        synchronized (server.store) {
            return server.store.table(table).all();
        }
    }

    /** A notice to the user: kind 1 a system notice, 2 a message of the app. */
    public static void notice(Server server, JsonObject user, int kind, String title) {
        synchronized (server.store) {
            server.store.table("notices").add(Envelope.obj("user", Envelope.intOf(user, "user"), "kind", kind, "from_id", 0, "msg_type", 1,
                    "title", title, "msg_content", title, "msg_link", "", "msg_params", "", "is_read", 0, "created_at", server.store.now()));
        }
    }

    /** me has blocked other. */
    public static void block(Server server, JsonObject me, JsonObject other) {
        synchronized (server.store) {
            server.store.table("blacklist").add(Envelope.obj("user", Envelope.intOf(me, "user"), "target", Envelope.intOf(other, "user")));
        }
    }

    /** taker collected num energy from owner's home just now. */
    public static void energyTaken(Server server, JsonObject owner, JsonObject taker, int num) {
        synchronized (server.store) {
            server.store.table("energy_log").add(Envelope.obj("energy", 0, "user", Envelope.intOf(taker, "user"),
                    "owner", Envelope.intOf(owner, "user"), "num", num, "created_at", server.store.now()));
        }
    }

    /** Gold earned (positive) or spent (negative), as the stand-in's routes book it. */
    public static void gold(Server server, JsonObject user, int change, String remark) {
        synchronized (server.store) {
            UserRoutes.gold(server.store, user, change, remark);
        }
    }
}
