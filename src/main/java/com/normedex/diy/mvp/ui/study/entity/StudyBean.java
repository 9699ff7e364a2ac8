/*
 * Holds one study session record as plain mutable state: where it took place (city, room, seat),
 * the planned study and rest lengths, the recorded and running totals, timing marks, status flags
 * and awarded points. Each field has one getter and one setter that read or write it directly,
 * with no checks or conversions. Any value, including zero or a negative number, is stored exactly
 * as given. toString renders most of the fields as text.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

/**
 * Extends BaseBean. Fields keep snake_case names while the accessors use camelCase, so renaming a
 * field changes any mapping that works by field name without changing the accessor names.
 */
public class StudyBean extends BaseBean {

    /**
     * This record key is kept apart from record_id below. Both are plain ints that stay 0 until
     * set.
     */
    private int id;
    /**
     * 城市ID
     */
    private int city_id;
    /**
     * 房间ID
     */
    private int room_id;
    /**
     * 桌子ID
     */
    private int seat_id;
    /**
     * 学习时长
     */
    private int study_minute;
    /**
     * 休息时长
     */
    private int rest_minute;
    /**
     * 记录的学习时长
     */
    private int reality_minute;

    /**
     * 总的学习时长
     */
    private int total_study_minute;
    /**
     * 总的休息时长
     */
    private int total_rest_minute;
    /**
     * 记录的学习时长
     */
    private int total_reality_minute;

    /**
     * 日记标签
     */
    private String label;
    /**
     * 学习状态
     */
    private int study_status;
    /**
     * 预测结束时间
     */
    private long end_time;
    /**
     * 应结束
     */
    private long max_end_time;
    /**
     * 学习类型
     */
    private int study_type;
    /**
     * 结束获得的点数
     */
    private int points;

    /**
     * Timestamp fields are long while the minute counts are int. Nothing here converts between
     * them, so the units are whatever the caller stores.
     */
    private long sys_time;

    /**
     * created_at and updated_at have matching child_ fields below. Each of the four is stored and
     * returned on its own, and none is set automatically when another field changes.
     */
    private long created_at;
    private long updated_at;

    private long child_updated_at;

    private long child_created_at;

    /**
     * study_duration and rest_duration sit beside study_minute and rest_minute with no link
     * between the pairs, so setting one pair leaves the other unchanged.
     */
    private int study_duration;
    private int rest_duration;
    /**
     * 卡片记录是否双倍点数,0=否，1双倍
     */
    private int is_double;

    /**
     * 卡片的是否已读, 0=否，1是
     */
    private int is_read;

    /**
     * 记录编号
     */
    private int record_id;
    /**
     * 房间类型
     */
    private int room_type;

    /**
     * The totals are held separately from the per-session reality_minute. Nothing here adds the
     * session value into the total, so a caller must update both.
     */
    public int getTotalRealityMinute() {
        return total_reality_minute;
    }

    public int getTotalRestMinute() {
        return total_rest_minute;
    }

    public int getTotalStudyMinute() {
        return total_study_minute;
    }

    public long getUpdatedAt() {
        return updated_at;
    }

    public void setChildCreatedAt(long child_created_at) {
        this.child_created_at = child_created_at;
    }

    public void setChildUpdatedAt(long child_updated_at) {
        this.child_updated_at = child_updated_at;
    }

    public void setCityId(int city_id) {
        this.city_id = city_id;
    }

    public void setCreatedAt(long created_at) {
        this.created_at = created_at;
    }

