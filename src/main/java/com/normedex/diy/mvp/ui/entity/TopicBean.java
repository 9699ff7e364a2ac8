/*
 * Describes a topic with an id, name, banner and a list of TopicLabel color/name pairs, plus a
 * boolean selection flag held on the same object.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class TopicBean extends BaseBean {

    private String banner;
    private int id;
    private String name;
    /**
     * isSelect starts false and changes only through setSelect.
     */
    private boolean isSelect = false;
    /**
     * topics_label starts as an empty ArrayList, so getTopicsLabel returns non-null unless
     * setTopicsLabel stores null.
     */
    private List<TopicLabel> topics_label = new ArrayList<>();

    public TopicBean() {
    }

    /**
     * Sets only id and name; banner stays null and the label list stays empty.
     */
    public TopicBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public int getId() {
        return id;
    }

    public List<TopicLabel> getTopicsLabel() {
        return topics_label;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTopicsLabel(List<TopicLabel> topics_label) {
        this.topics_label = topics_label;
    }

    /**
     * A label made of a color string and a name; the color is stored as given and not parsed.
     */
    public static class TopicLabel extends BaseBean {

        private String color;
        private String name;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }
}
