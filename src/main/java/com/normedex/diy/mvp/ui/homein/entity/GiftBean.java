/*
 * Holds one gift's id, name, logo, price, corner mark, sort order, charm value and multiple as a
 * plain mutable holder with a getter and setter per field. No setter checks or converts its input,
 * so each value is stored and returned exactly as given.
 */
package com.normedex.diy.mvp.ui.homein.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * @name GiftBean
 * @function entity of a gift
 */
public class GiftBean extends BaseBean {
    private int id;//礼物ID
    private String name;//礼物名称
    private String logo;//礼物logo
    /**
     * Kept as a String, whereas HomeInRecordBean keeps its price as an int, so any arithmetic on
     * this value needs parsing first.
     */
    private String price;//礼物价格
    private String corner_mark;//礼物角标
    private int sort;//礼物排序
    private int charm;//魅力值
    private int multiple;//倍数

    public int getCharm() {
        return charm;
    }

    /**
     * The accessor pair uses camel case while the field keeps its underscore spelling, which is
     * also the key toString prints.
     */
    public String getCornerMark() {
        return corner_mark;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setCornerMark(String corner_mark) {
        this.corner_mark = corner_mark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Prints every field in a brace-wrapped key=value form with the string fields quoted; a null
     * string prints inside the quotes, e.g. name='null'.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", price='" + price + '\'' +
                ", corner_mark='" + corner_mark + '\'' +
                ", sort=" + sort +
                ", charm=" + charm +
                ", multiple=" + multiple +
                '}';
    }
}
