/*
 * Holds a snack entry with an id, a name, an image and two counts, total and num. The only
 * constructor takes id, name, total and num, so image stays null until setImage is called.
 * Declaring that constructor means Java supplies no no-argument one. toString prints all five
 * fields.
 */
package com.normedex.diy.mvp.ui.adoptPet.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class SnackBean extends BaseBean {

    private int id;
    private String name;
    private String image;
    private int total;
    private int num;

    /**
     * Arguments are stored as given; nothing checks that name is non-null or how num relates to
     * total.
     */
    public SnackBean(int id, String name, int total, int num) {
        this.id = id;
        this.name = name;
        this.total = total;
        this.num = num;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "SnackBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", total=" + total +
                ", num=" + num +
                '}';
    }
}
