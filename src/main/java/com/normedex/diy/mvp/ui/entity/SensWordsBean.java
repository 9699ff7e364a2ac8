/*
 * Pairs an int conclusion_type with a list of word strings, and prints both through toString.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class SensWordsBean extends BaseBean {

    private int conclusion_type;
    /**
     * words starts as an empty ArrayList, so getWords returns non-null until setWords stores
     * another list or null.
     */
    private List<String> words = new ArrayList<>();

    public int getConclusionType() {
        return this.conclusion_type;
    }

    public List<String> getWords() {
        return this.words;
    }

    public void setConclusionType(int conclusion_type) {
        this.conclusion_type = conclusion_type;
    }

    public void setWords(List<String> list) {
        this.words = list;
    }

    public String toString() {
        return "SensWordsBean{conclusion_type=" + this.conclusion_type + ", words=" + this.words + '}';
    }
}
