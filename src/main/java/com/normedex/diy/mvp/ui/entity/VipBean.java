/*
 * Carries one VIP package as decoded; only isSelect can change afterwards, and it starts false.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * A VIP package on sale.
 */
public class VipBean extends BaseBean {

    private int id;
    private String vip_name;
    private String serial_num;
    /**
     * price and android_price are Strings, so they must be parsed before any arithmetic or
     * comparison; the two are separate and either may be null.
     */
    private String price;
    private String android_price;
    private int rebate;
    private int num;
    private int give_num;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public String getPrice() {
        return price;
    }

    public String getAndroid_price() {
        return android_price;
    }

    public int getRebate() {
        return rebate;
    }

    public int getNum() {
        return num;
    }

    public int getGive_num() {
        return give_num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
