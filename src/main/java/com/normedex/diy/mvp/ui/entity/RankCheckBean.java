/*
 * Pairs a rank type code with a position for that type. Both are set in the constructor and can be
 * changed through setters; there is no no-argument constructor.
 */
package com.normedex.diy.mvp.ui.entity;

public class RankCheckBean {
    private int type;
    private int typePos;

    public RankCheckBean(int type, int typePos) {
        this.type = type;
        this.typePos = typePos;
    }

    public int getType() {
        return type;
    }

    public int getTypePos() {
        return typePos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypePos(int typePos) {
        this.typePos = typePos;
    }
}
