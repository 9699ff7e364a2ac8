/*
 * Describes a saved draft: owner, draft and journal ids, an original flag, a topic id, cover,
 * inline json text, a json_url and a time int. The nine-argument constructor sets only these
 * private fields. isBlank and handAccountBean are public and filled separately, so they start
 * false and null.
 */
package com.normedex.diy.mvp.ui.entity;

public class DraftBean extends BaseBean{
    private int user;
    private int id;
    private int journal;
    private int is_original;
    private int topics_id;
    private String cover;
    /**
     * json and json_url are separate fields set independently; nothing here keeps them in step.
     */
    private String json;
    private String json_url;
    private int time;
    /**
     * Public as well as having accessors, so it can be written directly or through setIsBlank; the
     * getter is isBlank().
     */
    public boolean isBlank;
    /**
     * Not set by any constructor; null until setHandAccountBean or a direct assignment.
     */
    public HandAccountBean handAccountBean;

    public DraftBean() {
    }

    /**
     * Sets the nine private fields in declaration order; several adjacent parameters are ints, so
     * swapping two of them compiles without error.
     */
    public DraftBean(int user, int id, int journal, int is_original, int topics_id, String cover, String json, String json_url, int time) {
        this.user = user;
        this.id = id;
        this.journal = journal;
        this.is_original = is_original;
        this.topics_id = topics_id;
        this.cover = cover;
        this.json = json;
        this.json_url = json_url;
        this.time = time;
    }

    public String getCover() {
        return cover;
    }

    public HandAccountBean getHandAccountBean() {
        return handAccountBean;
    }

    public int getId() {
        return id;
    }

    public int getIsOriginal() {
        return is_original;
    }

    public int getJournal() {
        return journal;
    }

    public String getJson() {
        return json;
    }

    public String getJsonUrl() {
        return json_url;
    }

    public int getTime() {
        return time;
    }

    public int getTopicsId() {
        return topics_id;
    }

    public int getUser() {
        return user;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setIsBlank(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHandAccountBean(HandAccountBean handAccountBean) {
        this.handAccountBean = handAccountBean;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOriginal(int is_original) {
        this.is_original = is_original;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setJsonUrl(String json_url) {
        this.json_url = json_url;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTopicsId(int topics_id) {
        this.topics_id = topics_id;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
