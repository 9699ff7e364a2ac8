/*
 * Holds the full description of one study room: owner, city and region, type, capacity and
 * headcounts, entry cost, and presentation fields such as cover, label, welcome text and
 * background. Counts and codes are plain ints stored without checks. Cover, password, label,
 * level, welcome, creation time and background have getters but no setters here. Because those
 * fields are private with no constructor, only reflection-based filling, such as JSON
 * deserialization, can set them.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class RoomDetailBean extends BaseBean {

    private int id;  //房间号
    private int city_id;  //城市
    private int region_id;  //区域
    private int user_id;  //房主
    /**
     * The four documented codes are not range-checked here. StreetStoreBean.isSpecialRoom treats
     * code 2 as the special case.
     */
    private int room_type;  //房间类型: 1: 城市房间,2:闺蜜房间, 3: 学院房间, 4: 书城房间
    /**
     * Stored independently of city_id; the class keeps no link between the two values.
     */
    private int city_number;  //与同城其他城市通信唯一编号
    private String room_name;  //房间名称
    private String room_target;  //房间目标
    /**
     * Capacity for this class's occupancy fields. StreetStoreBean counts now_number plus
     * vir_number against the same kind of value. Example: max 20, now 15 and vir 5 gives 20
     * occupied, which its isFull reports as full.
     */
    private int max_number;  //容纳人数
    private int now_number;  //当前房间人数
    /**
     * No helper in this class adds this count to now_number, so a caller computing occupancy has
     * to add both itself.
     */
    private int vir_number;  //陪读角色人数
    /**
     * 1 means free and 0 means paid. Per the field notes, gold_num is the entry cost for a paid
     * room.
     */
    private int is_free;  //是否免费房间 1:免费, 0: 收费
    private int gold_num;   //收费房间进入消耗金币数
    private int study_number;   //总共学习人数
    private int rest_number;   //总共休息人数
    private String announcement;   //房间公告
    private String cover;  //房间封面
    private String password;  //房间密码
    private String label;  //房间标签
    private int level;  //房间等级
    private String welcome;  //欢迎语
    /**
     * Stored as a long with no unit fixed here, and getCreateTime returns it unchanged.
     */
    private long created_at;  //创建时间
    private String background;  //房间背景

    public void setRegionId(int region_id) {
        this.region_id = region_id;
    }

    public void setRestNumber(int rest_number) {
        this.rest_number = rest_number;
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

    public void setStudyNumber(int study_number) {
        this.study_number = study_number;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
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
    public int getMaxNumber() {
        return max_number;
    }
    public int getNowNumber() {
        return now_number;
    }
    public String getAnnouncement() {
        return announcement;
    }
    public int getRegionId() {
        return region_id;
    }
    public int getRestNumber() {
        return rest_number;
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
    public int getStudyNumber() {
        return study_number;
    }
    public int getUserId() {
        return user_id;
    }
    public int getVirNumber() {
        return vir_number;
    }
    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
    public void setCityId(int city_id) {
        this.city_id = city_id;
    }
    /**
     * The output stops at announcement. Cover, password, label, level, welcome, created_at and
     * background are not printed.
     */
    @Override
    public String toString() {
        return "RoomDetailBean{" +
                "id=" + id +
                ", city_id=" + city_id +
                ", region_id=" + region_id +
                ", user_id=" + user_id +
                ", room_type=" + room_type +
                ", city_number=" + city_number +
                ", room_name='" + room_name + '\'' +
                ", room_target='" + room_target + '\'' +
                ", max_number=" + max_number +
                ", now_number=" + now_number +
                ", vir_number=" + vir_number +
                ", is_free=" + is_free +
                ", gold_num=" + gold_num +
                ", study_number=" + study_number +
                ", rest_number=" + rest_number +
                ", announcement='" + announcement + '\'' +
                '}';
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
    public void setMaxNumber(int max_number) {
        this.max_number = max_number;
    }
    public void setNowNumber(int now_number) {
        this.now_number = now_number;
    }
    public String getCover() {
        return cover;
    }
    public String getPassword() {
        return password;
    }
    public String getLabel() {
        return label;
    }
    public int getLevel() {
        return level;
    }
    public String getWelcome() {
        return welcome;
    }
    /**
     * Reads the created_at field under a getter named for create time.
     */
    public long getCreateTime() {
        return created_at;
    }
    public String getBackground() {
        return background;
    }
}
