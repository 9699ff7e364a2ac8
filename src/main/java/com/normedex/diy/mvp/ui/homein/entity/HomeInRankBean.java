package com.normedex.diy.mvp.ui.homein.entity;

import com.normedex.diy.mvp.ui.entity.BaseUserBean;

/**
 * @name HomeInRankBean
 * @function entity of a rank entry
 */
public class HomeInRankBean extends BaseUserBean {
    /**
     * Defaults to 0 when never set; read through getNum.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
