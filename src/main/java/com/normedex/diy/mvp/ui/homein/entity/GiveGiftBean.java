/*
 * Extends the gift entity with a give type, a prop count and an agree flag, all changed only
 * through setters; the flag starts false.
 */
package com.normedex.diy.mvp.ui.homein.entity;

/**
 * @name GiveGiftBean
 * @function entity of a gift to give
 */
public class GiveGiftBean extends GiftBean {
    //礼物赠送类型
    private int type;
    /**
     * An int that defaults to zero until setPropNum is called.
     */
    private int prop_num;
    private boolean isAgree = false;

    public int getType() {
        return type;
    }

    public int getPropNum() {
        return prop_num;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setPropNum(int prop_num) {
        this.prop_num = prop_num;
    }

    public void setType(int type) {
        this.type = type;
    }
}
