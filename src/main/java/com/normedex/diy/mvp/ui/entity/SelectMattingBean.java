/*
 * Carries one image string through a getter and a setter.
 */
package com.normedex.diy.mvp.ui.entity;

public class SelectMattingBean {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
