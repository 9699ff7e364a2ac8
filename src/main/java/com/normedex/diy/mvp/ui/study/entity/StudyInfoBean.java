/*
 * Holds a user's study profile and the current session context: identity and streak counters, the
 * last and the due-to-end study records as StudyBean objects, room details, a list of city
 * entries, and two running totals of earlier study and rest time. Setters store values and object
 * references directly with no checks. Getters return those same references, so changes made
 * through a returned list or bean show up here. toString prints only a subset of the fields.
 */
package com.normedex.diy.mvp.ui.study.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes snake_case fields with camelCase ones (totalStudyTime, totalRestTime, mEndStudy, noiseId,
 * isLeaveAppLongTime), so code that maps by field name sees both naming styles.
 */
public class StudyInfoBean extends BaseBean {
    /**
     * ID编号
     */
    private int id_num;
    /**
     * 用户ID
     */
    private int user_id;
    /**
     * 性别
     */
    private int sex;
    /**
     * 是否正在学习
     */
    private int is_studying;

    private int is_vir;
    /**
     * 专注天数
     */
    private int study_days;
    /**
     * 专注分钟
     */
    private int study_minutes;
    /**
     * 连续学习
     */
    private int continuous_days;
    /**
     * 上次结束时间
     */
    private int last_time;

    private int rest_timeout;

    /**
     * Starts as an empty list, so getCityClock returns a non-null list unless setCityClock is
     * given null. The getter returns this same list, not a copy.
     */
    private List<CityBean> city_clock = new ArrayList<>();
    /**
     * 上次学习记录
     */
    private StudyBean last_study;

    /**
     * created_at is an int here, while StudyBean keeps its created_at as a long.
     */
    private int created_at;

    private int today_minute;

    private int open_beep;
    /**
     * Room details are held by reference. toString embeds the room's own toString output, or null
     * when unset.
     */
    private StreetStoreBean room_info;
    /**
     * 记录之前学习的时长
     */
    private int totalStudyTime = 0;

    /**
     * 记录之前休息的时长
     */
    private int totalRestTime = 0;

    private int study_timeout;

    /**
     * 应结束的学习记录
     */
    private StudyBean mEndStudy;

    private int noiseId;

    /**
     * Defaults to false. The accessor pair is setLeaveAppLongTime and isLeaveAppLongTime, with no
     * is prefix on the setter.
     */
    private boolean isLeaveAppLongTime;

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setEndStudy(StudyBean mEndStudy) {
        this.mEndStudy = mEndStudy;
    }

    public void setIdNum(int id_num) {
        this.id_num = id_num;
    }

    public void setIsStudying(int is_studying) {
        this.is_studying = is_studying;
    }

    public void setIsVir(int is_vir) {
        this.is_vir = is_vir;
    }

    public void setLastStudy(StudyBean last_study) {
        this.last_study = last_study;
    }

    public void setLastTime(int last_time) {
        this.last_time = last_time;
    }

    public void setLeaveAppLongTime(boolean leaveAppLongTime) {
        isLeaveAppLongTime = leaveAppLongTime;
    }

    public void setNoiseId(int noiseId) {
        this.noiseId = noiseId;
    }

    public void setOpenBeep(int open_beep) {
        this.open_beep = open_beep;
    }

    public void setRestTimeout(int rest_timeout) {
        this.rest_timeout = rest_timeout;
    }

    public void setRoomInfo(StreetStoreBean room_info) {
        this.room_info = room_info;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudyDays(int study_days) {
        this.study_days = study_days;
    }

    public void setStudyMinutes(int study_minutes) {
        this.study_minutes = study_minutes;
    }

    public void setStudyTimeout(int study_timeout) {
        this.study_timeout = study_timeout;
    }

    public void setTodayMinute(int today_minute) {
        this.today_minute = today_minute;
    }

    /**
     * Overwrites the kept total rather than adding to it. To accumulate, a caller reads
     * getTotalRestTime, adds, and sets the sum back, e.g. 0 + 5 = 5.
     */
    public void setTotalRestTime(int totalRestTime) {
        this.totalRestTime = totalRestTime;
    }

    /**
     * Same overwrite rule as the rest total: starting from the initial 0, adding a 25 minute run
     * means setting 25, then 25 + 30 = 55 for the next run.
     */
    public void setTotalStudyTime(int totalStudyTime) {
        this.totalStudyTime = totalStudyTime;
    }

    public List<CityBean> getCityClock() {
        return city_clock;
    }

    public int getContinuousDays() {
        return continuous_days;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public StudyBean getEndStudy() {
        return mEndStudy;
    }

    /**
     * There is no setUserId, so this class only reads user_id. It stays 0 unless it is assigned by
     * other means.
     */
    public int getUserId() {
        return user_id;
    }

    public int getIdNum() {
        return id_num;
    }

    public int getIsStudying() {
        return is_studying;
    }

    public int getIsVir() {
        return is_vir;
    }

    public StudyBean getLastStudy() {
        return last_study;
    }

    public int getLastTime() {
        return last_time;
    }

    public int getNoiseId() {
        return noiseId;
    }

    public int getOpenBeep() {
        return open_beep;
    }

    public int getRestTimeout() {
        return rest_timeout;
    }

    public StreetStoreBean getRoomInfo() {
        return room_info;
    }

    public int getSex() {
        return sex;
    }

    public int getStudyDays() {
        return study_days;
    }

    public int getStudyMinutes() {
        return study_minutes;
    }

    public int getStudyTimeout() {
        return study_timeout;
    }

    /**
     * Leaves out user_id, created_at, the two kept totals, study_timeout, mEndStudy, noiseId and
     * isLeaveAppLongTime. Nested beans and the list print through their own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "id_num=" + id_num +
                ", sex=" + sex +
                ", is_studying=" + is_studying +
                ", is_vir=" + is_vir +
                ", study_days=" + study_days +
                ", study_minutes=" + study_minutes +
                ", continuous_days=" + continuous_days +
                ", last_time=" + last_time +
                ", rest_timeout=" + rest_timeout +
                ", city_clock=" + city_clock +
                ", last_study=" + last_study +
                ", today_minute=" + today_minute +
                ", open_beep=" + open_beep +
                ", room_info=" + room_info +
                '}';
    }

    public int getTodayMinute() {
        return today_minute;
    }

    public int getTotalRestTime() {
        return totalRestTime;
    }

    public int getTotalStudyTime() {
        return totalStudyTime;
    }

    public boolean isLeaveAppLongTime() {
        return isLeaveAppLongTime;
    }

    /**
     * Replaces the list reference. Passing null makes getCityClock return null.
     */
    public void setCityClock(List<CityBean> city_clock) {
        this.city_clock = city_clock;
    }

    public void setContinuousDays(int continuous_days) {
        this.continuous_days = continuous_days;
    }
}
