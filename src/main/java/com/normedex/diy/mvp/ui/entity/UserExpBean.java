/*
 * Holds a level's number, experience value, icon, badge and font strings. It is built only through
 * its five-argument constructor, because declaring that constructor removes Java's default
 * no-argument one.
 */
package com.normedex.diy.mvp.ui.entity;

public class UserExpBean extends BaseBean {

    private int level;
    private int exp;
    private String icon;
    private String badge;
    private String font;

    /**
     * Arguments come in the order level, font, exp, icon, badge, which differs from the field
     * order. font, icon and badge are all Strings, so swapping two of them compiles without error.
     */
    public UserExpBean(int level, String font, int exp, String icon, String badge) {
        this.level = level;
        this.font = font;
        this.exp = exp;
        this.icon = icon;
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public int getExp() {
        return exp;
    }

    public String getFont() {
        return font;
    }

    public int getLevel() {
        return level;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Prints level, exp, icon, badge, then font, without the class name.
        return "{" +
                "level=" + level +
                ", exp=" + exp +
                ", icon='" + icon + '\'' +
                ", badge='" + badge + '\'' +
                ", font='" + font + '\'' +
                '}';
    }
}
