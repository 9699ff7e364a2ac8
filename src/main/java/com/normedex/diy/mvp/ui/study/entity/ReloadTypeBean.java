/*
 * Describes a dress-up category with its id, name, position in the ordering and an enabled flag.
 * It holds plain fields only.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * 类目信息：id,name,sort,enable 字段 id 表示类目 id,name 表示类目名称，sort表示类目在排列中的顺序
 * enable 表示类目是否启用，0：停用 1：启用
 */
public class ReloadTypeBean extends BaseBean {
    private int id; //类目id
    private String name;  //类目名称
    /**
     * This class does not sort anything, so callers must order a category list by this value
     * themselves.
     */
    private int sort;  //类目顺序
    /**
     * Only 0 and 1 are documented, so a filter for enabled categories should test for 1.
     */
    private int enable; //类目是否启用，0：停用 1：启用
    public int getEnable() {
        return enable;
    }
    public int getId() {
        return id;
    }
    public int getSort() {
        return sort;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public String getName() {
        return name;
    }
}
