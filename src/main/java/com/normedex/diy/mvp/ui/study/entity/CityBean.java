/*
 * Describes a city for the study screens: id, name, room count, current study headcount, icons and
 * a "more" flag. The constructor fills only the locally known fields. Logo, stamp image and study
 * headcount arrive through setters and stay null or 0 until then.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * @Description 城市实体类
 */
public class CityBean extends BaseBean {
    private String name;  //城市名称
    private int id;  //城市id
    /**
     * num and number both hold the total room count. The constructor copies one argument into
     * both, but setNum and setNumber each change only their own field, so the two can differ
     * afterward.
     */
    private int num;  //总房间数量
    private int number;  //总房间数量
    private int now_study_number;  //当前城市学习总人数
    /**
     * An Android resource id for a locally bundled icon, separate from logo, which is kept as a
     * string.
     */
    private int resourceId;  //图标资源id
    private String logo;
    private String stamp_img;  //邮票图
    private boolean isMore;  //是否更多
    /**
     * Example: new CityBean(3, name, 12, iconRes, false) gives num == number == 12, isMore false,
     * and now_study_number, logo and stamp_img at 0, null and null.
     */
    public CityBean(int id, String name, int num, int resourceId, boolean isMore) {
        this.name = name;
        this.id = id;
        this.num = num;
        this.number = num;
        this.resourceId = resourceId;
        this.isMore = isMore;
    }
    public int getId() {
        return id;
    }
    public String getLogo() {
        return logo;
    }
    public int getNowStudyNumber() {
        return now_study_number;
    }
    public int getNum() {
        return num;
    }
    public int getNumber() {
        return number;
    }
    public int getResourceId() {
        return resourceId;
    }
    public String getStampImg() {
        return stamp_img;
    }
    public String getName() {
        return name;
    }
    public boolean isMore() {
        return isMore;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setMore(boolean more) {
        isMore = more;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setNowStudyNumber(int now_study_number) {
        this.now_study_number = now_study_number;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
    public void setStampImg(String stamp_img) {
        this.stamp_img = stamp_img;
    }
    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", num=" + num +
                ", number=" + number +
                ", now_study_number=" + now_study_number +
                ", resourceId=" + resourceId +
                ", logo='" + logo + '\'' +
                ", stamp_img='" + stamp_img + '\'' +
                ", isMore=" + isMore +
                '}';
    }
}
