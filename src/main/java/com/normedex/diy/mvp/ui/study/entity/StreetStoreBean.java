/*
 * Describes one listing in a city's room list, which can be a room or a parking area. Besides
 * plain accessors, it derives three values from its fields: total occupancy as now_number plus
 * vir_number, fullness by comparing that sum with max_number, and a special flag for room type 2.
 * Owner, cover, password, label, level, welcome, creation time and background have setters but no
 * getters here. seat_status has a getter but no setter.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class StreetStoreBean extends BaseBean {
    private int id;  //房间id
    private String room_name;  //房间名字
    private String room_target;  //房间目标
    private int max_number;  //房间容纳人数
    private int now_number;  //当前房间人数
    /**
     * Counted together with now_number in both getTotalNumber and isFull.
     */
    private int vir_number;  //当前访客人数
    private int is_free;  //1: free 0: charge 是否收费
    private int gold_num;  //进入收费房间需消耗的金币数
    private String announcement;  //公告信息
    private int room_type;  //房间类型: 1: 城市房间,2:闺蜜房间, 3: 学院房间, 4: 书城房间
    /**
     * 1 marks a room and 0 a parking area, while type uses 2 for a room and 1 for parking. The
     * class does not keep the two flags consistent with each other.
     */
    private int is_room; //1是房间，0是停车场
    private int region_id; //区域
    private int type; //1：城市停车场，2：房间
    private int city_id; //原服务器城市id
    private int city_number; //与同城其他城市通信编号
    /**
     * A city-wide total repeated in each listing. StoreListPageBean holds the same kind of count
     * at page level.
     */
    private int now_city_people_num; //该城市当前房间及停车场总人数
    /**
     * 1 means the current user has a seat in this room. With no setter, only reflection-based
     * filling can change it.
     */
    private int seat_status; //当前用户在该房间是否有座位: 1有 0无
    private int user_id;  //房主
    private String cover;  //房间封面
    private String password;  //房间密码
    private String label;  //房间标签
    private int level;  //房间等级
    private String welcome;  //欢迎语
    private long created_at;  //创建时间
    private String background;  //房间背景
    public void setIsRoom(int is_room) {
        this.is_room = is_room;
    }
    public void setMaxNumber(int max_number) {
        this.max_number = max_number;
    }
    public void setNowCityPeopleNum(int now_city_people_num) {
        this.now_city_people_num = now_city_people_num;
    }
    public void setNowNumber(int now_number) {
        this.now_number = now_number;
    }
    public void setRegionId(int region_id) {
        this.region_id = region_id;
    }
    public void setRoomName(String room_name) {
        this.room_name = room_name;
    }
    public void setRoomTarget(String room_target) {
        this.room_target = room_target;
    }
    public void setRoomType(int room_type) {
        this.room_type = room_type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setVirNumber(int vir_number) {
        this.vir_number = vir_number;
    }
    public int getCityId() {
        return city_id;
    }
    public int getCityNumber() {
        return city_number;
    }
    public int getGoldNum() {
        return gold_num;
    }
    public int getId() {
        return id;
    }
    public int getIsFree() {
        return is_free;
    }
    public int getIsRoom() {
        return is_room;
    }
    public int getMaxNumber() {
        return max_number;
    }
    public String getAnnouncement() {
        return announcement;
    }
    public int getType() {
        return type;
    }
    public int getNowCityPeopleNum() {
        return now_city_people_num;
    }
    public int getNowNumber() {
        return now_number;
    }
    public int getRegionId() {
        return region_id;
    }
    public String getRoomName() {
        return room_name;
    }
    public String getRoomTarget() {
        return room_target;
    }
    public int getRoomType() {
        return room_type;
    }
    /**
     * Adds the two counts through their getters. Example: now_number 7 and vir_number 3 give 10.
     */
    public int getTotalNumber() {
        return getNowNumber() + getVirNumber();
    }
    public int getVirNumber() {
        return vir_number;
    }
    public int getSeatStatus() {
        return seat_status;
    }

    /**
     * True only when room_type is exactly 2, the type the field note documents as a best-friends
     * room.
     */
    public boolean isSpecialRoom() {
        return 2 == room_type;
    }

    /**
     * Uses the same sum as getTotalNumber, and >= means reaching capacity exactly counts as full.
     * Example: max 10 with now 7 and vir 3 gives 10 >= 10, so true. A max_number of 0 makes every
     * listing full.
     */
    public boolean isFull() {
        return vir_number + now_number >= max_number;
    }

    /**
     * Prints the location, occupancy and pricing fields. seat_status, user_id and the presentation
     * fields are not printed.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", room_name='" + room_name + '\'' +
                ", room_target='" + room_target + '\'' +
                ", max_number=" + max_number +
                ", now_number=" + now_number +
                ", vir_number=" + vir_number +
                ", is_free=" + is_free +
                ", gold_num=" + gold_num +
                ", announcement='" + announcement + '\'' +
                ", room_type=" + room_type +
                ", is_room=" + is_room +
                ", region_id=" + region_id +
                ", type=" + type +
                ", now_city_people_num=" + now_city_people_num +
                ", city_id=" + city_id +
                ", city_number=" + city_number +
                '}';
    }
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
    public void setCityId(int city_id) {
        this.city_id = city_id;
    }
    public void setCityNumber(int city_number) {
        this.city_number = city_number;
    }
    public void setGoldNum(int gold_num) {
        this.gold_num = gold_num;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIsFree(int is_free) {
        this.is_free = is_free;
    }
    /**
     * Writes user_id, which the field note marks as the room owner.
     */
    public void setOwnerId(int user_id) {
        this.user_id = user_id;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
    public void setCreateTime(long created_at) {
        this.created_at = created_at;
    }
    public void setBackground(String background) {
        this.background = background;
    }
}
