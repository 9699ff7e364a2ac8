// Stands in for the app's backend: journal books, journals and drafts, templates, and the elements (backgrounds,
// papers, brushes, stickers) the editor uses.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.zip.InflaterOutputStream;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class JournalRoutes {
    private static final String[] TEMPLATE_LABELS = {"日常", "学习", "旅行", "美食"};
    /** Editor element kinds: 1 backgrounds, 2 papers, 3 stickers, 4 brushes. */
    private static final String[] ELEMENT_KINDS = {"背景", "纸张", "贴纸", "笔刷"};

    private JournalRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        seed(s, st);

        // --- books
        s.get("nn/v1/user/journal-book", r -> books(st, r.user(), false));
        // The share books the user made or joined.
        s.get("nn/v1/journal/share/user-books", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.table("book_members").where(m -> intOf(m, "user") == intOf(me, "user"))) {
                JsonObject b = st.table("books").get(intOf(m, "book"));
                if (b != null) out.add(bookView(st, me, b));
            }
            return out;
        });
        s.get("nn/v1/journal/book-cover", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("book_covers").all()) out.add(obj("id", intOf(c, "id"), "cover", intOf(c, "cover"), "name", strOf(c, "name")));
            return out;
        });
        s.get("nn/v1/journal/share/labels", r -> st.table("template_labels").all());
        s.post("nn/v1/user/custom-book", r -> newBook(st, r.user(), r.str("name"), r.str("cover"), r.intOf("type", 1), 1, 0));
        s.post("nn/v1/journal/share/create-book", r -> {
            JsonObject b = newBook(st, r.user(), r.str("name"), r.str("cover"), r.intOf("type", 1), r.intOf("book_class", 2), r.intOf("theme"));
            st.table("book_members").add(obj("book", intOf(b, "id"), "user", r.uid(), "created_at", st.now()));
            return b;
        });
        s.post("nn/v1/user/update-book", r -> updateBook(st, r));
        shareRoutes(s, st);
        s.post("nn/v1/journal/share/update-book", r -> updateBook(st, r));
        s.post("nn/v1/user/del-book", r -> {
            JsonObject b = book(st, r.user(), r.intOf("book"));
            st.table("journals").removeWhere(j -> intOf(j, "book") == intOf(b, "id"));
            st.table("books").remove(intOf(b, "id"));
            return obj();
        });
        s.post("nn/v1/journal/save-sort", r -> {
            JsonObject me = r.user();
            JsonElement sorted = r.json.get("sorted");
            if (sorted == null || !sorted.isJsonArray()) throw Envelope.fail("排序参数错误");
            // Each entry is "<book>_<position>" (the order screen sends the whole list).
            for (JsonElement e : sorted.getAsJsonArray()) {
                String[] p = e.getAsString().split("_");
                if (p.length != 2) throw Envelope.fail("排序参数错误");
                book(st, me, Integer.parseInt(p[0])).addProperty("sort", Integer.parseInt(p[1]));
            }
            return obj();
        });

        // --- the journal password (one per user; a book of type 2 asks for it)
        s.post("nn/v1/user/che-joupw", r -> {
            JsonObject me = r.user();
            if (strOf(me, "book_pwd").isEmpty()) throw Envelope.fail("尚未设置手账密码");
            if (!strOf(me, "book_pwd").equals(Sign.md5(r.str("pwd")))) throw Envelope.fail("密码错误");
            return obj();
        });
        s.post("nn/v1/user/update-book-pwd", r -> setBookPassword(st, r));
        s.post("nn/v1/user/list/set-book-password", r -> setBookPassword(st, r));
        // The user list screen checks the journal password here before it opens a locked book.
        s.post("nn/v1/user/list/update-pay-password", r -> {
            if (!strOf(r.user(), "book_pwd").equals(Sign.md5(r.str("pwd")))) throw Envelope.fail("密码错误");
            return obj();
        });
        s.post("nn/v1/user/retr-joupw", r -> {
            JsonObject me = r.user();
            if (!r.str("mobile").equals(strOf(me, "mobile"))) throw Envelope.fail("手机号与账号不一致");
            if (!st.useSmsCode(r.str("mobile"), r.str("code"))) throw Envelope.fail("验证码错误");
            UserRoutes.setPassword(me, "book_pwd", r.str("pwd"), r.str("pwd"));
            return obj();
        });

        // --- journals and drafts (book 0 lists the drafts)
        s.get("nn/v1/journal/user-journal-list/{book}", r -> {
            JsonObject me = r.user();
            int book = r.intOf("book");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : st.table("journals").whereNewest(j -> intOf(j, "user") == intOf(me, "user")
                    && (book == 0 ? intOf(j, "draft") == 1 : intOf(j, "draft") == 0 && intOf(j, "book") == book))) {
                out.add(journal(st, j, me));
            }
            return Envelope.page(out, r.page(), r.size());
        });
        s.post("nn/v1/journal/ed-journal", r -> save(s, st, r));
        s.get("nn/v1/journal/user-journal-detail/{journal}/{is_template}", r ->
                r.intOf("is_template") == 1 ? templateDetail(st, r.intOf("journal")) : detail(st, r, r.intOf("journal")));
        // The app sends the journal id as "page" here, and as "user_id" in hand-details.
        s.get("nn/v1/journal/journal-detail", r -> detail(st, r, r.intOf("page")));
        s.get("nn/v1/journal/hand-details", r -> detail(st, r, r.intOf("user_id")));
        s.post("nn/v1/journal/del-journal", r -> {
            JsonObject me = r.user();
            for (int id : ids(r.json.get("journal"))) {
                JsonObject j = st.table("journals").get(id);
                if (j != null && intOf(j, "user") == intOf(me, "user")) {
                    st.table("journals").remove(id);
                    st.table("comments").removeWhere(c -> intOf(c, "journal") == id);
                }
            }
            return obj();
        });
        s.post("nn/v1/journal/user-move-journal", r -> {
            JsonObject me = r.user();
            JsonObject j = own(st, me, r.intOf("journal"));
            if (r.intOf("book") != 0) j.addProperty("book", intOf(book(st, me, r.intOf("book")), "id"));
            if (r.has("weather")) j.addProperty("weather", r.intOf("weather"));
            if (r.has("name")) j.addProperty("name", r.str("name"));
            if (r.has("journal_time")) j.addProperty("journal_time", r.intOf("journal_time"));
            return obj();
        });
        s.post("nn/v1/journal/receive-journal-edit-reward", r -> {
            JsonObject me = r.user();
            JsonObject j = own(st, me, r.intOf("journal"));
            if (intOf(j, "rewarded") == 1) throw Envelope.fail("奖励已领取");
            j.addProperty("rewarded", 1);
            return TaskRoutes.gift(st, me, 10, "保存手账奖励");
        });

        // --- templates
        s.get("nn/v1/journal/journal-labels", r -> st.table("template_labels").all());
        s.get("nn/v1/journal/journal-template/{label}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.table("templates").where(t -> r.intOf("label") == 0 || intOf(t, "label") == r.intOf("label"))) {
                out.add(template(st, t, r.userOrNull()));
            }
            return Envelope.page(out, r.page(), r.size());
        });

        // --- editor elements
        s.get("nn/v1/journal/user-journal-ele-labels/{type}", r -> elementLabels(st, r.userOrNull(), r.intOf("type")));
        s.get("nn/v1/journal/user-journal-ele/{type}/{label}", r -> Envelope.page(contents(st, r.intOf("type"), r.intOf("label")), r.page(), r.size()));
        s.get("nn/v1/journal/brush/element-labels", r -> elementLabels(st, r.userOrNull(), 4));
        // fetchElements(categoryType, labelId, sticker): kind as "page", label as "page_size".
        s.get("nn/v1/journal/brush/elements", r -> contents(st, 4, r.intOf("page_size")));
        s.get("nn/v1/journal/user-stickers", r -> Envelope.page(userStickers(st, r.user()), r.page(), r.size()));
        s.get("nn/v1/journal/user-stickers-con/{stic}/{element_id}", r -> contentsOf(st, r.intOf("element_id")));
    }

    private static void seed(Server s, Store st) {
        for (int k = 1; k <= 6; k++) {
            st.table("book_covers").add(obj("name", "封面" + k, "cover", Files.res(s, "book_cover_" + k + ".png")));
        }
        for (int k = 0; k < TEMPLATE_LABELS.length; k++) {
            JsonObject l = st.table("template_labels").add(obj("name", TEMPLATE_LABELS[k], "is_new", 0));
            l.addProperty("label", intOf(l, "id"));
            l.addProperty("component", intOf(l, "id"));
            l.addProperty("compon", intOf(l, "id"));
            for (int n = 1; n <= 5; n++) {
                int img = Files.res(s, "template_" + (k + 1) + "_" + n + ".png");
                JsonObject data = obj("width", 1080, "height", 1920, "views", List.of(obj("id", 1, "type", 2, "imageUrl", String.valueOf(img),
                        "x", 140f, "y", 300f, "width", 800f, "height", 800f, "rotate", 0f, "scale", 1f, "level", 1,
                        "attrs", obj("pen", "BITMAP", "shape", "HAND_WRITE", "size", 0f, "alpha", 255, "pathStyle", "ROTATE",
                                "color", obj("type", "COLOR", "color", 0, "hexColor", "#000000")))));
                st.table("templates").add(obj("label", intOf(l, "id"), "name", TEMPLATE_LABELS[k] + "模板" + n, "cover", img,
                        "journal_json", data.toString(), "price", n > 3 ? 20 : 0, "is_vip", n == 5 ? 1 : 0, "created_at", st.now()));
            }
        }
        for (int kind = 1; kind <= ELEMENT_KINDS.length; kind++) {
            for (int l = 1; l <= 3; l++) {
                String name = ELEMENT_KINDS[kind - 1] + l;
                JsonObject e = st.table("elements").add(obj("type", kind, "name", name, "label", l, "price", l == 3 ? 30 : 0,
                        "obtain_type", l == 3 ? 1 : 0, "cover", s.fileUrl("element_" + kind + "_" + l + ".png"),
                        "banner_cover", s.fileUrl("element_banner_" + kind + "_" + l + ".png"), "author", "手账小铺"));
                e.addProperty("element", intOf(e, "id"));
                for (int c = 1; c <= 6; c++) {
                    String file = "element_" + kind + "_" + l + "_" + c + ".png";
                    st.table("element_contents").add(obj("element", intOf(e, "id"), "type", kind, "name", name + "-" + c,
                            "cover", s.fileUrl(file), "resource", s.fileUrl(file)));
                }
            }
        }
    }

    // ---------------------------------------------------------------- books

    /** The user's books, with a default one made on first use. */
    static List<JsonObject> books(Store st, JsonObject me, boolean shared) {
        if (st.table("books").first(b -> intOf(b, "user") == intOf(me, "user")) == null) {
            JsonObject c = st.table("book_covers").get(1);
            newBook(st, me, "我的手账本", String.valueOf(intOf(c, "cover")), 1, 1, 0);
        }
        List<JsonObject> list = st.table("books").where(b -> intOf(b, "user") == intOf(me, "user") && (!shared || intOf(b, "book_class") == 2));
        list.sort(Comparator.comparingInt((JsonObject b) -> intOf(b, "sort")).thenComparingInt(b -> intOf(b, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list) out.add(bookView(st, me, b));
        return out;
    }

    private static JsonObject bookView(Store st, JsonObject me, JsonObject b) {
        int id = intOf(b, "id");
        int count = st.table("journals").count(j -> intOf(j, "book") == id && intOf(j, "draft") == 0);
        return obj("id", id, "book", id, "bookId", id, "name", strOf(b, "name"), "cover", coverId(b), "imageUrl", coverUrl(b), "type", intOf(b, "type"),
                "count", count, "num", count, "is_pass", strOf(me, "book_pwd").isEmpty() ? 0 : 1,
                "pwdStatus", strOf(me, "book_pwd").isEmpty() ? 0 : 1, "status", 1, "userId", intOf(me, "user"), "uid", intOf(me, "user"),
                "nickname", strOf(me, "nickname"), "avatar", strOf(me, "avatar"), "book_class", intOf(b, "book_class"), "theme", intOf(b, "theme"));
    }

    // ---------------------------------------------------------------- share books

    /** A share book's members (the maker first), the journals kept in it and its notices. */
    private static void shareRoutes(Server s, Store st) {
        s.get("nn/v1/journal/share/members", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.table("book_members").where(m -> intOf(m, "book") == intOf(b, "id"))) {
                JsonObject u = st.user(intOf(m, "user"));
                if (u == null) continue;
                JsonObject v = UserRoutes.brief(st, u, me);
                v.addProperty("day_num", 1 + (st.now() - intOf(m, "created_at")) / 86400);
                v.addProperty("journal_num", st.table("journals").count(j -> intOf(j, "book") == intOf(b, "id") && intOf(j, "user") == intOf(u, "user") && intOf(j, "draft") == 0));
                out.add(v);
            }
            return out;
        });
        s.get("nn/v1/journal/share/journals", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : st.table("journals").whereNewest(j -> intOf(j, "book") == intOf(b, "id") && intOf(j, "draft") == 0)) out.add(journal(st, j, me));
            return Envelope.page(out, r.page(), r.size());
        });
        // Any member may invite a friend (both follow each other).
        s.post("nn/v1/journal/share/invite", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            JsonObject u = UserRoutes.need(st, r.intOf("user"));
            if (UserRoutes.relation(st, intOf(me, "user"), intOf(u, "user")) != 2) throw Envelope.fail("只能邀请好友");
            if (member(st, b, intOf(u, "user"))) throw Envelope.fail("TA已经是成员了");
            st.table("book_members").add(obj("book", intOf(b, "id"), "user", intOf(u, "user"), "created_at", st.now()));
            return obj();
        });
        // The maker removes members; a member removes themself (leaves, sending their number).
        s.post("nn/v1/journal/share/remove-member", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            int uid = intOf(UserRoutes.need(st, r.intOf("user")), "user");
            if (uid == intOf(b, "user")) throw Envelope.fail("创建者不能离开共享手帐本");
            if (uid != intOf(me, "user") && intOf(b, "user") != intOf(me, "user")) throw Envelope.fail("只有创建者可以移除成员");
            if (st.table("book_members").removeWhere(m -> intOf(m, "book") == intOf(b, "id") && intOf(m, "user") == uid) == 0) throw Envelope.fail("TA不是成员");
            return obj();
        });
        s.get("nn/v1/journal/share/notices", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.table("book_notices").whereNewest(n -> intOf(n, "book") == intOf(b, "id"))) {
                JsonObject u = st.user(intOf(n, "user"));
                JsonObject v = u == null ? obj("id_num", 0) : UserRoutes.brief(st, u, me);
                v.addProperty("id", intOf(n, "id"));
                v.addProperty("title", strOf(n, "title"));
                v.addProperty("created_at", intOf(n, "created_at"));
                out.add(v);
            }
            return Envelope.page(out, r.page(), r.size());
        });
        s.post("nn/v1/journal/share/add-notice", r -> {
            JsonObject me = r.user();
            JsonObject b = shareBook(st, me, r.intOf("book"));
            String title = r.str("title").trim();
            if (title.isEmpty() || title.length() > 400) throw Envelope.fail("公告为1-400个字");
            return st.table("book_notices").add(obj("book", intOf(b, "id"), "user", intOf(me, "user"), "title", title, "created_at", st.now()));
        });
        // The notice's writer or the book's maker deletes it.
        s.post("nn/v1/journal/share/del-notice", r -> {
            JsonObject me = r.user();
            JsonObject n = st.table("book_notices").need(r.intOf("id"), "公告");
            JsonObject b = shareBook(st, me, intOf(n, "book"));
            if (intOf(n, "user") != intOf(me, "user") && intOf(b, "user") != intOf(me, "user")) throw Envelope.fail("只能删除自己的公告");
            st.table("book_notices").remove(intOf(n, "id"));
            return obj();
        });
    }

    private static boolean member(Store st, JsonObject book, int user) {
        return st.table("book_members").first(m -> intOf(m, "book") == intOf(book, "id") && intOf(m, "user") == user) != null;
    }

    /** A share book that the user is a member of. */
    private static JsonObject shareBook(Store st, JsonObject me, int id) {
        JsonObject b = st.table("books").get(id);
        if (b == null || intOf(b, "book_class") != 2 || !member(st, b, intOf(me, "user"))) throw Envelope.fail("你不是该共享手帐本的成员");
        return b;
    }

    private static JsonObject newBook(Store st, JsonObject me, String name, String cover, int type, int bookClass, int theme) {
        if (name.trim().isEmpty()) throw Envelope.fail("请输入手账本名称");
        if (st.table("books").count(b -> intOf(b, "user") == intOf(me, "user")) >= 20) throw Envelope.fail("手账本数量已达上限");
        JsonObject b = st.table("books").add(obj("user", intOf(me, "user"), "name", name.trim(), "type", type, "book_class", bookClass,
                "theme", theme, "sort", 999, "created_at", st.now()));
        b.add("cover", coverValue(cover));
        return bookView(st, me, b);
    }

    /** A cover is a resource id (number) or an image URL. */
    private static JsonElement coverValue(String cover) {
        return cover.matches("\\d+") ? new com.google.gson.JsonPrimitive(Integer.parseInt(cover)) : new com.google.gson.JsonPrimitive(cover);
    }

    private static JsonObject book(Store st, JsonObject me, int id) {
        JsonObject b = st.table("books").get(id);
        if (b == null || intOf(b, "user") != intOf(me, "user")) throw Envelope.fail("手账本不存在");
        return b;
    }

    private static Object updateBook(Store st, Req r) {
        JsonObject me = r.user();
        JsonObject b = book(st, me, r.intOf("user_book"));
        if (r.has("book_name")) b.addProperty("name", r.str("book_name"));
        if (r.has("cover")) b.add("cover", coverValue(r.str("cover")));
        if (r.has("type")) b.addProperty("type", r.intOf("type"));
        return bookView(st, me, b);
    }

    private static Object setBookPassword(Store st, Req r) {
        JsonObject me = r.user();
        UserRoutes.setPassword(me, "book_pwd", r.str("pwd"), r.str("confirm_pwd"));
        if (r.intOf("book") != 0) book(st, me, r.intOf("book")).addProperty("type", 2);
        return obj();
    }

    // ---------------------------------------------------------------- journals

    private static JsonObject own(Store st, JsonObject me, int id) {
        JsonObject j = st.table("journals").get(id);
        if (j == null || intOf(j, "user") != intOf(me, "user")) throw Envelope.fail("手账不存在");
        return j;
    }

    /** Saves a journal (journal 0 makes a new one); journal_data is the app's URL-encoded, Base64, deflated JSON. */
    private static Object save(Server s, Store st, Req r) {
        JsonObject me = r.user();
        String data = r.str("journal_data");
        if (data.isEmpty()) throw Envelope.fail("手账内容为空");
        String json;
        try {
            byte[] packed = Base64.getMimeDecoder().decode(URLDecoder.decode(data, StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InflaterOutputStream in = new InflaterOutputStream(out)) {
                in.write(packed);
            }
            json = out.toString(StandardCharsets.UTF_8);
            JsonParser.parseString(json);
        } catch (Exception e) {
            throw Envelope.fail("手账内容无法解析");
        }
        boolean draft = r.str("draft").equals("1") || r.str("draft").equals("true");
        int book = draft ? 0 : r.intOf("book");
        if (!draft) {
            if (book == 0) book = intOf(books(st, me, false).get(0), "book");
            else book(st, me, book);
        }
        boolean first = st.table("journals").count(j -> intOf(j, "user") == intOf(me, "user") && intOf(j, "draft") == 0) == 0 && !draft;
        JsonObject j = r.intOf("journal") > 0 ? own(st, me, r.intOf("journal")) : st.table("journals").add(obj("user", intOf(me, "user"), "created_at", st.now()));
        boolean wasDraft = intOf(j, "draft") == 1 || !j.has("draft");
        j.addProperty("journal", intOf(j, "id"));
        j.addProperty("book", book);
        j.addProperty("draft", draft ? 1 : 0);
        j.addProperty("name", r.str("name"));
        j.addProperty("journal_time", r.intOf("journal_time", (int) st.now()));
        j.addProperty("weather", r.intOf("weather"));
        j.addProperty("is_rel", r.intOf("is_rel"));
        if (r.has("cover")) j.add("cover", coverValue(r.str("cover")));
        j.addProperty("journal_json", json);
        j.addProperty("updated_at", st.now());
        if (!draft && wasDraft) {
            j.addProperty("published_at", st.now());
            UserRoutes.exp(me, 10);
        }
        int count = st.table("journals").count(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "draft") == 0);
        return obj("journal", intOf(j, "id"), "count", count, "first", first ? 1 : 0);
    }

    /** A cover's resource id (0 for a cover given as URL). */
    static int coverId(JsonObject row) {
        String v = strOf(row, "cover");
        return v.matches("\\d+") ? Integer.parseInt(v) : 0;
    }

    static String coverUrl(JsonObject row) {
        JsonElement c = row.get("cover");
        if (c == null || c.isJsonNull()) return "";
        String v = c.getAsString();
        return v.matches("\\d+") ? Server.BASE + "nn/v1/red-res/" + v : v;
    }

    /** A journal in a list (the app's hand account bean). */
    static JsonObject journal(Store st, JsonObject j, JsonObject viewer) {
        JsonObject u = st.user(intOf(j, "user"));
        JsonObject v = obj("id", intOf(j, "id"), "journal", intOf(j, "id"), "detailsId", intOf(j, "id"), "user", intOf(j, "user"),
                "name", strOf(j, "name"), "title", strOf(j, "name"), "cover", coverUrl(j), "imageUrl", coverUrl(j),
                "icon", Server.BASE + "files/weather_" + Math.max(1, intOf(j, "weather")) + ".png", "weather", intOf(j, "weather"),
                "time", intOf(j, "journal_time"), "createTime", intOf(j, "created_at"), "createdAt", intOf(j, "created_at"), "updated_at", intOf(j, "updated_at"),
                "status", intOf(j, "draft") == 1 ? 0 : 1, "book", intOf(j, "book"), "isOriginal", 1, "topicsId", intOf(j, "topic"),
                "top", 0, "topState", 0, "tagState", 0, "templateType", 0);
        if (u != null) {
            JsonObject b = UserRoutes.brief(st, u, viewer);
            // the author as the bean reads it: userId the public number (0: deregistered), uid the account
            v.addProperty("userId", intOf(b, "id_num"));
            v.addProperty("uid", intOf(u, "user"));
            v.addProperty("idNum", intOf(b, "id_num"));
            v.addProperty("avatar", strOf(b, "avatar"));
            v.addProperty("avatarPendant", strOf(b, "avatar_pendant"));
            v.addProperty("displayName", strOf(b, "nickname"));
            v.addProperty("remarkName", strOf(b, "remark_name"));
        }
        return v;
    }

    /** A journal's content (the app's json bean), for its owner or, once published, for anyone. */
    static JsonObject detail(Store st, Req r, int id) {
        JsonObject j = st.table("journals").get(id);
        JsonObject me = r.userOrNull();
        if (j == null || intOf(j, "user") != (me == null ? -1 : intOf(me, "user")) && intOf(j, "public") != 1) throw Envelope.fail("手账不存在");
        JsonObject v = SocialRoutes.templateOf(st, j, me);
        v.addProperty("journal_json", strOf(j, "journal_json"));
        v.addProperty("userName", strOf(v, "nickname"));
        v.addProperty("createTime", intOf(j, "published_at") > 0 ? intOf(j, "published_at") : intOf(j, "created_at"));
        v.addProperty("weather", intOf(j, "weather"));
        v.addProperty("time", intOf(j, "journal_time"));
        JsonObject u = st.user(intOf(j, "user"));
        if (u != null) v.add("level", UserRoutes.userExp(st, u));
        return v;
    }

    private static JsonObject templateDetail(Store st, int id) {
        JsonObject t = st.table("templates").need(id, "模板");
        return obj("id", id, "journal", id, "journal_json", strOf(t, "journal_json"), "name", strOf(t, "name"));
    }

    static JsonObject template(Store st, JsonObject t, JsonObject viewer) {
        int id = intOf(t, "id");
        return obj("id", id, "journal", id, "name", strOf(t, "name"), "cover", coverUrl(t), "label", intOf(t, "label"),
                "price", intOf(t, "price"), "is_vip", intOf(t, "is_vip"), "isTemplate", 1,
                "is_collect", viewer != null && SocialRoutes.has(st, "collects", viewer, "template", id) ? 1 : 0);
    }

    static List<Integer> ids(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("[")) {
            for (JsonElement x : JsonParser.parseString(e.getAsString()).getAsJsonArray()) out.add(x.getAsInt());
        } else {
            out.add(e.getAsInt());
        }
        return out;
    }

    // ---------------------------------------------------------------- elements

    /** Whether a user may use an element: free ones, or ones got from the market. */
    static boolean usable(Store st, JsonObject me, JsonObject e) {
        return intOf(e, "price") == 0 || me != null && st.table("user_elements").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id")) != null;
    }

    private static List<JsonObject> elementLabels(Store st, JsonObject me, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.table("elements").where(e -> intOf(e, "type") == type)) {
            if (!usable(st, me, e)) continue;
            out.add(obj("id", intOf(e, "id"), "label", intOf(e, "id"), "element_id", intOf(e, "id"), "name", strOf(e, "name"),
                    "image", strOf(e, "cover"), "class_cover", strOf(e, "cover"), "sort", intOf(e, "id"), "user_stickers", 0));
        }
        return out;
    }

    private static List<JsonObject> contents(Store st, int type, int element) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("element_contents").where(c -> intOf(c, "type") == type && (element == 0 || intOf(c, "element") == element))) {
            out.add(content(c));
        }
        return out;
    }

    private static List<JsonObject> contentsOf(Store st, int element) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("element_contents").where(c -> intOf(c, "element") == element)) out.add(content(c));
        return out;
    }

    static JsonObject content(JsonObject c) {
        return obj("id", intOf(c, "id"), "content", intOf(c, "id"), "element", intOf(c, "element"), "name", strOf(c, "name"),
                "cover", strOf(c, "cover"), "resource", strOf(c, "resource"), "is_exp", 0);
    }

    /** The user's sticker groups, in their chosen order. */
    static List<JsonObject> userStickers(Store st, JsonObject me) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject e : st.table("elements").where(e -> intOf(e, "type") == 3 && usable(st, me, e))) {
            if (st.table("removed_stickers").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id")) != null) continue;
            JsonObject ue = st.table("user_elements").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id"));
            own.add(obj("id", intOf(e, "id"), "label", intOf(e, "label"), "element_id", intOf(e, "id"), "user_stickers", ue == null ? 0 : intOf(ue, "id"),
                    "name", strOf(e, "name"), "image", strOf(e, "cover"), "class_cover", strOf(e, "cover"),
                    "sort", ue != null && ue.has("sort") ? intOf(ue, "sort") : 0));
        }
        // Never sorted ones have sort 0 (the sort screen then numbers the whole list).
        own.sort(Comparator.comparingInt((JsonObject x) -> intOf(x, "sort")).thenComparingInt(x -> intOf(x, "id")));
        return own;
    }
}
