package backend;

import com.google.gson.JsonObject;

/** Test access for the home screens: another user made in the store, and what the home routes stored. */
public final class HomeTestData {
    private HomeTestData() {
    }

    public static JsonObject user(Server server, String mobile, String nickname) {
        return server.store.newUser(mobile, nickname, "", 1);
    }

    public static int homeLikes(Server server, int owner) {
        return server.store.table("likes").count(l -> "home".equals(Envelope.strOf(l, "kind")) && Envelope.intOf(l, "target") == owner);
    }

    public static int boardMessages(Server server, int owner, String content) {
        return server.store.table("board").count(m -> Envelope.intOf(m, "owner") == owner && content.equals(Envelope.strOf(m, "content")));
    }

    public static int giftsGiven(Server server, int to, String giftName) {
        JsonObject g = server.store.table("gifts").first(x -> giftName.equals(Envelope.strOf(x, "name")));
        return server.store.table("gift_records").count(x -> Envelope.intOf(x, "to") == to && Envelope.intOf(x, "gift") == Envelope.intOf(g, "id"));
    }

    /** A gift given to a home's owner, worth this much charm (as the give-gift route stores it). */
    public static void gift(Server server, JsonObject from, JsonObject to, int charm) {
        server.store.table("gift_records").add(Envelope.obj("from", Envelope.intOf(from, "user"), "to", Envelope.intOf(to, "user"), "gift", 1, "num", 1,
                "charm_num", charm, "created_at", server.store.now()));
    }
}
