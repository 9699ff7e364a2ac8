package backend;

import com.google.gson.JsonObject;

/** Test access to the stand-in's focus sessions. */
public final class StudyTestSessions {
    private StudyTestSessions() {
    }

    /** Opens a focus session for the user, begun the given minutes ago (plan of 25 minutes, light mode); returns its id. */
    public static int open(Server server, String auth, int minutesAgo) {
        int user = Envelope.intOf(server.store.userByAuth(auth), "user");
        long now = server.store.now();
        JsonObject sess = new JsonObject();
        sess.addProperty("user", user);
        sess.addProperty("study_status", 1);
        sess.addProperty("study_type", 1);
        sess.addProperty("study_minute", 25);
        sess.addProperty("rest_minute", 5);
        sess.addProperty("label", "学习");
        sess.addProperty("room_id", 1);
        sess.addProperty("city_id", 1);
        sess.addProperty("seat_id", 101);
        // Both timestamps sit minutesAgo minutes before now, in seconds: with now 10000 and
        // minutesAgo 10 they are 9400.
        sess.addProperty("created_at", now - minutesAgo * 60L);
        sess.addProperty("started_at", now - minutesAgo * 60L);
        // The 25-minute plan ends 25 minutes after the start. With minutesAgo 10 it lands 900 s
        // after now, and any minutesAgo over 25 puts it in the past.
        sess.addProperty("end_time", now + (25 - minutesAgo) * 60L);
        // The hard limit is 85 minutes after the start, so 60 minutes past the planned end.
        sess.addProperty("max_end_time", now + (85 - minutesAgo) * 60L);
        for (String k : new String[]{"reality_minute", "study_duration", "rest_duration", "points", "is_double"}) sess.addProperty(k, 0);
        return Envelope.intOf(server.store.table("study").add(sess), "id");
    }

    /** The user's newest focus session, or null. */
    public static JsonObject newest(Server server, String auth) {
        int user = Envelope.intOf(server.store.userByAuth(auth), "user");
        // Takes the first row of whereNewest's result for this user, or null when it yields none.
        return server.store.table("study").whereNewest(x -> Envelope.intOf(x, "user") == user).stream().findFirst().orElse(null);
    }

    public static int field(Server server, String auth, String name) {
        JsonObject sess = newest(server, auth);
        // -1 stands for "no session" and cannot be told apart from a stored -1.
        return sess == null ? -1 : Envelope.intOf(sess, name);
    }
}
