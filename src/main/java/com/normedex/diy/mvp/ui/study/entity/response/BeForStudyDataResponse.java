/*
 * Carries option data as two lists of Integer lengths for study and rest, a list of TagBean
 * labels, an int count, and a nested ConfBean with point values and their descriptions. None of
 * the fields has an initial value, so each list and conf is null until set. Accessors read and
 * write the fields directly.
 */
package com.normedex.diy.mvp.ui.study.entity.response;

import com.normedex.diy.mvp.ui.entity.BaseBean;
import com.normedex.diy.mvp.ui.study.entity.TagBean;

import java.util.List;

/**
 * Unlike ConfBean and the entity beans, this class does not extend BaseBean.
 */
public class BeForStudyDataResponse{

    /**
     * The study and rest lists hold boxed Integers, so an element can be null, and unboxing a null
     * element into an int throws NullPointerException.
     */
    private List<Integer> study_list;
    private List<Integer> rest_list;
    private List<TagBean> label_list;
    private int app_white_count;
    private ConfBean conf;

    public int getAppWhiteCount() {
        return app_white_count;
    }

    public ConfBean getConf() {
        return conf;
    }

    public List<TagBean> getLabelList() {
        return label_list;
    }

    public List<Integer> getRestList() {
        return rest_list;
    }

    public List<Integer> getStudyList() {
        return study_list;
    }

    public void setAppWhiteCount(int app_white_count) {
        this.app_white_count = app_white_count;
    }

    public void setConf(ConfBean conf) {
        this.conf = conf;
    }

    public void setLabelList(List<TagBean> label_list) {
        this.label_list = label_list;
    }

    public void setRestList(List<Integer> rest_list) {
        this.rest_list = rest_list;
    }

    public void setStudyList(List<Integer> study_list) {
        this.study_list = study_list;
    }

    /**
     * Embeds the lists and conf through their own toString, so TagBean entries print as {id=..,
     * uid=.., name='..'} and an unset field prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "study_list=" + study_list +
                ", rest_list=" + rest_list +
                ", label_list=" + label_list +
                ", app_white_count=" + app_white_count +
                ", conf=" + conf +
                '}';
    }

    /**
     * Pairs points_light with light_desc and points_deep with deep_desc, plus one shared desc.
     * Each is stored as given and defaults to 0 or null.
     */
    public static class ConfBean extends BaseBean{

        private int points_light;
        private int points_deep;
        private String light_desc;
        private String deep_desc;
        private String desc;

        public String getDeepDesc() {
            return deep_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getLightDesc() {
            return light_desc;
        }

        public int getPointsDeep() {
            return points_deep;
        }

        public int getPointsLight() {
            return points_light;
        }

        public void setDeepDesc(String deep_desc) {
            this.deep_desc = deep_desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLightDesc(String light_desc) {
            this.light_desc = light_desc;
        }

        public void setPointsDeep(int points_deep) {
            this.points_deep = points_deep;
        }

        public void setPointsLight(int points_light) {
            this.points_light = points_light;
        }

        @Override
        public String toString() {
            return "{" +
                    "points_light=" + points_light +
                    ", points_deep=" + points_deep +
                    ", light_desc='" + light_desc + '\'' +
                    ", deep_desc='" + deep_desc + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
