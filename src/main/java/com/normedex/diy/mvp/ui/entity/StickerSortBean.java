/*
 * Wraps an int type and a list of listSort entries, each pairing a sort int with a sti int, and
 * prints both through toString.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.List;

public class StickerSortBean {
    /**
     * data stays null until setData is called; nothing here creates a list.
     */
    private List<listSort> data;
    private int type;

    /**
     * Each entry holds two ints with plain accessors. Nothing in this class orders the list by
     * sort.
     */
    public static class listSort {
        private int sort;
        private int sti;

        public int getSort() {
            return this.sort;
        }

        public int getSti() {
            return this.sti;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSti(int sti) {
            this.sti = sti;
        }
    }

    /**
     * The raw List type means the compiler does not check element types. Callers get Object
     * elements and must cast them to listSort, and setData accepts a list of anything.
     */
    public List getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setData(List list) {
        this.data = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * While data is null, it is printed as null.
     */
    public String toString() {
        return "StickerSortBean{type=" + this.type + ", data=" + this.data + '}';
    }
}
