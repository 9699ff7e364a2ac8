/*
 * Mutable holder for one brush entry: a position as x and y floats, a resource path string and a
 * VIP flag, with getters and setters for each and an empty constructor that leaves the path null.
 */
package com.rallatec.draw.entity;

public class BrushData {
    private float x;
    private float y;
    private String path;
    /**
     * Starts false, so a BrushData built by the no-argument constructor is not VIP until setVip is
     * called.
     */
    private boolean isVip = false;

    public BrushData(float x, float y, String path, boolean isVip) {
        this.x = x;
        this.y = y;
        this.path = path;
        this.isVip = isVip;
    }

    public String getPath() {
        return path;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public BrushData() {
    }

}
