/*
 * Describes one item in the user's package: id, name, cover, resource path, original price,
 * description, duration and an expiry flag. All values are stored exactly as given, with no
 * validation in any getter or setter.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * @Description 包裹商品数据实体类
 * <p>
 * id\name\cover\path\price\desc\is_ext\duration
 * id 商品index
 * path 资源地址
 * name 商品名称
 * desc 商品描述
 * cover 封面
 * price  商品原价
 * 是否过期 is_ext==0
 */
public class GoodsBean extends BaseBean {
    private int id;
    private String cover;
    private String path;
    private String name;
    /**
     * Kept as a String, unlike the int price in ReloadGoodsBean. A caller that needs arithmetic
     * must parse it and handle text that is not a number.
     */
    private String price;
    private String desc;
    /**
     * No unit is fixed for duration in this class, and any int is accepted.
     */
    private int duration;  //时长
    /**
     * Only 0 (not expired) and 1 (expired) are documented. Other ints are stored unchanged, so
     * tests for expiry should compare against an explicit value.
     */
    private int is_ext;  //是否过期  0：未过期  1：已过期
    public String getCover() {
        return cover;
    }
    public String getDesc() {
        return desc;
    }
    public int getDuration() {
        return duration;
    }
    public int getId() {
        return id;
    }
    public int getIsExt() {
        return is_ext;
    }
    public String getPath() {
        return path;
    }
    public String getPrice() {
        return price;
    }
    public String getName() {
        return name;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIsExt(int is_ext) {
        this.is_ext = is_ext;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", path='" + path + '\'' +
                ", price='" + price + '\'' +
                ", desc='" + desc + '\'' +
                ", is_ext=" + is_ext +
                ", duration=" + duration +
                '}';
    }
}
