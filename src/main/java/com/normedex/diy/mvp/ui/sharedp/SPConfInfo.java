/*
 * Saves the server config bean into shared preferences and reads it back. setConfBean writes six
 * contact and agreement strings to the default store, and every numeric field of the bean to the
 * "config_data" store. The getters read the six strings back from the default store.
 */
package com.normedex.diy.mvp.ui.sharedp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.utils.SPUtils;

public class SPConfInfo {
    /**
     * Null input writes nothing, so earlier values stay as they were. Each field is written
     * through its own put call.
     */
    public static void setConfBean(ConfBean confBean) {
        if (confBean != null) {
            SPUtils.getInstance().put("customer_server_phone", confBean.getCustomer_server_phone());

            SPUtils.getInstance().put("customer_service_qq", confBean.getCustomer_service_qq());

            SPUtils.getInstance().put("customer_server_wechat", confBean.getCustomer_server_wechat());
            SPUtils.getInstance().put("customer_server_email", confBean.getCustomer_server_email());
            SPUtils.getInstance().put("privacy_agreement", confBean.getPrivacy_agreement());
            SPUtils.getInstance().put("user_agreement", confBean.getUser_agreement());
            // The switches (the bean's numbers) go to the "config_data" store, where AppSettings
            // and the IM screens read them.
            JsonObject json = new Gson().toJsonTree(confBean).getAsJsonObject();
            // Gson leaves null fields out of the tree by default, so only numeric fields that are
            // set get copied. getAsInt narrows each value, so a field holding 2.7 is stored as 2.
            for (String key : json.keySet()) {
                if (json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isNumber()) {
                    SPUtils.getInstance("config_data").put(key, json.get(key).getAsInt());
                }
            }
        }
    }

    /**
     * Each string getter returns an empty string when its key was never written.
     */
    public static String getPhone() {
        return SPUtils.getInstance().getString("customer_server_phone", "");
    }

    public static String getQQ() {
        return SPUtils.getInstance().getString("customer_service_qq", "");
    }

    public static String getWeChat() {
        return SPUtils.getInstance().getString("customer_server_wechat", "");
    }

    public static String getEmail() {
        return SPUtils.getInstance().getString("customer_server_email", "");
    }

    public static String getPrivacy() {
        return SPUtils.getInstance().getString("privacy_agreement", "");
    }

    public static String getUserAgreement() {
        return SPUtils.getInstance().getString("user_agreement", "");
    }
}
