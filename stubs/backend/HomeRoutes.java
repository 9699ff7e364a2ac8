// Stands in for the app's backend: the user's home (furniture, themes, knapsack, role and pet), role and pet
// clothing, head pendants and space backgrounds.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

/**
 * Seeds furniture kinds, themes, components, clothing tabs and clothes, roles, pets, and pendant
 * tabs and pendants at registration, then registers the home, theme, clothing, energy and pendant
 * routes on the Server. State is kept in Store tables and in fields added directly to the user's
 * JsonObject. Most home routes call owned first: on a user's first use it gives them theme 1, a
 * placed copy of each of that theme's components, and role, pet and theme 1. Items are paid for
 * through UserRoutes.gold or taken free, depending on their price and obtain_type. Worn clothes
 * are id arrays in role_clothes and pet_clothes, placed furniture is the user_components rows with
 * is_use 1, and usePendant toggles the worn pendant or background as an id field. Energy rows are
 * made per owner per day. The owner collects what is left once, each other user takes half once,
 * and each take is logged in energy_log. Without "record", the energy-record route instead removes
 * a blacklist entry.
 */
final class HomeRoutes {
    /** Furniture kinds; "weight" 1 is the wall paper kind the home screen replaces in place. */
    private static final String[] TYPES = {"墙纸", "地板", "床", "桌子", "椅子", "柜子", "装饰"};
    private static final String[] THEMES = {"温馨小屋", "森林物语", "星空之夜", "海边假日"};

    private HomeRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        seed(s, st);

