package com.normedex.diy.mvp.ui.entity;

/**
 * Pairs an int journal value with its JSON text. The JSON is kept as a raw, unparsed String.
 */
public class JsonBean extends BaseBean {

    private int journal;
    private String journal_json;

    public int getJournal() {
        return journal;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public String getJournal_json() {
        return journal_json;
    }

    public void setJournal_json(String journal_json) {
        this.journal_json = journal_json;
    }
}
