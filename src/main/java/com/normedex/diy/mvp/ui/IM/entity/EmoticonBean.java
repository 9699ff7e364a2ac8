/*
 * Describes one emoji or sticker. EmotionAdapter passes image to EmojiParser in emoji mode. In
 * sticker mode it shows name, loads preview_image by URL and sizes the picture from width and
 * height.
 */
package com.normedex.diy.mvp.ui.IM.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class EmoticonBean extends BaseBean {

    private int id;
    private String preview_image;
    /**
     * Key passed to EmojiParser.getBitmap when the grid is in emoji mode.
     */
    private String image;
    private String name;
    /**
     * With width and height left at 0, any positive cell width is larger, so EmotionAdapter sizes
     * the sticker image at 0 by 0.
     */
    private int width = 0;
    private int height = 0;

    public EmoticonBean(){}

    /**
     * Leaves id at 0, preview_image null and both sizes at 0.
     */
    public EmoticonBean(String image,String name){
        this.image = image;
        this.name = name;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPreviewImage() {
        return preview_image;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImage(String preview_image) {
        this.preview_image = preview_image;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", preview_image='" + preview_image + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
