/*
 * A mutable bean for one achievement entry. It holds counts (complete_num, level,
 * next_target_num), text and icon strings, and a local expend flag. Unlike most of its sibling
 * beans, it extends no base class.
 */
package com.normedex.diy.mvp.ui.entity;

public class AchievementsBean {
    /**
     * Until their setters run, the int fields read zero and the String fields read null. Code
     * reading icon or hibernate_icon must therefore allow for null.
     */
    private int complete_num;
    private String desc;
    private String event;
    private String event_unit;
    private String hibernate_icon;
    private String icon;
    private int level;
    private String mark_id;
    private String name;
    private int next_target_num;
    /**
     * This is the only field with an explicit initial value. It starts false, so a new entry
     * reports isExpend() false until setExpend(true) is called. It is package-private, so code in
     * the same package can also change it without the setter.
     */
    boolean expend=false;

    public int getComplete_num() {
        return complete_num;
    }

    public String getDesc() {
        return desc;
    }

    public String getEvent() {
        return event;
    }

    public String getEvent_unit() {
        return event_unit;
    }

    public String getHibernate_icon() {
        return hibernate_icon;
    }

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public String getMark_id() {
        return mark_id;
    }

    public String getName() {
        return name;
    }

    public int getNext_target_num() {
        return next_target_num;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setComplete_num(int complete_num) {
        this.complete_num = complete_num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEvent_unit(String event_unit) {
        this.event_unit = event_unit;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setHibernate_icon(String hibernate_icon) {
        this.hibernate_icon = hibernate_icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMark_id(String mark_id) {
        this.mark_id = mark_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext_target_num(int next_target_num) {
        this.next_target_num = next_target_num;
    }
}
