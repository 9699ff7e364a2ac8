/*
 * A mutable bean carrying a page number and a keyword, both set together at construction and
 * changeable afterwards through setters.
 */
package com.normedex.diy.mvp.ui.entity;

public class ATUserBean extends BaseBean {
    private int page;
    private String keyword;

    /**
     * Both values are stored exactly as given, with no range or null check, so a page of zero or
     * less and a null keyword are both kept.
     */
    public ATUserBean(int page, String keyword) {
        this.page = page;
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPage() {
        return page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
