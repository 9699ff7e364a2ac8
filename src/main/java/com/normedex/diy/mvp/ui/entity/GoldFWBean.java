/*
 * Holds one entry with a change amount, a creation time stored as an int, record and record status
 * integers and remark text. It also holds two flags, set apart from those values, that choose
 * whether a top dashed line and a pink bottom dashed line are drawn. Every method is a plain
 * getter or setter with no checks.
 */
package com.normedex.diy.mvp.ui.entity;

public class GoldFWBean extends BaseBean {

    private int change_num;
    /**
     * created_at is an int, so any caller turning it into a finer time unit must widen to long
     * first; for example 1,700,000,000 times 1000 overflows int.
     */
    private int created_at;
    private int record;
    private int record_status;
    private String remarks;

    /** 是否显示上面虚线 */
    private boolean isShowTLine;
    /** 是否显示底部粉色虚线 */
    private boolean isShowBLineRed;

    public int getChangeNum() {
        return change_num;
    }

    public int getCreatedAt() {
        return created_at;
    }

    public int getRecord() {
        return record;
    }

    public int getRecordStatus() {
        return record_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isShowBLineRed() {
        return isShowBLineRed;
    }

    public boolean isShowTLine() {
        return isShowTLine;
    }

    public void setChangeNum(int changeNum) {
        change_num = changeNum;
    }

    public void setCreatedAt(int createdAt) {
        created_at = createdAt;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRecordStatus(int recordStatus) {
        record_status = recordStatus;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShowBLineRed(boolean showBLineRed) {
        isShowBLineRed = showBLineRed;
    }

    public void setShowTLine(boolean showTLine) {
        isShowTLine = showTLine;
    }
}
