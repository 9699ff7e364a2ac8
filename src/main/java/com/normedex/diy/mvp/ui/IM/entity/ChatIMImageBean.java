/*
 * Carries the metadata of one chat image: local path, md5, remote url, size, extension, the sen
 * text, a force-upload flag and pixel width and height. It has no logic; every field is read and
 * written through a getter and setter pair.
 */
package com.normedex.diy.mvp.ui.IM.entity;

import com.normedex.diy.mvp.ui.entity.BaseBean;

public class ChatIMImageBean extends BaseBean {

    private String path;
    private String md5;
    private String url;
    /**
     * Held as an int, so the largest size it can store is Integer.MAX_VALUE.
     */
    private int size;
    private String ext;
    /**
     * Reached through getSenText and setSenText rather than under its own name.
     */
    private String sen;
    /**
     * Read through isForceUpload; defaults to false.
     */
    private boolean force_upload;
    /**
     * Accessed as getWidth and getHeight, while toString prints them as w and h.
     */
    private int w,h;

    public int getHeight() {
        return h;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public String getSenText() {
        return sen;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return w;
    }

    public String getExt() {
        return ext;
    }

    public boolean isForceUpload() {
        return force_upload;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setForceUpload(boolean force_upload) {
        this.force_upload = force_upload;
    }

    public void setHeight(int h) {
        this.h = h;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSenText(String sen) {
        this.sen = sen;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int w) {
        this.w = w;
    }

    @Override
    public String toString() {
        return "ChatIMImageBean{" +
                "path='" + path + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                ", size=" + size +
                ", ext='" + ext + '\'' +
                ", sen='" + sen + '\'' +
                ", force_upload=" + force_upload +
                ", w=" + w +
                ", h=" + h +
                '}';
    }
}
