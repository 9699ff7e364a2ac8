/*
 * Holds one level's name with its day_limit, exp and vip_exp integers. Accessors only copy values,
 * so nothing here ties exp to vip_exp or bounds day_limit.
 */
package com.normedex.diy.mvp.ui.entity;

public class LevelBottomPopupBean {

    private int day_limit;
    private int exp;
    private int vip_exp;
    private String name;

    public int getDayLimit() {
        return day_limit;
    }

    public int getExp() {
        return exp;
    }

    public String getName() {
        return name;
    }

    public int getVipExp() {
        return vip_exp;
    }

    public void setDayLimit(int dayLimit) {
        day_limit = dayLimit;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVipExp(int vipExp) {
        vip_exp = vipExp;
    }
}