    public void setEndTime(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the flag as a raw int with no range check, so a value such as 2 is kept as is.
     * getIsDouble returns that same int, not a boolean.
     */
    public void setIsDouble(int is_double) {
        this.is_double = is_double;
    }

    /**
     * Handled like is_double: only the caller keeps this flag to 0 or 1.
     */
    public void setIsRead(int is_read) {
        this.is_read = is_read;
    }

    /**
     * Stores the reference as given. Null is allowed, and toString then prints label='null'.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * No ordering against end_time is enforced, so a max_end_time earlier than end_time is stored
     * unchanged.
     */
    public void setMaxEndTime(long max_end_time) {
        this.max_end_time = max_end_time;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRealityMinute(int reality_minute) {
        this.reality_minute = reality_minute;
    }

    public void setRecordId(int record_id) {
        this.record_id = record_id;
    }

    public void setRestDuration(int rest_duration) {
        this.rest_duration = rest_duration;
    }

    public void setRestMinute(int rest_minute) {
        this.rest_minute = rest_minute;
    }

    public void setRoomId(int room_id) {
        this.room_id = room_id;
    }

    public void setRoomType(int room_type) {
        this.room_type = room_type;
    }

    public void setSeatId(int seat_id) {
        this.seat_id = seat_id;
    }

    public void setStudyDuration(int study_duration) {
        this.study_duration = study_duration;
    }

    public void setStudyMinute(int study_minute) {
        this.study_minute = study_minute;
    }

    public void setStudyStatus(int study_status) {
        this.study_status = study_status;
    }

    public void setStudyType(int study_type) {
        this.study_type = study_type;
    }

    public long getChildCreatedAt() {
        return child_created_at;
    }

    /**
     * sys_time has a getter and a setter but is left out of toString, as is room_type.
     */
    public void setSysTime(long sys_time) {
        this.sys_time = sys_time;
    }

    public long getChildUpdatedAt() {
        return child_updated_at;
    }

    public void setTotalRealityMinute(int total_reality_minute) {
        this.total_reality_minute = total_reality_minute;
    }

    public int getCityId() {
        return city_id;
    }

    public void setTotalRestMinute(int total_rest_minute) {
        this.total_rest_minute = total_rest_minute;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public void setTotalStudyMinute(int total_study_minute) {
        this.total_study_minute = total_study_minute;
    }

    public long getEndTime() {
        return end_time;
    }

    public void setUpdatedAt(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getId() {
        return id;
    }

    public int getIsDouble() {
        return is_double;
    }

    public int getIsRead() {
        return is_read;
    }

    public String getLabel() {
        return label;
    }

    public long getMaxEndTime() {
        return max_end_time;
    }

    public int getPoints() {
        return points;
    }

    public int getRealityMinute() {
        return reality_minute;
    }

    public int getRecordId() {
        return record_id;
    }

    public int getRestDuration() {
        return rest_duration;
    }

    public int getRestMinute() {
        return rest_minute;
    }

    public int getRoomId() {
        return room_id;
    }

    public int getRoomType() {
        return room_type;
    }

    /**
     * Builds a brace-wrapped key=value list that starts with record_id and then id. With all
     * defaults it prints zeros and label='null', e.g. {record_id=0, id=0, city_id=0, ...}.
     */
    @Override
    public String toString() {
        return "{" +
                "record_id=" + record_id +
                ", id=" + id +
                ", city_id=" + city_id +
                ", room_id=" + room_id +
                ", seat_id=" + seat_id +
                ", study_minute=" + study_minute +
                ", rest_minute=" + rest_minute +
                ", reality_minute=" + reality_minute +
                ", total_study_minute=" + total_study_minute +
                ", total_rest_minute=" + total_rest_minute +
                ", total_reality_minute=" + total_reality_minute +
                ", label='" + label + '\'' +
                ", study_status=" + study_status +
                ", end_time=" + end_time +
                ", max_end_time=" + max_end_time +
                ", study_type=" + study_type +
                ", points=" + points +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", child_updated_at=" + child_updated_at +
                ", child_created_at=" + child_created_at +
                ", study_duration=" + study_duration +
                ", rest_duration=" + rest_duration +
                ", is_double=" + is_double +
                ", is_read=" + is_read +
                '}';
    }

    public int getSeatId() {
        return seat_id;
    }

    public int getStudyDuration() {
        return study_duration;
    }

    public int getStudyMinute() {
        return study_minute;
    }

    public int getStudyStatus() {
        return study_status;
    }

    public int getStudyType() {
        return study_type;
    }

    public long getSysTime() {
        return sys_time;
    }
}
