/*
 * Holds one scene item as data: a component id, a name, a cover, its size, its position on the
 * scene and its weight. is_use is the only field this class lets callers change, so that value is
 * updated in place on the same object while everything else stays as filled.
 */
package com.normedex.diy.mvp.ui.entity;

/**
 * A furniture item that can replace one on the home scene, with its place on the scene.
 */
public class DecorateItemBean extends BaseBean {

    private int component;
    private String name;
    private String cover;
    private int is_use;
    private int width;
    private int height;
    private int x;
    private int y;
    private int weight;

    public int getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWeight() {
        return weight;
    }
}