        // --- the home
        s.get("nn/v1/default-info", r -> home(st, null));
        s.get("nn/v1/user/home-dress-up", r -> home(st, owned(st, r.user())));
        s.get("nn/v1/user/home/home-info", r -> home(st, owned(st, UserRoutes.need(st, r.intOf("id")))));
        s.get("nn/v1/furniture/furniture-compon-type", r -> labels(st));
        s.get("nn/v1/user/knaps-furni-compon-type", r -> labels(st));
        // Furniture of one kind in the shop: ?page&size, page and size swapped by the app's service (type, page).
        s.get("nn/v1/furniture/furniture-compon/{type}", r -> {
            JsonObject me = r.userOrNull() == null ? null : owned(st, r.userOrNull());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("components").where(c -> intOf(c, "component_type_id") == r.intOf("type"))) {
                JsonObject v = item(c);
                // is_ext 1: the user owns it (shown as owned, not bought again)
                v.addProperty("is_ext", me != null && st.table("user_components").first(x -> intOf(x, "user") == intOf(me, "user")
                        && intOf(x, "component") == intOf(c, "id")) != null ? 1 : 0);
                out.add(v);
            }
            return Envelope.page(out, r.page(), r.size());
        });
        s.get("nn/v1/user/knaps-furni-compon/{type}", r -> {
            JsonObject me = owned(st, r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : st.table("user_components").where(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "component_type_id") == r.intOf("type"))) {
                out.add(decorate(st, uc));
            }
            return Envelope.page(out, r.page(), r.size());
        });
        s.post("nn/v1/furni/set-furni", r -> {
            JsonObject me = owned(st, r.user());
            JsonObject uc = mine(st, me, r.intOf("user_component"));
            int type = intOf(uc, "component_type_id");
            int repl = r.intOf("repl_user_component");
            for (JsonObject x : st.table("user_components").where(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "is_use") == 1
                    && intOf(x, "component_type_id") == type && (repl == 0 || intOf(x, "id") == repl))) {
                uc.addProperty("x", intOf(x, "x"));
                uc.addProperty("y", intOf(x, "y"));
                x.addProperty("is_use", 0);
            }
            uc.addProperty("is_use", 1);
            return obj();
        });
        s.post("nn/v1/furni/furni-posi", r -> {
            JsonObject uc = mine(st, owned(st, r.user()), r.intOf("component"));
            uc.addProperty("x", r.intOf("x"));
            uc.addProperty("y", r.intOf("y"));
            return obj();
        });
        s.post("nn/v1/furni/recovery-furni", r -> {
            mine(st, owned(st, r.user()), r.intOf("component")).addProperty("is_use", 0);
            return obj();
        });
        s.post("nn/v1/roles/set-role", r -> choose(st, r, "role", "roles"));
        s.post("nn/v1/pets/set-pets", r -> choose(st, r, "pets", "pets"));
        s.post("nn/v1/roles/role-posi", r -> place(r, "role"));
        s.post("nn/v1/pets/pets-posi", r -> place(r, "pets"));

        // --- themes (furniture sets) and buying furniture
        s.get("nn/v1/user/furniture/purc-subject", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.table("themes").all()) out.add(theme(st, t, me));
            return Envelope.page(out, r.page(), r.size());
        });
        s.get("nn/v1/user/furniture/subject", r -> {
            JsonObject me = owned(st, r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ut : st.table("user_themes").where(x -> intOf(x, "user") == intOf(me, "user"))) {
                out.add(theme(st, st.table("themes").get(intOf(ut, "furniture")), me));
            }
            return Envelope.page(out, r.page(), r.size());
        });
        s.post("nn/v1/user/furniture/replace-subject", r -> {
            JsonObject me = owned(st, r.user());
            JsonObject ut = st.table("user_themes").first(x -> intOf(x, "id") == r.intOf("user_furniture") && intOf(x, "user") == intOf(me, "user"));
            if (ut == null) throw Envelope.fail("请先获得该主题");
            int theme = intOf(ut, "furniture");
            for (JsonObject c : st.table("components").where(c -> intOf(c, "furniture") == theme)) {
                JsonObject uc = ownedComponent(st, me, intOf(c, "id"));
                for (JsonObject x : st.table("user_components").where(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "component_type_id") == intOf(c, "component_type_id"))) {
                    x.addProperty("is_use", 0);
                }
                uc.addProperty("is_use", 1);
            }
            me.addProperty("theme", theme);
            return obj();
        });
        s.post("nn/v1/user/receive-furniture", r -> obtain(st, r, false));
        s.post("nn/v1/user/gold-furniture", r -> obtain(st, r, true));

        // --- role and pet clothing
        s.get("nn/v1/warm/change-tabs", r -> st.table("warm_tabs").where(t -> intOf(t, "pet") == 0));
        s.get("nn/v1/warm/tabs", r -> st.table("warm_tabs").where(t -> intOf(t, "pet") == 1));
        // buying the role's clothes; putting on the role's (role_type 1) or pet's (2) clothes
        s.post("nn/v1/warm/save-clothing", r -> wear(st, r, "clothing", null));
        s.post("nn/v1/warm/save-clothing-by-role", r -> wear(st, r, "clothing", r.intOf("role_type") == 2 ? "pet_clothes" : "role_clothes"));
        // the pet's clothes: unowned ones bought, then worn in place of what the pet wears of their kind
        s.post("nn/v1/warm/save-clothing-list", r -> wear(st, r, "list", "+pet_clothes"));
        s.post("nn/v1/warm/submit-pets-with-flag", r -> wear(st, r, "list", "pet_clothes"));

        s.get("nn/v1/warm/tabs-request-change", r -> st.table("warm_tabs").all());
        // getChildren(tab, page): the clothes of a tab (its "type") as "child_id", the page as "type";
        // the shop's (role, pet) and the user's own (role, pet).
        s.get("nn/v1/warm/children", r -> clothes(st, r, false));
        s.get("nn/v1/warm/children-filtered", r -> clothes(st, r, false));
        s.get("nn/v1/warm/children-sorted", r -> clothes(st, r, true));
        s.get("nn/v1/warm/children-recent", r -> clothes(st, r, true));

        // --- energy in a home: collected by its owner, stolen (half) by visitors, once a day each
        s.get("nn/v1/user/home/energy", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : energy(st, UserRoutes.need(st, r.intOf("id")))) out.add(energyView(st, e, me));
            return out;
        });
        // Also the path of the user page's "remove user" ({user_num}), its 取消拉黑: that takes the user off my blacklist.
        s.post("nn/v1/user/home/energy-record", r -> {
            JsonObject me = r.user();
            if (!r.has("record")) {
                int target = intOf(UserRoutes.target(st, r), "user");
                st.table("blacklist").removeWhere(b -> intOf(b, "user") == intOf(me, "user") && intOf(b, "target") == target);
                return obj();
            }
            JsonObject e = st.table("energy").need(r.intOf("record"), "能量");
            boolean own = intOf(e, "owner") == intOf(me, "user");
            if (own ? intOf(e, "collected") == 1 : st.table("energy_log").first(x -> intOf(x, "energy") == intOf(e, "id") && intOf(x, "user") == intOf(me, "user")) != null) {
                throw Envelope.fail(own ? "已经收取过了" : "已经偷取过了");
            }
            int num = own ? intOf(e, "left") : intOf(e, "left") / 2;
            if (num <= 0) throw Envelope.fail("能量已被取完");
            Envelope.inc(e, "left", -num);
            if (own) e.addProperty("collected", 1);
            Envelope.inc(me, "energy", num);
            st.table("energy_log").add(obj("energy", intOf(e, "id"), "user", intOf(me, "user"), "owner", intOf(e, "owner"), "num", num, "created_at", st.now()));
            JsonObject v = energyView(st, e, me);
            v.addProperty("num", num);
            return v;
        });
        // getCRecords(kind, page): 1 what I took, else what others took from me; the page as "main_id".
        s.get("nn/v1/user/energy/c-records", r -> {
            JsonObject me = r.user();
            boolean mine = r.intOf("category_id") == 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : st.table("energy_log").whereNewest(l -> intOf(l, mine ? "user" : "owner") == intOf(me, "user") && intOf(l, "user") != intOf(l, "owner"))) {
                JsonObject other = st.user(intOf(l, mine ? "owner" : "user"));
                if (other == null) continue;
                JsonObject v = UserRoutes.brief(st, other, me);
                v.addProperty("record", intOf(l, "id"));
                v.addProperty("num", intOf(l, "num"));
                v.addProperty("lose_num", mine ? 0 : intOf(l, "num"));
                v.addProperty("collect_others_num", mine ? intOf(l, "num") : 0);
                v.addProperty("created_at", intOf(l, "created_at"));
                // the record list reads status 0 as "collected from me", else "I collected"
                v.addProperty("status", mine ? 1 : 0);
                out.add(v);
            }
            return Envelope.page(out, r.intOf("main_id", 1), 20);
        });

        // --- head pendants (kind 1) and space backgrounds (kind 2): in their mall screens and on the dress-up screen,
        // got for gold, got free, or put on and taken off (a switch)
        for (String p : new String[]{"pendant-tabs", "pendant-items", "pendant-banners", "pendant-categories"}) {
            s.get("nn/v1/dress/" + p, r -> st.table("pendant_tabs").all());
        }
        s.get("nn/v1/pendant/pendant-tabs", r -> st.table("pendant_tabs").all());
        s.get("nn/v1/pendant/mall-tabs", r -> st.table("pendant_tabs").all());
        s.get("nn/v1/space/mall-tabs", r -> st.table("pendant_tabs").all());
        s.get("nn/v1/space/background-tabs", r -> st.table("pendant_tabs").all());
        // The app sends the tab as "page" and the page as "page_size"/"size".
        s.get("nn/v1/pendant/pendants", r -> pendants(st, r, 1, false, r.intOf("page_size", 1)));
        s.get("nn/v1/pendant/owned-pendants", r -> pendants(st, r, 1, true, r.intOf("page_size", 1)));
        s.get("nn/v1/space/head-pendants", r -> pendants(st, r, 2, false, r.intOf("size", 1)));
        s.get("nn/v1/space/head-pendants-by-tab", r -> pendants(st, r, 2, true, r.intOf("size", 1)));
        for (String p : new String[]{"pendant/equip-pendant", "dress/wear-pendant-at"}) {
            s.post("nn/v1/" + p, r -> getPendant(st, r, r.intOf("pendant"), true));
        }
        for (String p : new String[]{"pendant/buy-pendant", "dress/wear-pendant"}) {
            s.post("nn/v1/" + p, r -> getPendant(st, r, r.intOf("pendant"), false));
        }
        for (String p : new String[]{"space/apply-background", "dress/apply-background-at"}) {
            s.post("nn/v1/" + p, r -> getPendant(st, r, r.intOf("bg"), true));
        }
        for (String p : new String[]{"space/set-background", "dress/apply-background"}) {
            s.post("nn/v1/" + p, r -> getPendant(st, r, r.intOf("bg"), false));
        }
        s.post("nn/v1/pendant/change-pendant-state", r -> usePendant(st, r, r.intOf("pendant")));
        s.post("nn/v1/dress/wear-pendant-and-notify", r -> usePendant(st, r, r.intOf("pendant")));
        s.post("nn/v1/space/background-name", r -> usePendant(st, r, r.intOf("bg")));
        s.post("nn/v1/dress/apply-background-and-notify", r -> usePendant(st, r, r.intOf("bg")));
    }

    private static void seed(Server s, Store st) {
        for (int k = 0; k < TYPES.length; k++) {
            st.table("component_types").add(obj("component", k + 1, "label", k + 1, "compon", k + 1, "name", TYPES[k], "is_new", k == TYPES.length - 1 ? 1 : 0));
        }
        for (int t = 0; t < THEMES.length; t++) {
            JsonObject theme = st.table("themes").add(obj("name", THEMES[t], "cover", s.fileUrl("theme_" + (t + 1) + ".png"),
                    "price", t == 0 ? 0 : 100 * t, "obtain_type", t == 0 ? 2 : 3));
            for (int k = 0; k < TYPES.length; k++) {
                String img = s.fileUrl("furniture_" + (t + 1) + "_" + (k + 1) + ".png");
                st.table("components").add(obj("furniture", intOf(theme, "id"), "component_type_id", k + 1, "name", THEMES[t] + TYPES[k],
                        "cover", img, "image", img, "price", t == 0 ? 0 : 20 + 10 * k, "obtain_type", t == 0 ? 2 : 3,
                        "width", k < 2 ? 750 : 200, "height", k < 2 ? 1334 : 200, "weight", k + 1,
                        "x", k < 2 ? 0 : 60 * k, "y", k < 2 ? 0 : 500 + 40 * k));
            }
        }
        // kinds: the role's 6 top and 7 bottom (both taken off by 2, a whole suit), 3 hat; the pet's 4 collar, 5 coat
        String[][] warm = {{"0", "6", "上衣"}, {"0", "7", "裤子"}, {"0", "3", "帽子"}, {"1", "4", "项圈"}, {"1", "5", "衣服"}};
        for (int k = 0; k < warm.length; k++) {
            JsonObject tab = st.table("warm_tabs").add(obj("pet", Integer.parseInt(warm[k][0]), "type", Integer.parseInt(warm[k][1]), "name", warm[k][2], "weight", k + 1,
                    "highlight_icon", s.fileUrl("warm_on_" + (k + 1) + ".png"), "hibernate_icon", s.fileUrl("warm_off_" + (k + 1) + ".png")));
            for (int n = 1; n <= 4; n++) {
                String res = s.fileUrl("cloth_" + (k + 1) + "_" + n + ".png");
                JsonObject c = st.table("clothes").add(obj("type", intOf(tab, "type"), "pet", intOf(tab, "pet"), "name", warm[k][2] + n,
                        "serial_num", "C" + (k + 1) + n, "price", n == 1 ? 0 : 30 * n, "weight", n, "x", 0, "y", 0, "resource", res,
                        "obtain_type", 3, "replace_type", intOf(tab, "type")));
                c.addProperty("clothing", intOf(c, "id"));
            }
        }
        String[] roles = {"小熊", "小兔"};
        for (int k = 0; k < roles.length; k++) {
            st.table("roles").add(obj("name", roles[k], "images", s.fileUrl("role_" + (k + 1) + ".png")));
            st.table("pets").add(obj("name", roles[k] + "宠物", "images", s.fileUrl("pet_" + (k + 1) + ".png")));
        }
        String[] tabs = {"全部", "可爱", "简约"};
        for (int k = 0; k < tabs.length; k++) st.table("pendant_tabs").add(obj("label", k + 1, "name", tabs[k]));
        for (int kind = 1; kind <= 2; kind++) {
            for (int n = 1; n <= 6; n++) {
                String res = s.fileUrl((kind == 1 ? "pendant_" : "space_bg_") + n + ".png");
                // obtain_type 3 for gold (the first free), 2 after a reward video or for a VIP, 5 for a VIP
                int obtain = n == 5 ? 2 : n == 6 ? 5 : 3;
                JsonObject p = st.table("pendants").add(obj("kind", kind, "label", 2 + n % 2, "name", (kind == 1 ? "头像框" : "空间背景") + n,
                        "price", String.valueOf(obtain == 3 && n > 1 ? 20 * n : 0), "obtain_type", obtain, "resource", res,
                        "serial_num", (kind == 1 ? "P" : "B") + n, "is_exp", 0, "is_ext", 0));
                p.addProperty(kind == 1 ? "pendant" : "bg", intOf(p, "id"));
                p.addProperty("content", intOf(p, "id"));
            }
        }
    }

    /** The first time a user's home is used it gets the free theme, placed, and the first role and pet. */
    static JsonObject owned(Store st, JsonObject u) {
        if (u.has("home_ready")) return u;
        u.addProperty("home_ready", 1);
        JsonObject free = st.table("themes").get(1);
        st.table("user_themes").add(obj("user", intOf(u, "user"), "furniture", 1));
        for (JsonObject c : st.table("components").where(c -> intOf(c, "furniture") == intOf(free, "id"))) {
            ownedComponent(st, u, intOf(c, "id")).addProperty("is_use", 1);
        }
        u.addProperty("role", 1);
        u.addProperty("pets", 1);
        u.addProperty("theme", 1);
        return u;
    }

    /** The user's copy of a component (made on first use). */
    private static JsonObject ownedComponent(Store st, JsonObject u, int component) {
        JsonObject uc = st.table("user_components").first(x -> intOf(x, "user") == intOf(u, "user") && intOf(x, "component") == component);
        if (uc != null || !u.has("home_ready")) return uc;
        JsonObject c = st.table("components").get(component);
        return st.table("user_components").add(obj("user", intOf(u, "user"), "component", component,
                "component_type_id", intOf(c, "component_type_id"), "is_use", 0, "x", intOf(c, "x"), "y", intOf(c, "y")));
    }

    private static JsonObject mine(Store st, JsonObject u, int userComponent) {
        JsonObject uc = st.table("user_components").get(userComponent);
        if (uc == null || intOf(uc, "user") != intOf(u, "user")) throw Envelope.fail("家具不存在");
        return uc;
    }

    private static List<JsonObject> labels(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("component_types").all()) out.add(t.deepCopy());
        return out;
    }

    private static JsonObject item(JsonObject c) {
        return obj("id", intOf(c, "id"), "component", intOf(c, "id"), "furniture", intOf(c, "furniture"), "type", intOf(c, "component_type_id"),
                "name", strOf(c, "name"), "cover", strOf(c, "cover"), "image", strOf(c, "image"), "icon", strOf(c, "cover"),
                "price", c.get("price"), "obtain_type", intOf(c, "obtain_type"), "num", 1, "count", 1, "is_ext", 0, "status", 0);
    }

    /** A knapsack entry (the user's copy of a component). */
    private static JsonObject decorate(Store st, JsonObject uc) {
        JsonObject c = st.table("components").get(intOf(uc, "component"));
        return obj("component", intOf(uc, "id"), "user_component", intOf(uc, "id"), "component_type_id", intOf(c, "component_type_id"),
                "name", strOf(c, "name"), "cover", strOf(c, "cover"), "is_use", intOf(uc, "is_use"), "width", intOf(c, "width"),
                "height", intOf(c, "height"), "x", intOf(uc, "x"), "y", intOf(uc, "y"), "weight", intOf(c, "weight"));
    }

    /** The home: placed furniture (the user's, or the free theme for visitors not signed in), role, pet. */
    static JsonObject home(Store st, JsonObject u) {
        List<JsonObject> furniture = new ArrayList<>();
        if (u == null) {
            for (JsonObject c : st.table("components").where(c -> intOf(c, "furniture") == 1)) {
                furniture.add(furniture(c, obj("id", 0, "x", intOf(c, "x"), "y", intOf(c, "y"))));
            }
        } else {
            for (JsonObject uc : st.table("user_components").where(x -> intOf(x, "user") == intOf(u, "user") && intOf(x, "is_use") == 1)) {
                furniture.add(furniture(st.table("components").get(intOf(uc, "component")), uc));
            }
        }
        JsonObject role = figure(st, u, "role", "roles", "role_clothes");
        JsonObject pets = figure(st, u, "pets", "pets", "pet_clothes");
        return obj("agreeState", 0, "furniture", furniture, "furnitures", furniture, "role", role, "pets", pets,
                "phonograph", obj("x", 600, "y", 300, "width", 120, "height", 120, "images", Server.BASE + "files/phonograph.png", "phonograph", 1));
    }

    private static JsonObject furniture(JsonObject c, JsonObject uc) {
        return obj("id", intOf(c, "id"), "user_component", intOf(uc, "id"), "component_type_id", intOf(c, "component_type_id"),
                "position", intOf(c, "weight"), "name", strOf(c, "name"), "cover", strOf(c, "cover"), "image", strOf(c, "image"),
                "x", intOf(uc, "x"), "y", intOf(uc, "y"), "width", intOf(c, "width"), "height", intOf(c, "height"), "weight", intOf(c, "weight"));
    }

    private static JsonObject figure(Store st, JsonObject u, String field, String table, String clothesField) {
        int id = u == null ? 1 : intOf(u, field);
        JsonObject f = st.table(table).get(id);
        if (f == null) return null;
        List<JsonObject> clothes = new ArrayList<>();
        if (u != null && u.has(clothesField)) {
            for (JsonElement e : u.getAsJsonArray(clothesField)) {
                JsonObject c = st.table("clothes").get(e.getAsInt());
                if (c == null) continue;
                clothes.add(obj("id", intOf(c, "id"), "clothesId", intOf(c, "id"), "dressId", intOf(c, "id"), "goodsId", intOf(c, "id"),
                        "name", strOf(c, "name"), "type", intOf(c, "type"), "image", strOf(c, "resource"), "imageUrl", strOf(c, "resource"),
                        "x", intOf(c, "x"), "y", intOf(c, "y"), "left", 0, "top", 0, "sort", intOf(c, "weight")));
            }
        }
        int x = u == null || !u.has(field + "_x") ? (field.equals("role") ? 300 : 450) : intOf(u, field + "_x");
        int y = u == null || !u.has(field + "_y") ? 900 : intOf(u, field + "_y");
        JsonObject v = obj(field, id, "images", strOf(f, "images"), "name", strOf(f, "name"), "x", x, "y", y, "width", 240, "height", 320);
        v.add(field.equals("role") ? "clothingList" : "clothes", Envelope.arr(clothes));
        if (!field.equals("role")) v.add("wearClothes", Envelope.arr(clothes));
        if (!field.equals("role")) v.add("defaultClothes", new com.google.gson.JsonArray());
        return v;
    }

    private static Object choose(Store st, Req r, String field, String table) {
        JsonObject me = owned(st, r.user());
        st.table(table).need(r.intOf(field), field.equals("role") ? "角色" : "宠物");
        me.addProperty(field, r.intOf(field));
        return obj();
    }

    private static Object place(Req r, String field) {
        JsonObject me = r.user();
        if (r.intOf(field) != intOf(me, field) && intOf(me, field) != 0) throw Envelope.fail("未使用该" + (field.equals("role") ? "角色" : "宠物"));
        me.addProperty(field + "_x", r.intOf("x"));
        me.addProperty(field + "_y", r.intOf("y"));
        return obj();
    }

    private static JsonObject theme(Store st, JsonObject t, JsonObject me) {
        JsonObject ut = me == null ? null : st.table("user_themes").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "furniture") == intOf(t, "id"));
        return obj("id", intOf(t, "id"), "name", strOf(t, "name"), "cover", strOf(t, "cover"), "price", intOf(t, "price"),
                "obtain_type", intOf(t, "obtain_type"), "user_furniture", ut == null ? 0 : intOf(ut, "id"),
                "is_use", me != null && intOf(me, "theme") == intOf(t, "id") ? 1 : 0);
    }

    /** Gets a theme (component 0) or one component of it, free or for gold. */
    private static Object obtain(Store st, Req r, boolean forGold) {
        JsonObject me = owned(st, r.user());
        int component = r.intOf("component");
        List<JsonObject> parts = new ArrayList<>();
        int price;
        if (component == 0) {
            JsonObject t = st.table("themes").need(r.intOf("furniture"), "主题");
            if (st.table("user_themes").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "furniture") == intOf(t, "id")) != null) {
                throw Envelope.fail("已拥有该主题");
            }
            parts.addAll(st.table("components").where(c -> intOf(c, "furniture") == intOf(t, "id")));
            price = intOf(t, "price");
            if (!forGold && price > 0) throw Envelope.fail("该主题需要购买");
            if (forGold) UserRoutes.gold(st, me, -price, "购买" + strOf(t, "name"));
            st.table("user_themes").add(obj("user", intOf(me, "user"), "furniture", intOf(t, "id")));
        } else {
            JsonObject c = st.table("components").need(component, "家具");
            if (st.table("user_components").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "component") == component) != null) {
                throw Envelope.fail("已拥有该家具");
            }
            price = intOf(c, "price");
            if (!forGold && price > 0) throw Envelope.fail("该家具需要购买");
            if (forGold) UserRoutes.gold(st, me, -price, "购买" + strOf(c, "name"));
            parts.add(c);
        }
        for (JsonObject c : parts) ownedComponent(st, me, intOf(c, "id"));
        return obj("gold_num", intOf(me, "gold_num"));
    }

    /**
     * The clothes the body lists by id (the screens' stand-in pieces, negative ids, left out): with no field the unowned
     * ones are bought with gold; with "+field" they are bought and put on in place of the worn ones of their kind; with
     * a field exactly these are put on, all of them owned.
     */
    private static Object wear(Store st, Req r, String key, String field) {
        JsonObject me = r.user();
        JsonElement list = r.json.get(key);
        List<JsonObject> picked = new ArrayList<>();
        int cost = 0;
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                int id = e.isJsonObject() ? intOf(e.getAsJsonObject(), "clothing") : e.getAsInt();
                if (id <= 0) continue;
                JsonObject c = st.table("clothes").need(id, "服饰");
                picked.add(c);
                if (ownedClothing(st, me, id)) continue;
                if (field != null && !field.startsWith("+")) throw Envelope.fail("请先获得" + strOf(c, "name"));
                cost += intOf(c, "price");
            }
        }
        if (cost > intOf(me, "gold_num")) throw Envelope.fail("金币不足");
        for (JsonObject c : picked) {
            if (ownedClothing(st, me, intOf(c, "id"))) continue;
            UserRoutes.gold(st, me, -intOf(c, "price"), "购买" + strOf(c, "name"));
            st.table("user_clothes").add(obj("user", intOf(me, "user"), "clothing", intOf(c, "id")));
        }
        if (field == null) return obj("gold_num", intOf(me, "gold_num"));
        com.google.gson.JsonArray worn = new com.google.gson.JsonArray();
        if (field.startsWith("+")) {
            field = field.substring(1);
            if (me.has(field)) {
                for (JsonElement e : me.getAsJsonArray(field)) {
                    int kind = intOf(st.table("clothes").get(e.getAsInt()), "type");
                    if (picked.stream().noneMatch(c -> intOf(c, "type") == kind)) worn.add(e);
                }
            }
        }
        for (JsonObject c : picked) worn.add(intOf(c, "id"));
        me.add(field, worn);
        return obj("gold_num", intOf(me, "gold_num"));
    }

    private static boolean ownedClothing(Store st, JsonObject me, int clothing) {
        return st.table("user_clothes").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "clothing") == clothing) != null;
    }

    /** Clothes of a tab, the shop's or the user's own: is_ext 1 owned, is_use 1 worn; a pet's keyed by dress_up. */
    private static List<JsonObject> clothes(Store st, Req r, boolean ownOnly) {
        JsonObject me = ownOnly ? r.user() : r.userOrNull();
        List<Integer> worn = new ArrayList<>();
        for (String f : new String[]{"role_clothes", "pet_clothes"}) {
            if (me != null && me.has(f)) for (JsonElement e : me.getAsJsonArray(f)) worn.add(e.getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("clothes").where(c -> intOf(c, "type") == r.intOf("child_id"))) {
            boolean mine = me != null && ownedClothing(st, me, intOf(c, "id"));
            if (ownOnly && !mine) continue;
            JsonObject v = c.deepCopy();
            v.addProperty("is_ext", mine ? 1 : 0);
            v.addProperty("is_use", worn.contains(intOf(c, "id")) ? 1 : 0);
            if (intOf(c, "pet") == 1) v.addProperty("dress_up", intOf(c, "id"));
            out.add(v);
        }
        return Envelope.page(out, r.intOf("type", 1), 20);
    }

    /** Today's energy in a user's home (made on the first look of the day). */
    private static List<JsonObject> energy(Store st, JsonObject owner) {
        String day = TaskRoutes.today().toString();
        List<JsonObject> today = st.table("energy").where(e -> intOf(e, "owner") == intOf(owner, "user") && day.equals(strOf(e, "day")));
        if (today.isEmpty()) {
            String[] names = {"阳光", "雨露", "星光"};
            for (int k = 0; k < names.length; k++) {
                today.add(st.table("energy").add(obj("owner", intOf(owner, "user"), "day", day, "name", names[k], "energy", 10 + 10 * k,
                        "left", 10 + 10 * k, "energy_type", k + 1, "collected", 0)));
            }
        }
        return today;
    }

    private static JsonObject energyView(Store st, JsonObject e, JsonObject me) {
        boolean stolen = me != null && st.table("energy_log").first(x -> intOf(x, "energy") == intOf(e, "id") && intOf(x, "user") == intOf(me, "user")) != null;
        return obj("content_id", intOf(e, "id"), "name", strOf(e, "name"), "energy", intOf(e, "left"), "energy_type", intOf(e, "energy_type"),
                "num", intOf(e, "left"), "cover", Server.BASE + "files/energy_" + intOf(e, "energy_type") + ".png", "is_suit", 0,
                "reset_at", TaskRoutes.today().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(),
                "is_collect", intOf(e, "collected"), "is_steal", stolen ? 1 : 0);
    }

    private static JsonObject ownedPendant(Store st, JsonObject me, int pendant) {
        return st.table("user_pendants").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "pendant") == pendant);
    }

    private static List<JsonObject> pendants(Store st, Req r, int kind, boolean ownedOnly, int page) {
        JsonObject me = ownedOnly ? r.user() : r.userOrNull();
        int tab = r.intOf("page", 1);
        List<JsonObject> out = new ArrayList<>();
        int index = 0;
        for (JsonObject p : st.table("pendants").where(p -> intOf(p, "kind") == kind && (tab <= 1 || intOf(p, "label") == tab))) {
            boolean has = me != null && ownedPendant(st, me, intOf(p, "id")) != null;
            if (ownedOnly && !has) continue;
            JsonObject v = p.deepCopy();
            v.addProperty("index", index++);
            v.addProperty("is_use", me != null && intOf(me, kind == 1 ? "avatar_pendant_id" : "background") == intOf(p, "id") ? 1 : 0);
            v.addProperty("is_ext", has ? 1 : 0);
            out.add(v);
        }
        return Envelope.page(out, page, 20);
    }

    /** Gets a pendant or background: for gold (one sold for gold) or free (a free one, a video one, a VIP one by a VIP). */
    private static Object getPendant(Store st, Req r, int id, boolean forGold) {
        JsonObject me = r.user();
        JsonObject p = st.table("pendants").need(id, "装扮");
        if (ownedPendant(st, me, id) != null) throw Envelope.fail("已拥有");
        int price = (int) Math.round(Double.parseDouble(strOf(p, "price")));
        int type = intOf(p, "obtain_type");
        if (forGold ? type != 3 : type == 3 && price > 0) throw Envelope.fail(forGold ? "该装扮不能购买" : "该装扮需要购买");
        if (type == 5 && intOf(me, "vip_time") <= st.now()) throw Envelope.fail("开通VIP后获取");
        if (forGold) UserRoutes.gold(st, me, -price, "购买" + strOf(p, "name"));
        st.table("user_pendants").add(obj("user", intOf(me, "user"), "pendant", id, "kind", intOf(p, "kind")));
        return obj("gold_num", intOf(me, "gold_num"));
    }

    /** Puts an owned pendant on (the avatar's) or background up (the space's), or takes off the one in use. */
    private static Object usePendant(Store st, Req r, int id) {
        JsonObject me = r.user();
        JsonObject p = st.table("pendants").need(id, "装扮");
        if (ownedPendant(st, me, id) == null) throw Envelope.fail("请先获得");
        String field = intOf(p, "kind") == 1 ? "avatar_pendant_id" : "background";
        boolean wear = intOf(me, field) != id;
        me.addProperty(field, wear ? id : 0);
        if (intOf(p, "kind") == 1) me.addProperty("avatar_pendant", wear ? strOf(p, "resource") : "");
        return obj("is_use", wear ? 1 : 0);
    }
}
