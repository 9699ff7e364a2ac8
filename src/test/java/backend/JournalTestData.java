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
            JsonObject j = server.store.t("journals").add(Envelope.o("user", Envelope.i(user, "user"), "name", name,
                    "book", draft ? 0 : book, "draft", draft ? 1 : 0, "public", 0, "created_at", server.store.now()));
            j.addProperty("journal", Envelope.i(j, "id"));
            return j;
        }
    }
}
