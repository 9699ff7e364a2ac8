/*
 * Holds a study start state as plain fields: status and type, study and rest lengths, the place as
 * region, country, city, room and seat ids with names, a ticket, an order id, several end times,
 * earned gold, and child and overall running totals. Every field has a plain getter and setter
 * with no checks. There is no toString, so printing an instance shows only the default Object
 * form.
 */
package com.normedex.diy.mvp.ui.study.entity.response;

/**
 * Does not extend BaseBean. Field names are snake_case while the accessors are camelCase.
 */
public class UserStartStateResponse{

    /**
     * 类型
     */
    private int type;
    /**
     * 学习状态
     */
    private int study_status;
    /**
     * 学习时间
     */
    private int study_time;
    /**
     * 休息时间
     */
    private int rest_time;
    /**
     * 国家ID
     */
    private int country_id;
    /**
     * 国家名
     */
    private String country_name;
    /**
     * 城市ID
     */
    private int city_id;
    /**
     * 城市名
     */
    private String city_name;
    /**
     * 大洲ID
     */
    private int region_id;
    /**
     * 大洲的名字
     */
    private String region_name;
    /**
     * 门票ID
     */
    private int ticket_id;
    /**
     * 大洲类型ID
     */
    private int region_type_id = 0;
    /**
     * 门票名字
     */
    private String ticket_name;

    private int study_order_id;
    /**
     * 房间ID
     */
    private int room_id;

    private String room_name;
    /**
     * 桌子id
     */
    private int seat_id;
    /**
     *结束时间
     */
    private long end_time;
    /**
     * seat_end_time is kept beside end_time and max_end_time. The three are independent longs, and
     * nothing here orders or compares them.
     */
    private long seat_end_time;

    private int earn_gold;

    /**
     * child_create_time is a long, while the child study and rest totals below are ints.
     */
    private long child_create_time;
    /**
     * 子用户总的学习时间
     */
    private int child_total_study_time;
    /**
     * 子用户总的休息时间
     */
    private int child_total_rest_time;
    /**
     * 应结束时间
     */
    private long max_end_time;
    /**
     * 当前总的学习时间
     */
    private long total_study_time;
    /**
     * 当前总的休息时间
     */
    private long total_rest_time;

    public void setChildCreateTime(long child_create_time) {
        this.child_create_time = child_create_time;
    }

    public void setChildTotalRestTime(int child_total_rest_time) {
        this.child_total_rest_time = child_total_rest_time;
    }

    public void setChildTotalStudyTime(int child_total_study_time) {
        this.child_total_study_time = child_total_study_time;
    }

    /**
     * Each id has its own name field (city, country, region, ticket, room), set through a separate
     * setter, so nothing here keeps a name matched to its id.
     */
    public void setCityId(int city_id) {
        this.city_id = city_id;
    }

    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    public void setCountryId(int country_id) {
        this.country_id = country_id;
    }

    public void setCountryName(String country_name) {
        this.country_name = country_name;
    }

    public void setEarnGold(int earn_gold) {
        this.earn_gold = earn_gold;
    }

    public void setEndTime(long end_time) {
        this.end_time = end_time;
    }

    public void setMaxEndTime(long max_end_time) {
        this.max_end_time = max_end_time;
    }

    public void setRegionId(int region_id) {
        this.region_id = region_id;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }

    /**
     * The explicit 0 initializer equals the int default, so before this setter runs
     * getRegionTypeId returns 0, like the other int fields.
     */
    public void setRegionTypeId(int region_type_id) {
        this.region_type_id = region_type_id;
    }

    public void setRestTime(int rest_time) {
        this.rest_time = rest_time;
    }

    public void setRoomId(int room_id) {
        this.room_id = room_id;
    }

    public void setRoomName(String room_name) {
        this.room_name = room_name;
    }

    public void setSeatEndTime(long seat_end_time) {
        this.seat_end_time = seat_end_time;
    }

    public void setSeatId(int seat_id) {
        this.seat_id = seat_id;
    }

    public void setStudyOrderId(int study_order_id) {
        this.study_order_id = study_order_id;
    }

    public void setStudyStatus(int study_status) {
        this.study_status = study_status;
    }

    /**
     * Stores the per-session study length as an int, separate from total_study_time. Setting one
     * does not change the other.
     */
    public void setStudyTime(int study_time) {
        this.study_time = study_time;
    }

    public void setTicketId(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public void setTicketName(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    /**
     * Takes a long, unlike setChildTotalRestTime, which takes an int. Moving a value between the
     * two totals may need widening or a narrowing cast.
     */
    public void setTotalRestTime(long total_rest_time) {
        this.total_rest_time = total_rest_time;
    }

    /**
     * study_time is an int but this total is a long. Putting the total back into an int needs a
     * cast, which changes any value above Integer.MAX_VALUE.
     */
    public void setTotalStudyTime(long total_study_time) {
        this.total_study_time = total_study_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getChildCreateTime() {
        return child_create_time;
    }

    /**
     * The child totals and the overall totals are separate fields. Nothing here derives one from
     * the other.
     */
    public int getChildTotalRestTime() {
        return child_total_rest_time;
    }

    public int getChildTotalStudyTime() {
        return child_total_study_time;
    }

    public int getCityId() {
        return city_id;
    }

    public String getCityName() {
        return city_name;
    }

    public int getCountryId() {
        return country_id;
    }

    public String getCountryName() {
        return country_name;
    }

    public int getEarnGold() {
        return earn_gold;
    }

    public long getEndTime() {
        return end_time;
    }

    public long getMaxEndTime() {
        return max_end_time;
    }

    public int getRegionId() {
        return region_id;
    }

    public String getRegionName() {
        return region_name;
    }

    public int getRegionTypeId() {
        return region_type_id;
    }

    public int getRestTime() {
        return rest_time;
    }

    public int getRoomId() {
        return room_id;
    }

    public String getRoomName() {
        return room_name;
    }

    public long getSeatEndTime() {
        return seat_end_time;
    }

    public int getSeatId() {
        return seat_id;
    }

    public int getStudyOrderId() {
        return study_order_id;
    }

    public int getStudyStatus() {
        return study_status;
    }

    public int getStudyTime() {
        return study_time;
    }

    public int getTicketId() {
        return ticket_id;
    }

    public String getTicketName() {
        return ticket_name;
    }

    public long getTotalRestTime() {
        return total_rest_time;
    }

    public long getTotalStudyTime() {
        return total_study_time;
    }

    public int getType() {
        return type;
    }
}
