/*
 * Holds one page of a city's room listings, together with the city's total room count and current
 * headcount. The list starts as an empty ArrayList, so getList returns non-null until setList
 * replaces it, and setList accepts null.
 */
package com.normedex.diy.mvp.ui.study.entity;

import java.util.ArrayList;
import java.util.List;

public class StoreListPageBean {
    /**
     * A city-wide figure that does not depend on how many entries this page holds.
     */
    private int total;  //该城市一共多少房间
    /**
     * Covers rooms and parking areas together. Each StreetStoreBean also carries the same kind of
     * per-city count.
     */
    private int now_city_people_num;  //该城市当前房间及停车场总人数
    private List<StreetStoreBean> list = new ArrayList<>();
    public List<StreetStoreBean> getList() {
        return list;
    }
    public int getNowCityPeopleNum() {
        return now_city_people_num;
    }
    public int getTotal() {
        return total;
    }
    public void setList(List<StreetStoreBean> list) {
        this.list = list;
    }
    public void setNowCityPeopleNum(int now_city_people_num) {
        this.now_city_people_num = now_city_people_num;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
