/*
 * Holds a photo's integer id and path string, both set only by the constructor.
 */
package me.zyq.picturelib.entity;

/**
 * 相册中的一张图片。
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
