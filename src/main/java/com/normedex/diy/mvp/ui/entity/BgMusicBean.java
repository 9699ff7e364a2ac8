/*
 * A mutable bean for one music entry: an int bgImage, music, name and author strings, and an
 * isSelect flag. All five values are supplied together through its single constructor.
 */
package com.normedex.diy.mvp.ui.entity;

public class BgMusicBean extends BaseBean {
    private int bgImage;
    private String music;
    private String name;
    private boolean isSelect;
    private String author;

    /**
     * This is the only constructor, and there is no no-arg form, so every instance starts with all
     * five values given. Only the flag and the other fields can change later, through setters.
     */
    public BgMusicBean(int bgImage, String music, String name, boolean isSelect, String author) {
        this.bgImage = bgImage;
        this.music = music;
        this.name = name;
        this.isSelect = isSelect;
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public int getBgImage() {
        return bgImage;
    }

    public String getMusic() {
        return music;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBgImage(int bgImage) {
        this.bgImage = bgImage;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter is named select while the field is isSelect, so the assignment needs no this
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
