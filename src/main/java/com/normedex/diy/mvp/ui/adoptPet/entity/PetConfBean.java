/*
 * Holds the pet configuration values: egg and pet pictures, position, satiety and level figures,
 * feeding weight limits, a display limit, and the nickname change rules with their cost and last
 * change. It is a plain value holder with a getter and setter for each of its fields and no logic
 * of its own. Any relation between fields is therefore left to the code that reads them. toString
 * lists every field under its snake_case name for logging.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * 宠物配置类
 */
public class PetConfBean extends BaseBean {
    private String egg;                //鸡蛋图片URL
    private String image;              //宠物图片URL
    private int x;                     //X坐标
    private int y;                     //Y坐标
    /**
     * All counts and amounts are plain ints, and nothing here checks ranges, so zero or negative
     * values pass through unchanged.
     */
    private int satiety;               //饱腹值
    private int level;                 //等级
    private int level_up_satiety;      //升级饱腹值
    private String name;               //宠物名称
    private int max_feed_weight;       //最大喂养重量
    private int feed_added_weight;     //喂养增加重量
    private int max_show_number;       //最大展示数量
    private int nickname_days;         //昵称修改天数
    private int nickname_gold;         //修改昵称花费金额
    private int nickname_modify_status;//昵称修改状态
    /**
     * Stored as an int rather than a date type, so converting it to a time, and knowing its unit,
     * is up to the reader.
     */
    private int nickname_last_modify_time;//最后一次修改时间

    /**
     * Accessors use camelCase names for the snake_case fields; for example, setNicknameGold writes
     * nickname_gold.
     */
    public void setNicknameGold(int nickname_gold) {
        this.nickname_gold = nickname_gold;
    }

    public void setNicknameLastModifyTime(int nickname_last_modify_time) {
        this.nickname_last_modify_time = nickname_last_modify_time;
    }

    public void setNicknameModifyStatus(int nickname_modify_status) {
        this.nickname_modify_status = nickname_modify_status;
    }

    public void setSatiety(int satiety) {
        this.satiety = satiety;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getEgg() {
        return egg;
    }

    public int getFeedAddedWeight() {
        return feed_added_weight;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelUpSatiety() {
        return level_up_satiety;
    }

    public int getMaxFeedWeight() {
        return max_feed_weight;
    }

    public int getMaxShowNumber() {
        return max_show_number;
    }

    public String getName() {
        return name;
    }

    public int getNicknameDays() {
        return nickname_days;
    }

    public int getNicknameGold() {
        return nickname_gold;
    }

    public int getNicknameLastModifyTime() {
        return nickname_last_modify_time;
    }

    public int getNicknameModifyStatus() {
        return nickname_modify_status;
    }

    public int getSatiety() {
        return satiety;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setEgg(String egg) {
        this.egg = egg;
    }

    public void setFeedAddedWeight(int feed_added_weight) {
        this.feed_added_weight = feed_added_weight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Strings are wrapped in single quotes and ints are not, so a null egg prints as egg='null'.
     */
    @Override
    public String toString() {
        return "PetConfBean{" +
                "egg='" + egg + '\'' +
                ", image='" + image + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", satiety=" + satiety +
                ", level=" + level +
                ", level_up_satiety=" + level_up_satiety +
                ", name='" + name + '\'' +
                ", max_feed_weight=" + max_feed_weight +
                ", feed_added_weight=" + feed_added_weight +
                ", max_show_number=" + max_show_number +
                ", nickname_days=" + nickname_days +
                ", nickname_gold=" + nickname_gold +
                ", nickname_modify_status=" + nickname_modify_status +
                ", nickname_last_modify_time=" + nickname_last_modify_time +
                '}';
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelUpSatiety(int level_up_satiety) {
        this.level_up_satiety = level_up_satiety;
    }

    public void setMaxFeedWeight(int max_feed_weight) {
        this.max_feed_weight = max_feed_weight;
    }

    public void setMaxShowNumber(int max_show_number) {
        this.max_show_number = max_show_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNicknameDays(int nickname_days) {
        this.nickname_days = nickname_days;
    }
}
