/*
 * Holds one notice's display and routing values: banner, color, title and corner-mark strings, a
 * page_jump string with ext_params, start and end times, a leave-message flag, a message count,
 * announcement detail and link, a detail picture and a list of picture strings. Every method is a
 * plain accessor. Nothing here checks that start_time precedes end_time or that any string is
 * non-empty.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeBean extends BaseBean {

    private String banner;
    private String color;
    private int id;
    private int is_leave_message;
    private String corner_mark;
    private String title;
    private String page_jump;
    /**
     * end_time and start_time are ints; comparing them with a current time needs the same unit,
     * and any multiply by 1000 must be done in long arithmetic to avoid overflow.
     */
    private int end_time;
    private int start_time;
    private String ext_params;
    /**
     * pictures starts as an empty list, so a freshly built bean reports no pictures instead of
     * null until setPictures replaces it.
     */
    private List<String> pictures = new ArrayList<>();
    private String announcement_detail;
    private String announcement_link;
    private String detail_picture;
    private int msg_count;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLeaveMessage(int isLeaveMessage) {
        is_leave_message = isLeaveMessage;
    }

    public void setMsgCount(int msgCount) {
        msg_count = msgCount;
    }

    public void setPageJump(String pageJump) {
        page_jump = pageJump;
    }

    /**
     * The given list is stored as is, not copied; passing null undoes the empty-list default, and
     * later getPictures calls then return null.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setStartTime(int startTime) {
        start_time = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnnouncementDetail() {
        return announcement_detail;
    }

    public String getAnnouncementLink() {
        return announcement_link;
    }

    public String getBanner() {
        return banner;
    }

    public String getColor() {
        return color;
    }

    public String getCornerMark() {
        return corner_mark;
    }

    public String getDetailPicture() {
        return detail_picture;
    }

    public int getEndTime() {
        return end_time;
    }

    public String getExtParams() {
        return ext_params;
    }

    public int getId() {
        return id;
    }

    public int getIsLeaveMessage() {
        return is_leave_message;
    }

    public int getMsgCount() {
        return msg_count;
    }

    public String getPageJump() {
        return page_jump;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this bean's pictures.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public int getStartTime() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setAnnouncementDetail(String announcementDetail) {
        announcement_detail = announcementDetail;
    }

    public void setAnnouncementLink(String announcementLink) {
        announcement_link = announcementLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCornerMark(String cornerMark) {
        corner_mark = cornerMark;
    }

    public void setDetailPicture(String detailPicture) {
        detail_picture = detailPicture;
    }

    public void setEndTime(int endTime) {
        end_time = endTime;
    }

    public void setExtParams(String extParams) {
        ext_params = extParams;
    }
}
