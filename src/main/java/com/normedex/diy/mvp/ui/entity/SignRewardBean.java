package com.normedex.diy.mvp.ui.entity;

/**
 * Every int field defaults to 0. is_receive, is_suit and reward_type are plain ints, and this
 * class gives their values no meaning.
 */
public class SignRewardBean extends BaseBean {
    private int content_id;
    private String cover;
    /**
     * Explicit 0 is the same as the Java default.
     */
    private int days = 0;
    private int is_receive;
    private int is_suit;
    private String name;
    private int num;
    private int record;
    private int reward_type;

    public int getContentId() {
        return this.content_id;
    }

    public String getCover() {
        return this.cover;
    }

    public int getDays() {
        return this.days;
    }

    public int getIsReceive() {
        return this.is_receive;
    }

    public int getIsSuit() {
        return this.is_suit;
    }

    public int getNum() {
        return this.num;
    }

    public int getRecord() {
        return this.record;
    }

    public String getName() {
        return this.name;
    }

    public int getRewardType() {
        return this.reward_type;
    }

    public void setContentId(int i) {
        this.content_id = i;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setDays(int i) {
        this.days = i;
    }

    public void setIsReceive(int i) {
        this.is_receive = i;
    }

    public void setIsSuit(int i) {
        this.is_suit = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNum(int i) {
        this.num = i;
    }

    public void setRecord(int i) {
        this.record = i;
    }

    public void setRewardType(int i) {
        this.reward_type = i;
    }
}
