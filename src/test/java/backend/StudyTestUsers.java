package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/** Test access to the stand-in's users: a signed-in user made directly in the store, and a user's stored fields. */
public final class StudyTestUsers {
    private StudyTestUsers() {
    }

    /** A new user holding the given points; returns the auth token the app sends. */
    public static String signIn(Server server, String mobile, int points) {
        JsonObject u = server.store.newUser(mobile, "", "", 1);
        String auth = UUID.randomUUID().toString();
        u.addProperty("auth", auth);
        u.addProperty("points", points);
        return auth;
    }

    public static int field(Server server, String auth, String name) {
        return Envelope.intOf(user(server, auth), name);
    }

    public static JsonObject user(Server server, String auth) {
        return server.store.userByAuth(auth);
    }
}
