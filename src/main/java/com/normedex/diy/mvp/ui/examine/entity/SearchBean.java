/*
 * Carries search criteria: a type position, a page number, an operator id number, an id number,
 * start and end time strings, and a flag. The six-argument constructor fills the paged form. The
 * four-argument constructor fills the flagged form and leaves the others at their field defaults.
 */
package com.normedex.diy.mvp.ui.examine.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class SearchBean extends BaseBean {
    private int typePosition = 0;
    /**
     * Pages start at 1. The other ints start at 0 and the flag starts false.
     */
    private int page = 1;
    private int idNum = 0;
    private int opIdNum = 0;
    private String sTime;
    private String eTime;
    private boolean isR = false;
    /**
     * The parameter order puts opIdNum before idNum, and callers must match that order because
     * both are ints and a swap would not fail to compile.
     */
    public SearchBean(int typePosition, int page, int opIdNum, int idNum, String sTime, String eTime) {
        this.typePosition = typePosition;
        this.page = page;
        this.opIdNum = opIdNum;
        this.idNum = idNum;
        this.sTime = sTime;
        this.eTime = eTime;
    }
    /**
     * Leaves typePosition at 0, page at 1 and opIdNum at 0, so only the flag, the id number and
     * the two times come from the caller.
     */
    public SearchBean(boolean isR, int idNum, String sTime, String eTime) {
        this.isR = isR;
        this.idNum = idNum;
        this.sTime = sTime;
        this.eTime = eTime;
    }
    public int getIdNum() {
        return idNum;
    }

    public int getOpIdNum() {
        return opIdNum;
    }

    public int getPage() {
        return page;
    }

    public int getTypePosition() {
        return typePosition;
    }

    /**
     * The time strings are stored as given, and no format is checked here.
     */
    public String getETime() {
        return eTime;
    }

    public String getSTime() {
        return sTime;
    }

    public boolean isR() {
        return isR;
    }

    public void setIdNum(int mIdNum) {
        this.idNum = mIdNum;
    }

    public void setOpIdNum(int mOpIdNum) {
        this.opIdNum = mOpIdNum;
    }

    public void setPage(int mPage) {
        this.page = mPage;
    }

    public void setR(boolean r) {
        this.isR = r;
    }

    public void setTypePosition(int mTypePosition) {
        this.typePosition = mTypePosition;
    }

    public void setETime(String mETime) {
        this.eTime = mETime;
    }

    public void setSTime(String mSTime) {
        this.sTime = mSTime;
    }

    @Override
    public String toString() {
        return "SearchBean{" +
                "typePosition=" + typePosition +
                ", page=" + page +
                ", idNum=" + idNum +
                ", opIdNum=" + opIdNum +
                ", sTime='" + sTime + '\'' +
                ", eTime='" + eTime + '\'' +
                ", isR=" + isR +
                '}';
    }
}
