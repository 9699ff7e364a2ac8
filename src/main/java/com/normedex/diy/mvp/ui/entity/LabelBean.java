/*
 * Label entry with ids, a new-marker, a name and an image string; unlike the BaseBean entities it
 * does not implement Serializable.
 */
package com.normedex.diy.mvp.ui.entity;

public class LabelBean{

    private int id;
    private int component;
    private int is_new;
    private int label;
    private int compon;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComponent() {
        return component;
    }

    public void setComponent(int component) {
        this.component = component;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getCompon() {
        return compon;
    }

    public void setCompon(int compon) {
        this.compon = compon;
    }

    /**
     * Reads the image field under the name getImageUrl; image has no setter, so nothing here
     * changes it and it stays null unless set reflectively.
     */
    public String getImageUrl() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
