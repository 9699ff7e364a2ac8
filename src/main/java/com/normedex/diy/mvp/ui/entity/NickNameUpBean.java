/*
 * Carries a nickname-change status reply: a status code, a time and a day count as ints, and the
 * price as text. toString lists all four fields and quotes the price.
 */
package com.normedex.diy.mvp.ui.entity;

public class NickNameUpBean extends BaseBean {

    private int status;
    private int time;
    private int days;
    private String price;

    public int getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * price is a String, so it keeps whatever formatting it was set with, and no arithmetic is
     * done on it here.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "NickNameUpBean{" +
                "status=" + status +
                ", time=" + time +
                ", days=" + days +
                ", price='" + price + '\'' +
                '}';
    }
}
