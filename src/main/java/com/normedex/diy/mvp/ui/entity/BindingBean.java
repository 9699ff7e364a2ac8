/*
 * Groups account binding state: an int password value and one BindBean each for the qq and weichat
 * fields, each giving a bind flag as an int and a nickname.
 */
package com.normedex.diy.mvp.ui.entity;

public class BindingBean extends BaseBean {

    private int password;
    /**
     * Public as well as having setters, so these two fields can be assigned directly, bypassing
     * setQq and setWeichat.
     */
    public BindBean qq;
    public BindBean weichat;

    public int getPassword() {
        return password;
    }

    public BindBean getQq() {
        return qq;
    }

    public BindBean getWeichat() {
        return weichat;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public void setQq(BindBean qq) {
        this.qq = qq;
    }

    public void setWeichat(BindBean weichat) {
        this.weichat = weichat;
    }

    /**
     * Inner class, not static, so every BindBean instance holds a reference to an enclosing
     * BindingBean and cannot be constructed without one.
     */
    public class BindBean extends BaseBean {
        public int is_bind;
        public String nickname;

        public int getIsBind() {
            return is_bind;
        }

        public String getNickname() {
            return nickname;
        }

        public void setIsBind(int is_bind) {
            this.is_bind = is_bind;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
