/*
 * Holds an error code and error message pair on top of BaseBean; the code defaults to 0 and the
 * message to null until set.
 */
package com.normedex.diy.mvp.ui.entity;

public class WXPayData extends BaseBean{
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
