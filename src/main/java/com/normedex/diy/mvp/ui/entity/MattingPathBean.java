/*
 * Bundles one drawn stroke: an android.graphics.Path, the MLDAPoint list behind it, the paint
 * width, and which MySelect tool drew it. The constructor stores the given references without
 * copying them, so later changes to the passed path or list show through this bean.
 */
package com.normedex.diy.mvp.ui.entity;

import android.graphics.Path;

import java.io.Serializable;
import java.util.List;

public class MattingPathBean extends BaseBean {

    public MattingPathBean.MySelect mySelect;

    public int paintWidth;
    public Path path;

    public List<MLDAPoint> pointList;



    public MattingPathBean(Path _path,List<MLDAPoint> _pointList,  MattingPathBean.MySelect _mySelect,  int _paintWidth){
        this.path = _path;
        this.pointList = _pointList;
        this.mySelect = _mySelect;
        this.paintWidth = _paintWidth;
    }

    public Path getPath() {
        return path;
    }

    public List<MLDAPoint> getPointList() {
        return pointList;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setPointList(List<MLDAPoint> pointList) {
        this.pointList = pointList;
    }

    public enum MySelect implements Serializable {
        MATTING,//抠图
        PAINT_BRUSH,//画笔
        ERASER;//橡皮擦
    }

    /**
     * A Path subclass that adds only the Serializable marker. The path field is typed Path, not
     * this class.
     */
    public static class MattingPath extends Path implements Serializable {

    }
}
