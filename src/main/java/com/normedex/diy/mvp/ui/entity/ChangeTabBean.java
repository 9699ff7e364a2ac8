/*
 * Describes a tab with a type, a name, a weight and two icon strings, one for the highlighted
 * state and one named hibernate. The one-argument constructor sets only type, leaving name and
 * both icons null and weight 0.
 */
package com.normedex.diy.mvp.ui.entity;

public class ChangeTabBean extends BaseBean {

    private int type;
    private String highlight_icon;
    private String hibernate_icon;
    private String name;
    private int weight;

    public ChangeTabBean() {
    }

    public ChangeTabBean(int type) {
        this.type = type;
    }

    public String getHibernateIcon() {
        return hibernate_icon;
    }

    public String getHighlightIcon() {
        return highlight_icon;
    }

    public int getWeight() {
        return weight;
    }

    public void setHibernateIcon(String hibernate_icon) {
        this.hibernate_icon = hibernate_icon;
    }

    public void setHighlightIcon(String highlight_icon) {
        this.highlight_icon = highlight_icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
