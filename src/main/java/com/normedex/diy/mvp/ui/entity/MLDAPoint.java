/*
 * Mutable integer x, y point; the no-argument constructor leaves both zero.
 */
package com.normedex.diy.mvp.ui.entity;

public class MLDAPoint extends BaseBean {
    public int x;
    public int y;

    public MLDAPoint(int x,int y){
        this.x = x;
        this.y = y;
    }

    public MLDAPoint(){

    }
}
