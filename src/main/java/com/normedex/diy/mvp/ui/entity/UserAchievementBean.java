/*
 * Holds an achievement's level and two icon strings: icon and hibernate_icon, each with its own
 * accessors.
 */
package com.normedex.diy.mvp.ui.entity;

public class UserAchievementBean extends BaseBean {

    private String hibernate_icon;
    private String icon;
    private int level;

    public String getHibernateIcon() {
        return hibernate_icon;
    }

    public int getLevel() {
        return level;
    }

    public void setHibernateIcon(String hibernate_icon) {
        this.hibernate_icon = hibernate_icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        // The output omits the class name and prints hibernate_icon, level, then icon, with both
        // strings in single quotes.
        return "{" +
                "hibernate_icon='" + hibernate_icon + '\'' +
                ", level=" + level +
                ", icon='" + icon + '\'' +
                '}';
    }
}
