/*
 * Builds share-book fixtures directly in the store and reads them back for assertions. Every
 * method holds the store's monitor while it reads or writes, so each helper's work happens as one
 * step against any other code locking the store. A book row links to its members and notices
 * through its "id", and users are matched by their "user" field.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test access for the share book screens: friends, share books and their members, as the routes keep them. */
public final class ShareTestData {
    private ShareTestData() {
    }

    /** A new signed-in user with this nickname. */
    public static JsonObject user(Server server, String mobile, String nickname) {
        synchronized (server.store) {
            JsonObject u = server.store.newUser(mobile, nickname, "", 1);
            // A session is added so the user can call routes as a signed-in member.
            server.store.newAuth(u);
            return u;
        }
    }

    /** a and b follow each other. */
    public static void friends(Server server, JsonObject a, JsonObject b) {
        synchronized (server.store) {
            // Two rows are written, one per direction, since a follow row is one-way (user follows
            // follow).
            server.store.table("follows").add(Envelope.obj("user", Envelope.intOf(a, "user"), "follow", Envelope.intOf(b, "user")));
            server.store.table("follows").add(Envelope.obj("user", Envelope.intOf(b, "user"), "follow", Envelope.intOf(a, "user")));
        }
    }

    /** A share book made by owner, joined by the others in order. */
    public static JsonObject book(Server server, String name, JsonObject owner, JsonObject... others) {
        synchronized (server.store) {
            // book_class is 2 here, unlike the 1 used for ordinary journal books in the other
            // fixtures.
            JsonObject b = server.store.table("books").add(Envelope.obj("user", Envelope.intOf(owner, "user"), "name", name, "type", 1,
                    "book_class", 2, "theme", 1, "cover", 0, "sort", 999, "created_at", server.store.now()));
            List<JsonObject> all = new ArrayList<>(Arrays.asList(others));
            // The owner goes first, so member rows are added owner first and then the others in
            // argument order; a repeated user gives repeated rows.
            all.add(0, owner);
            for (JsonObject u : all) {
                server.store.table("book_members").add(Envelope.obj("book", Envelope.intOf(b, "id"), "user", Envelope.intOf(u, "user"), "created_at", server.store.now()));
            }
            return b;
        }
    }

    public static boolean member(Server server, JsonObject book, JsonObject user) {
        synchronized (server.store) {
            // True when at least one member row matches, so repeated rows do not change the
            // answer.
            return server.store.table("book_members").first(m -> Envelope.intOf(m, "book") == Envelope.intOf(book, "id")
                    && Envelope.intOf(m, "user") == Envelope.intOf(user, "user")) != null;
        }
    }

    /** The notices of a book, newest first. */
    public static List<JsonObject> notices(Server server, JsonObject book) {
        synchronized (server.store) {
            return server.store.table("book_notices").whereNewest(n -> Envelope.intOf(n, "book") == Envelope.intOf(book, "id"));
        }
    }

    public static JsonObject notice(Server server, JsonObject book, JsonObject user, String title) {
        synchronized (server.store) {
            return server.store.table("book_notices").add(Envelope.obj("book", Envelope.intOf(book, "id"), "user", Envelope.intOf(user, "user"),
                    "title", title, "created_at", server.store.now()));
        }
    }
}
