/*
 * Describes one placed item: a position x, y and a size width, height as ints, an images string,
 * and three integer codes phonograph, pets and role. Accessors copy values in and out without
 * checks, so a negative width or height is kept as given.
 */
package com.normedex.diy.mvp.ui.entity;

public class HomeItemBean extends BaseBean {

    /**
     * No unit is attached to these four values here; code reading them must use the same unit the
     * values were produced in.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    private String images;

    private int phonograph;
    private int pets;
    private int role;

    public int getHeight() {
        return height;
    }

    public String getImages() {
        return images;
    }

    public int getPets() {
        return pets;
    }

    public int getPhonograph() {
        return phonograph;
    }

    public int getRole() {
        return role;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setPets(int pets) {
        this.pets = pets;
    }

    public void setPhonograph(int phonograph) {
        this.phonograph = phonograph;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
