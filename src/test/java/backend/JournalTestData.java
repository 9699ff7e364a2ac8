package backend;

import com.google.gson.JsonObject;

/** Test access for the journal screens: the user's default book and journals made directly in the stand-in's store. */
public final class JournalTestData {
    private JournalTestData() {
    }

    /** The user's first book (made on first use), as the book list shows it. */
    public static JsonObject book(Server server, JsonObject user) {
        synchronized (server.store) {
            return JournalRoutes.books(server.store, user, false).get(0);
        }
    }

    /** A journal of the user: a draft (book 0) or one kept in the book. */
    public static JsonObject journal(Server server, JsonObject user, int book, String name, boolean draft) {
        synchronized (server.store) {
            JsonObject j = server.store.table("journals").add(Envelope.obj("user", Envelope.intOf(user, "user"), "name", name,
                    "book", draft ? 0 : book, "draft", draft ? 1 : 0, "public", 0, "created_at", server.store.now()));
            j.addProperty("journal", Envelope.intOf(j, "id"));
            return j;
        }
    }

    /** Gives the journal a page with one sticker of the stand-in's first sticker group, as the editor saves it. */
    public static void withSticker(Server server, JsonObject journal) {
        JsonObject attrs = Envelope.obj("pen", "BITMAP", "shape", "HAND_WRITE", "alpha", 255, "pathStyle", "ROTATE",
                "color", Envelope.obj("type", "COLOR", "color", 0, "hexColor", "#000000"));
        JsonObject sticker = Envelope.obj("id", 1, "type", 2, "imageUrl", server.fileUrl("element_1_1_1.png"), "x", 100f, "y", 100f,
                "width", 200f, "height", 200f, "rotate", 0f, "scale", 1f, "level", 1, "attrs", attrs);
        synchronized (server.store) {
            journal.addProperty("journal_json", Envelope.obj("width", 1080, "height", 1920, "views", java.util.List.of(sticker)).toString());
        }
    }
}
