/*
 * Holds a pet's placement on the home screen: its id, the handbook id it refers to, its level, its
 * x and y position, and its still and animated pictures. Each field has a camelCase getter and
 * setter with no checks. toString prints all seven fields for logging.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class PetHomeBean extends BaseBean {

    private int id;
    private int handbook_id;
    private int level;
    private int x;
    private int y;
    private String image;
    private String dynamic_image;

    public String getDynamicImage() {
        return dynamic_image;
    }

    /**
     * Returns handbook_id, which is held apart from the pet's own id.
     */
    public int getHandbookId() {
        return handbook_id;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setDynamicImage(String dynamic_image) {
        this.dynamic_image = dynamic_image;
    }

    public void setHandbookId(int handbook_id) {
        this.handbook_id = handbook_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Picture strings are quoted, so a null picture prints as image='null'.
     */
    @Override
    public String toString() {
        return "PetHomeBean{" +
                "id=" + id +
                ", handbook_id=" + handbook_id +
                ", level=" + level +
                ", x=" + x +
                ", y=" + y +
                ", image='" + image + '\'' +
                ", dynamic_image='" + dynamic_image + '\'' +
                '}';
    }
}
