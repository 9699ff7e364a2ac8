package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test access for the user list, visitor and sticker order screens: rows made directly in the stand-in's store, and the orders it keeps. */
public final class CommunityTestData {
    private CommunityTestData() {
    }

    /** A further journal book of the user (type 1 public, 2 private), after the default one. */
    public static JsonObject book(Server server, JsonObject user, String name, int type) {
        synchronized (server.store) {
            JournalRoutes.books(server.store, user, false);
            return server.store.table("books").add(Envelope.obj("user", Envelope.intOf(user, "user"), "name", name, "type", type, "book_class", 1,
                    "theme", 0, "sort", 999, "cover", 1, "created_at", server.store.now()));
        }
    }

    /** The user's books in the order the stand-in lists them. */
    public static List<String> bookNames(Server server, JsonObject user) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (JsonObject b : JournalRoutes.books(server.store, user, false)) out.add(Envelope.strOf(b, "name"));
            return out;
        }
    }

    /** visitor opened owner's home some seconds ago. */
    public static void visit(Server server, JsonObject visitor, JsonObject owner, int secondsAgo) {
        synchronized (server.store) {
            server.store.table("visits").add(Envelope.obj("user", Envelope.intOf(visitor, "user"), "target", Envelope.intOf(owner, "user"),
                    "updated_at", server.store.now() - secondsAgo));
        }
    }

    /** The user got the sticker set of this name. */
    public static void ownSticker(Server server, JsonObject user, String name) {
        synchronized (server.store) {
            JsonObject e = server.store.table("elements").first(x -> Envelope.intOf(x, "type") == 3 && name.equals(Envelope.strOf(x, "name")));
            server.store.table("user_elements").add(Envelope.obj("user", Envelope.intOf(user, "user"), "element", Envelope.intOf(e, "id"), "type", 3,
                    "created_at", server.store.now()));
        }
    }

    /** The user's sticker sets in the order the stand-in lists them. */
    public static List<String> stickerNames(Server server, JsonObject user) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (JsonObject s : JournalRoutes.userStickers(server.store, user)) out.add(Envelope.strOf(s, "name"));
            return out;
        }
    }
}
