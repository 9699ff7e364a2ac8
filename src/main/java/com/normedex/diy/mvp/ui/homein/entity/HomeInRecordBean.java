/*
 * Stores one gift record tied to a user: gift id, name, logo, an int price, a charm count, a
 * multiple and a creation time. Values go in and out of the accessors unchanged, and nothing in
 * this class is computed from them.
 */
package com.normedex.diy.mvp.ui.homein.entity;

import com.normedex.diy.mvp.ui.entity.BaseUserBean;

/**
 * @name HomeInRecordBean
 * @function entity of a gift record
 */    public class HomeInRecordBean extends BaseUserBean {
    private int id;//礼物ID
    private String name;//礼物名称
    private String logo;//礼物logo
    /**
     * An int here, unlike the String price in GiftBean.
     */
    private int price;//礼物价格
    private int charm_num;
    private int multiple;
    /**
     * Held as an int and passed through getCreatedAt and setCreatedAt without any unit conversion.
     */
    private int created_at;

    public int getCharmNum() {
        return charm_num;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getPrice() {
        return price;
    }

    public void setCharmNum(int charm_num) {
        this.charm_num = charm_num;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }
}
