/*
 * Carries one market theme as decoded; every field is read-only after decoding. The snake_case
 * names (is_use, obtain_type, user_furniture) are the keys read, so they must keep their spelling.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * A home theme of the market.
 */
public class ThemeBean extends BaseBean {

    private int id;
    private String name;
    private String cover;
    private int price;
    private int is_use;
    private int obtain_type;
    private int user_furniture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getPrice() {
        return price;
    }

    public int getIs_use() {
        return is_use;
    }

    public int getObtain_type() {
        return obtain_type;
    }

    public int getUser_furniture() {
        return user_furniture;
    }
}
