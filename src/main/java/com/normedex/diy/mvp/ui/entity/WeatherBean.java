package com.normedex.diy.mvp.ui.entity;

/**
 * A weather choice of a hand account: its id and icon.
 */
public class WeatherBean extends BaseBean {

    private int weather;
    private String cover;

    public int getWeather() {
        return weather;
    }

    public String getCover() {
        return cover;
    }
}
