/*
 * Describes one course entry with an id, a title, a show_type code, a link, detail text and a list
 * of picture strings. toString prints every field, with the list shown through its own toString.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class CourseBean extends BaseBean {
    @Override
    public String toString() {
        return "CourseBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", show_type=" + show_type +
                ", link='" + link + '\'' +
                ", detail='" + detail + '\'' +
                ", pictures=" + pictures +
                '}';
    }

    private int id;
    private String title;
    /**
     * Int code stored and returned as given; no values are checked here.
     */
    private int show_type;
    private String link;
    private String detail;
    /**
     * Stored and returned by reference and null until set; getPictures does not copy it.
     */
    private List<String> pictures;

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public int getShowType() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setShowType(int show_type) {
        this.show_type = show_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
