/*
 * Holds app configuration from a server answer: customer-service contacts, the privacy and user
 * agreement strings, and a group of Integer switches. Each string has a plain getter and setter
 * that store and return the value unchanged. There are no checks, so null or empty text passes
 * straight through to callers.
 */
package com.normedex.diy.mvp.ui.entity;

public class ConfBean extends BaseBean {

    /**
     * Four contact strings; any of them may be null when the answer omits it, so code that
     * displays them must handle null.
     */
    private String customer_server_phone;
    private String customer_service_qq;
    private String customer_server_wechat;
    private String customer_server_email;

    /**
     * Agreement strings kept exactly as received; this class neither parses nor validates them.
     */
    private String privacy_agreement;
    private String user_agreement;

    /**
     * The switches (1 on; im_level the level a private letter needs), which SPConfInfo keeps in the
     * "config_data" store; null when the answer leaves one out.
     */
    private Integer im_status, im_level, im_bind_phone, im_chat_verify, comment_bind_phone, show_study_list, user_in,
            dy_share, emoticon_update;

    public String getCustomer_server_phone() {
        return customer_server_phone;
    }

    public void setCustomer_server_phone(String customer_server_phone) {
        this.customer_server_phone = customer_server_phone;
    }

    public String getCustomer_service_qq() {
        return customer_service_qq;
    }

    public void setCustomer_service_qq(String customer_service_qq) {
        this.customer_service_qq = customer_service_qq;
    }

    public String getCustomer_server_wechat() {
        return customer_server_wechat;
    }

    public void setCustomer_server_wechat(String customer_server_wechat) {
        this.customer_server_wechat = customer_server_wechat;
    }

    public String getCustomer_server_email() {
        return customer_server_email;
    }

    public void setCustomer_server_email(String customer_server_email) {
        this.customer_server_email = customer_server_email;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
