/*
 * Holds one reward entry made of a day count, a gold amount and a created_at int, printed by
 * toString.
 */
package com.normedex.diy.mvp.ui.entity;

public class RedeemVipBean extends BaseBean {

    private int created_at;
    private int days;
    private int gold;

    public int getCreatedAt() {
        return created_at;
    }

    public int getDays() {
        return days;
    }

    public int getGold() {
        return gold;
    }

    public void setCreatedAt(int created_at) {
        this.created_at = created_at;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    @Override
    public String toString() {
        // Prints days, gold, then created_at, which is not the order the fields are declared in.
        return "RedeemVipBean{" +
                "days=" + days +
                ", gold=" + gold +
                ", created_at=" + created_at +
                '}';
    }
}
