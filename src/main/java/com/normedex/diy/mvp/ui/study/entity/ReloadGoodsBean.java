/*
 * Describes a dress-up part the user owns, adding sex, how it was obtained, price, expiry and
 * whether it is worn to the fields PartBean has. Each field is set and read as given. The int
 * codes are documented but not enforced, so an unlisted value passes through unchanged. toString
 * prints every field, which makes logged lists of owned parts readable.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * @Description
 * 包裹内装扮部件列表实体类
 * is_ext  是否过期  有效期0表示永久,1代表已经过期
 */
public class ReloadGoodsBean extends BaseBean {
    private int id;
    private int category_id;  //类目id
    private String name;  //部件名称
    private String cover;  //部件封面
    private String up_img;  //上图
    private String down_img;  //下图
    /**
     * Only 0 and 1 are documented; any other int is stored as is.
     */
    private int sex;  //性别: 0:男,1:女
    /**
     * Only code 1, bought with gold, is documented here.
     */
    private int obtain_type;  //获得类型: 1:金币购买
    /**
     * An int here, while GoodsBean keeps its price as a String.
     */
    private int price;  //价格
    /**
     * 0 means no expiry and 1 means already expired. The flag alone does not say when a
     * still-valid item will run out.
     */
    private int is_ext;  //是否过期有效期0表示永久,1代表已经过期
    /**
     * 1 marks a part that is currently worn. This class does not limit how many parts in one
     * category carry 1.
     */
    private int is_use;  //是否穿戴 0:未装扮,1:装扮中
    public int getCategoryId() {
        return category_id;
    }
    public String getCover() {
        return cover;
    }
    public String getDownImg() {
        return down_img;
    }
    public int getId() {
        return id;
    }
    public int getIsExt() {
        return is_ext;
    }
    public int getIsUse() {
        return is_use;
    }
    public int getObtainType() {
        return obtain_type;
    }
    public String getName() {
        return name;
    }
    public int getPrice() {
        return price;
    }
    public int getSex() {
        return sex;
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
    public void setId(int id) {
        this.id = id;
    }
    public void setIsExt(int is_ext) {
        this.is_ext = is_ext;
    }
    public void setIsUse(int is_use) {
        this.is_use = is_use;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String toString() {
        return "ReloadGoodsBean{" +
                "id=" + id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", up_img='" + up_img + '\'' +
                ", down_img='" + down_img + '\'' +
                ", sex=" + sex +
                ", obtain_type=" + obtain_type +
                ", price=" + price +
                ", is_ext=" + is_ext +
                ", is_use=" + is_use +
                '}';
    }
    public void setObtainType(int obtain_type) {
        this.obtain_type = obtain_type;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public void setUpImg(String up_img) {
        this.up_img = up_img;
    }
}
