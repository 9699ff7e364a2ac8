/*
 * Holds one reward entry: content id, cover, day count, receive and suit flags, name, quantity, a
 * record int and a reward type. Every method reads or writes exactly one field, with no checks.
 */
package com.normedex.diy.mvp.ui.entity;

public class SignRewardBean extends BaseBean {
    private int content_id;
    private String cover;
    /**
     * days is set to 0 explicitly, which is the same value Java would give it anyway.
     */
    private int days = 0;
    /**
     * is_receive and is_suit are ints rather than booleans, so callers compare numbers. This class
     * assigns no meaning to particular values.
     */
    private int is_receive;
    private int is_suit;
    private String name;
    private int num;
    private int record;
    /**
     * reward_type is an unvalidated int, and any value the setter receives is kept as is.
     */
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

    public void setContentId(int content_id) {
        this.content_id = content_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setIsReceive(int is_receive) {
        this.is_receive = is_receive;
    }

    public void setIsSuit(int is_suit) {
        this.is_suit = is_suit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public void setRewardType(int reward_type) {
        this.reward_type = reward_type;
    }
}
