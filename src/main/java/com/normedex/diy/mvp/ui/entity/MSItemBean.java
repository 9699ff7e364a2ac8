/*
 * Carries one market item as the answer decodes it, with no logic of its own. The field names are
 * the answer's keys, so the snake_case ones such as banner_cover, is_ext and obtain_type must keep
 * their spelling or they stay at 0 or null. Only is_ext and status can be changed after decoding;
 * every other value is read as sent.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * An item of the market lists (sticker, font, background, brush or furniture) and its price.
 */
public class MSItemBean extends BaseBean {

    private int id;
    private int type;
    private String name;
    private String author;
    private String cover;
    private String banner_cover;
    private String icon;
    private String image;
    private int element;
    private int content;
    private int furniture;
    private int component;
    /**
     * price is a double while every other number here is an int, so it can carry fractional
     * amounts such as 1.5.
     */
    private double price;
    private int num;
    private int count;
    private int is_ext;
    private int owned;
    private int status;
    private int lockType;
    private int unlockType;
    private int obtain_type;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getBanner_cover() {
        return banner_cover;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getElement() {
        return element;
    }

    public int getContent() {
        return content;
    }

    public int getFurniture() {
        return furniture;
    }

    public int getComponent() {
        return component;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getCount() {
        return count;
    }

    public int getIs_ext() {
        return is_ext;
    }

    /**
     * Overwrites the decoded is_ext in place, so later readers see the new value, not the one
     * sent.
     */
    public void setIs_ext(int is_ext) {
        this.is_ext = is_ext;
    }

    public int getOwned() {
        return owned;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLockType() {
        return lockType;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public int getObtain_type() {
        return obtain_type;
    }
}
