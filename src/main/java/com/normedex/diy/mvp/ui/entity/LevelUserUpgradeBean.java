/*
 * Holds one user's level state as plain fields, each with one getter and one setter: a level
 * number and name, text color, background color, badge, icon and font strings, the exp and
 * next_exp counts, and a beyond_friends_percent value. The fields use snake_case names and the
 * accessors use camelCase. Nothing here computes or validates a value.
 */
package com.normedex.diy.mvp.ui.entity;

public class LevelUserUpgradeBean {

    private int level;
    private String name;
    private String text_color;
    private String bg_color;
    private String badge;
    private String icon;
    /**
     * exp and next_exp are independent ints, and no setter compares or clamps them, so exp may be
     * larger than next_exp.
     */
    private int exp;
    private int next_exp;
    private String font;
    /**
     * Kept as a String, not a number, so callers get the text exactly as it was set, with no
     * parsing or range check.
     */
    private String beyond_friends_percent;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTextColor() {
        return text_color;
    }

    public void setTextColor(String text_color) {
        this.text_color = text_color;
    }

    public String getBgColor() {
        return bg_color;
    }

    public void setBgColor(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getNextExp() {
        return next_exp;
    }

    public void setNextExp(int next_exp) {
        this.next_exp = next_exp;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getBeyondFriendsPercent() {
        return beyond_friends_percent;
    }

    public void setBeyondFriendsPercent(String beyond_friends_percent) {
        this.beyond_friends_percent = beyond_friends_percent;
    }
}
