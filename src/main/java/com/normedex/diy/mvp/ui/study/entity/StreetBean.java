/*
 * Describes one entry in a street listing, which the region type marks as either a street or a
 * room. It holds id, name, free flag, label, capacity and current study headcount, each as a plain
 * field with a getter and setter and no checks.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class StreetBean extends BaseBean {
    private int id;  //房间id
    private String name;  //房间名称
    /**
     * No code is documented here. RoomDetailBean and StreetStoreBean document 1 as free and 0 as
     * paid.
     */
    private int is_free;  //是否免费房间
    private String label;  //标签
    private int max_number;   //容量
    private int now_study_number;  //当前学习人数
    /**
     * 1 means a street and 2 means a room. Other values are stored unchanged.
     */
    private int region_type_id;  //1街道 2房间
    public int getId() {
        return id;
    }
    public int getIsFree() {
        return is_free;
    }
    public String getLabel() {
        return label;
    }
    public int getMaxNumber() {
        return max_number;
    }
    public int getNowStudyNumber() {
        return now_study_number;
    }
    public int getRegionTypeId() {
        return region_type_id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setIsFree(int is_free) {
        this.is_free = is_free;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setMaxNumber(int max_number) {
        this.max_number = max_number;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setNowStudyNumber(int now_study_number) {
        this.now_study_number = now_study_number;
    }
    public void setRegionTypeId(int region_type_id) {
        this.region_type_id = region_type_id;
    }
}
