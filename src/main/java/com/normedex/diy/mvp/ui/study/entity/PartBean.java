/*
 * Describes one dress-up part with its category, name, cover, and the upper and lower images used
 * to draw it. Unlike most beans in this package, it does not extend BaseBean, so it inherits none
 * of that class's members.
 */
package com.normedex.diy.mvp.ui.study.entity;

public class PartBean {
    /**
     * Identifies the part itself, while category_id groups parts. ReloadGoodsBean carries the same
     * category_id next to its own id.
     */
    private int dress_up_id;  //部件id
    private int category_id;  //类目id
    private String name;  //部件名称
    private String cover;  //部件封面
    /**
     * up_img and down_img are separate image strings held as received. Nothing here checks that
     * either one is present.
     */
    private String up_img;  //部件上图
    private String down_img;  //部件下图
    public int getCategoryId() {
        return category_id;
    }
    public String getCover() {
        return cover;
    }
    public String getDownImg() {
        return down_img;
    }
    public int getDressUpId() {
        return dress_up_id;
    }
    public String getName() {
        return name;
    }
    public String getUpImg() {
        return up_img;
    }
    public void setCategoryId(int category_id) {
        this.category_id = category_id;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setDownImg(String down_img) {
        this.down_img = down_img;
    }
    public void setDressUpId(int dress_up_id) {
        this.dress_up_id = dress_up_id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setUpImg(String up_img) {
        this.up_img = up_img;
    }
    @Override
    public String toString() {
        return "PartBean{" +
                "dress_up_id=" + dress_up_id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", up_img='" + up_img + '\'' +
                ", down_img='" + down_img + '\'' +
                '}';
    }
}
