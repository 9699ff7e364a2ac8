/*
 * A mutable bean for one advert entry. It holds integer id, advert_type, advert_frequency and
 * user_group values, plus strings for cover, position, link, adPage, page_jump and ext_params. Its
 * toString lists every field, starting with id.
 */
package com.normedex.diy.mvp.ui.entity;

public class AdPromoteBean extends BaseBean {
    /**
     * The int fields read zero and the String fields read null until their setters are called. No
     * setter checks or trims its argument.
     */
    private String adPage;
    private String advert_position;
    private String cover;
    private String ext_params;
    private int user_group;
    private int advert_type;
    private int advert_frequency;
    private int id;
    private String page_jump;
    private String advert_link;

    public String getAdPage() {
        return adPage;
    }

    public int getAdvert_frequency() {
        return advert_frequency;
    }

    public String getAdvert_link() {
        return advert_link;
    }

    public String getAdvert_position() {
        return advert_position;
    }

    public int getAdvert_type() {
        return advert_type;
    }

    public String getCover() {
        return cover;
    }

    public String getExt_params() {
        return ext_params;
    }

    public int getId() {
        return id;
    }

    public String getPage_jump() {
        return page_jump;
    }

    public int getUser_group() {
        return user_group;
    }

    public void setAdPage(String adPage) {
        this.adPage = adPage;
    }

    public void setAdvert_frequency(int advert_frequency) {
        this.advert_frequency = advert_frequency;
    }

    public void setAdvert_link(String advert_link) {
        this.advert_link = advert_link;
    }

    public void setAdvert_position(String advert_position) {
        this.advert_position = advert_position;
    }

    public void setAdvert_type(int advert_type) {
        this.advert_type = advert_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExt_params(String ext_params) {
        this.ext_params = ext_params;
    }

    /**
     * Each String field is wrapped in single quotes and concatenated as is, so a null cover prints
     * as cover='null' and looks the same as the literal text null. For example, a bean with only
     * id 5 set prints AdPromoteBean{id=5, cover='null', user_group=0, advert_type=0, ...}.
     */
    @Override
    public String toString() {
        return "AdPromoteBean{" +
                "id=" + id +
                ", cover='" + cover + '\'' +
                ", user_group=" + user_group +
                ", advert_type=" + advert_type +
                ", advert_frequency=" + advert_frequency +
                ", advert_position='" + advert_position + '\'' +
                ", advert_link='" + advert_link + '\'' +
                ", adPage='" + adPage + '\'' +
                ", page_jump='" + page_jump + '\'' +
                ", ext_params='" + ext_params + '\'' +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage_jump(String page_jump) {
        this.page_jump = page_jump;
    }

    public void setUser_group(int user_group) {
        this.user_group = user_group;
    }
}
