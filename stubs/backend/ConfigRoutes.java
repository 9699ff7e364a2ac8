// Stands in for the app's backend: configuration, version check, weather, price lists, uploads and payments.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Envelope.obj;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        st.table("conf").add(obj("customer_server_phone", "400-000-0000", "customer_service_qq", "10000",
                "customer_server_wechat", "diary_service", "customer_server_email", "service@diary.example",
                "privacy_agreement", "", "user_agreement", ""));
        st.table("versions").add(obj("channel_name", "official", "channel_alias", "official", "advert_status", 0,
                "master_v", 1, "sub_v", 0, "revision_v", 0, "version_des", "当前已是最新版本", "upgrade_type", 0,
                "resource_package", s.fileUrl("resource_1.zip")));
        // Price lists: "num" is days of membership or gold coins, "give_num" the bonus.
        int[][] vip = {{30, 18, 0}, {90, 45, 7}, {365, 128, 30}};
        for (int[] v : vip) {
            st.table("vip_list").add(obj("vip_name", v[0] + "天会员", "serial_num", "VIP" + v[0], "price", v[1] + ".00",
                    "android_price", v[1] + ".00", "rebate", v[2] > 0 ? 8 : 10, "num", v[0], "give_num", v[2]));
        }
        int[][] gold = {{60, 6, 0}, {300, 30, 30}, {980, 98, 120}};
        for (int[] g : gold) {
            st.table("gold_list").add(obj("vip_name", g[0] + "金币", "serial_num", "GOLD" + g[0], "price", g[1] + ".00",
                    "android_price", g[1] + ".00", "rebate", 10, "num", g[0], "give_num", g[2]));
        }

        s.get("nn/v1/conf", r -> {
            JsonObject c = st.table("conf").get(1).deepCopy();
            c.addProperty("privacy_agreement", Server.BASE + "wallpaper/privacy-policy");
            c.addProperty("user_agreement", Server.BASE + "wallpaper/user-agreement");
            // the switches (1 on): private letters at any level, with no phone binding or text check
            for (String k : new String[]{"im_status", "show_study_list", "user_in"}) c.addProperty(k, 1);
            for (String k : new String[]{"im_level", "im_bind_phone", "im_chat_verify", "comment_bind_phone", "dy_share",
                    "emoticon_update"}) c.addProperty(k, 0);
            return c;
        });
        s.get("nn/v1/v/{app_id}/{app_type}", r -> {
            JsonObject v = st.table("versions").get(1).deepCopy();
            if (r.has("app_type")) v.addProperty("channel_name", r.str("app_type"));
            return v;
        });
        s.get("nn/v1/journal/weather", r -> {
            String[] names = {"晴", "多云", "阴", "小雨", "雪"};
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                out.add(obj("weather", i + 1, "name", names[i], "cover", s.fileUrl("weather_" + (i + 1) + ".png")));
            }
            return out;
        });
        s.get("nn/v1/vip-list", r -> st.table("vip_list").all());
        s.get("nn/v1/gold-list", r -> st.table("gold_list").all());
        // Payments: the order is recorded but stays unpaid (no payment service here).
        s.post("nn/v1/user/purch-vip", r -> order(s, r, "vip_list"));
        s.post("nn/v1/user/purch-gold", r -> order(s, r, "gold_list"));

        s.post("nn/v1/upload", r -> upload(s, r));
        s.post("nn/v1/un-files", r -> {
            for (String key : r.body.keySet()) {
                String url = r.body.get(key);
                String name = url.substring(url.lastIndexOf('/') + 1);
                st.table("files").removeWhere(f -> f.has("_bytes") && (name.equals(Envelope.strOf(f, "name")) || name.equals(Envelope.strOf(f, "id"))));
            }
            return obj();
        });
        s.post("nn/v1/resource", r -> obj("url", s.fileUrl("resource_" + r.intOf("id", 1) + ".zip")));
        // Object storage credentials are not available here: files go through nn/v1/upload instead.
        s.get("wallpaper/oss/sts", r -> {
            throw Envelope.fail("存储服务不可用");
        });
    }

    static JsonObject order(Server s, Req r, String list) {
        JsonObject item = s.store.table(list).need(r.intOf("id"), "商品");
        return payOrder(s.store, r.user(), list, Envelope.intOf(item, "id"), r.intOf("pay_type"));
    }

    /** Records an order that stays unpaid (there is no payment service here) and answers the app's pay bean. */
    static JsonObject payOrder(Store st, JsonObject u, String product, int item, int payType) {
        JsonObject order = st.table("orders").add(obj("user", Envelope.intOf(u, "user"), "product", product, "item", item,
                "pay_type", payType, "status", 0, "create_time", st.now()));
        String no = "NO" + st.now() + "-" + Envelope.intOf(order, "id");
        order.addProperty("order_no", no);
        return obj("orderNo", no, "orderId", Envelope.intOf(order, "id"), "pay_type", payType, "payType", payType,
                "productType", product, "orderInfo", "");
    }

    /** Keeps each uploaded file part; answers the resource id and URL of the first (and the URLs of all). */
    static JsonObject upload(Server s, Req r) {
        List<String> urls = new ArrayList<>();
        int id = 0;
        for (Object[] f : r.files.values()) {
            JsonObject row = Files.put(s, (String) f[0], (byte[]) f[1]);
            if (id == 0) id = Envelope.intOf(row, "id");
            urls.add(s.fileUrl(Envelope.strOf(row, "name")));
        }
        if (urls.isEmpty()) throw Envelope.fail("请选择文件");
        return obj("id", id, "url", urls.get(0), "path", urls.get(0), "urls", urls);
    }
}
