// Stands in for the app's backend: the element market (stickers, backgrounds, papers, brushes), getting and buying
// elements, and the user's sticker collection and its order.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.get("nn/v1/market/ele-label/{type}", r -> {
            TreeSet<Integer> labels = new TreeSet<>();
            for (JsonObject e : st.table("elements").where(e -> intOf(e, "type") == r.intOf("type"))) labels.add(intOf(e, "label"));
            List<JsonObject> out = new ArrayList<>();
            for (int l : labels) out.add(obj("id", l, "label", l, "component", l, "compon", l, "name", "分类" + l, "is_new", 0));
            return out;
        });
        s.get("nn/v1/market/ele-stickers/{label}", r -> Envelope.page(items(st, r.userOrNull(), 3, r.intOf("label")), r.page(), r.size()));
        s.get("nn/v1/market/ele-other/{type}/{label}", r -> Envelope.page(items(st, r.userOrNull(), r.intOf("type"), r.intOf("label")), r.page(), r.size()));
        s.get("nn/v1/ele/ele-content-list/{element}", r -> {
            JsonObject me = r.userOrNull();
            JsonObject e = st.table("elements").need(r.intOf("element"), "素材");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("element_contents").where(c -> intOf(c, "element") == intOf(e, "id"))) {
                JsonObject v = item(st, me, e);
                v.addProperty("id", intOf(c, "id"));
                v.addProperty("content", intOf(c, "id"));
                v.addProperty("name", strOf(c, "name"));
                v.addProperty("cover", strOf(c, "cover"));
                v.addProperty("image", strOf(c, "resource"));
                v.addProperty("icon", strOf(c, "cover"));
                out.add(v);
            }
            return out;
        });
        s.post("nn/v1/user/fr-get-ele", r -> obtain(st, r, false));
        s.post("nn/v1/user/gold-jour-ele", r -> obtain(st, r, true));
        // Money purchases: the order is recorded but stays unpaid (no payment service here).
        s.post("nn/v1/user/purch-ele", r -> {
            JsonObject me = r.user();
            JsonObject e = st.table("elements").need(r.intOf("element"), "素材");
            return ConfigRoutes.payOrder(st, me, "elements", intOf(e, "id"), r.intOf("pay_type"));
        });

        // --- the user's stickers
        s.get("nn/v1/sticker/search-stickers", r -> {
            String key = r.str("type");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("element_contents").where(c -> intOf(c, "type") == 3 && (key.isEmpty() || strOf(c, "name").contains(key)))) {
                JsonObject e = st.table("elements").get(intOf(c, "element"));
                JsonObject v = item(st, me, e);
                v.addProperty("id", intOf(c, "id"));
                v.addProperty("content", intOf(c, "id"));
                v.addProperty("name", strOf(c, "name"));
                v.addProperty("cover", strOf(c, "cover"));
                v.addProperty("image", strOf(c, "resource"));
                v.addProperty("owned", me != null && st.table("saved_stickers").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "content") == intOf(c, "id")) != null ? 1 : intOf(v, "owned"));
                out.add(v);
            }
            return Envelope.page(out, r.intOf("page", 1), 20);
        });
        s.post("nn/v1/sticker/save-sticker", r -> {
            JsonObject me = r.user();
            JsonObject c = st.table("element_contents").need(r.intOf("conte", r.intOf("content")), "贴纸");
            JsonObject e = st.table("elements").get(intOf(c, "element"));
            if (!JournalRoutes.usable(st, me, e)) throw Envelope.fail("请先获取该贴纸");
            boolean had = st.table("saved_stickers").removeWhere(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "content") == intOf(c, "id")) > 0;
            if (!had) st.table("saved_stickers").add(obj("user", intOf(me, "user"), "content", intOf(c, "id"), "element", intOf(e, "id")));
            return obj("is_save", had ? 0 : 1);
        });
        // getLabels(page): the page as "module_ids".
        s.get("nn/v1/sticker/labels", r -> Envelope.page(JournalRoutes.userStickers(st, r.user()), r.intOf("module_ids", 1), r.intOf("size", 20)));
        // The sort screen's delete: the chosen sticker groups ("stis", ids) leave the user's list until got again.
        s.post("nn/v1/sticker/save-sort-order", r -> {
            JsonObject me = r.user();
            JsonElement stis = r.json.get("stis");
            if (stis == null || !stis.isJsonArray()) throw Envelope.fail("参数错误");
            for (JsonElement x : stis.getAsJsonArray()) {
                int element = x.getAsInt();
                st.table("user_elements").removeWhere(u -> intOf(u, "user") == intOf(me, "user") && intOf(u, "element") == element);
                st.table("removed_stickers").add(obj("user", intOf(me, "user"), "element", element));
            }
            return obj();
        });
        // The app sends a search text, or (sort screen) its encrypted sort list, as "str".
        s.post("nn/v1/sticker/search-labels", r -> {
            JsonObject me = r.user();
            String str = r.str("str");
            try {
                JsonElement bean = JsonParser.parseString(Sign.decrypt(str));
                sort(st, me, bean.getAsJsonObject().get("data"));
                str = "";
            } catch (Exception notEncrypted) {
                // A plain search text.
            }
            String key = str;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : JournalRoutes.userStickers(st, me)) if (strOf(l, "name").contains(key)) out.add(l);
            return out;
        });
    }

    /** Market items of a kind and label (0 = all labels). */
    private static List<JsonObject> items(Store st, JsonObject me, int type, int label) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.table("elements").where(e -> intOf(e, "type") == type && (label == 0 || intOf(e, "label") == label))) out.add(item(st, me, e));
        return out;
    }

    private static JsonObject item(Store st, JsonObject me, JsonObject e) {
        boolean owned = me != null && st.table("user_elements").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id")) != null;
        int count = st.table("element_contents").count(c -> intOf(c, "element") == intOf(e, "id"));
        return obj("id", intOf(e, "id"), "element", intOf(e, "id"), "content", 0, "type", intOf(e, "type"), "name", strOf(e, "name"),
                "author", strOf(e, "author"), "cover", strOf(e, "cover"), "banner_cover", strOf(e, "banner_cover"), "icon", strOf(e, "cover"),
                "image", strOf(e, "cover"), "price", (double) intOf(e, "price"), "num", count, "count", count, "is_ext", owned ? 1 : 0,
                "owned", owned ? 1 : 0, "status", owned ? 1 : 0, "obtain_type", intOf(e, "price") > 0 ? 3 : 2,
                "lockType", intOf(e, "price") > 0 && !owned ? 1 : 0, "unlockType", intOf(e, "obtain_type"));
    }

    /** Gets an element: free ones for nothing, others for gold. */
    private static Object obtain(Store st, Req r, boolean forGold) {
        JsonObject me = r.user();
        JsonObject e = st.table("elements").need(r.intOf("element"), "素材");
        if (st.table("user_elements").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id")) != null) throw Envelope.fail("已拥有该素材");
        if (!forGold && intOf(e, "price") > 0) throw Envelope.fail("该素材需要购买");
        if (forGold) UserRoutes.gold(st, me, -intOf(e, "price"), "购买" + strOf(e, "name"));
        st.table("removed_stickers").removeWhere(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "element") == intOf(e, "id"));
        st.table("user_elements").add(obj("user", intOf(me, "user"), "element", intOf(e, "id"), "type", intOf(e, "type"), "created_at", st.now()));
        return obj("gold_num", intOf(me, "gold_num"));
    }

    /** Stores the order of the user's sticker groups from [{sort, sti}]. */
    private static void sort(Store st, JsonObject me, JsonElement list) {
        if (list == null || !list.isJsonArray()) throw Envelope.fail("排序参数错误");
        for (JsonElement x : list.getAsJsonArray()) {
            JsonObject item = x.getAsJsonObject();
            int element = intOf(item, "sti");
            JsonObject ue = st.table("user_elements").first(u -> intOf(u, "user") == intOf(me, "user") && intOf(u, "element") == element);
            if (ue == null) {
                JsonObject e = st.table("elements").need(element, "贴纸");
                if (!JournalRoutes.usable(st, me, e)) continue;
                ue = st.table("user_elements").add(obj("user", intOf(me, "user"), "element", element, "type", intOf(e, "type"), "created_at", st.now()));
            }
            ue.addProperty("sort", intOf(item, "sort"));
        }
    }
}
