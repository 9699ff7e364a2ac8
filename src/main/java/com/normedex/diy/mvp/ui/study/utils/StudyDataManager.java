/*
 * Holds the study room's shared state in one lazily created instance, so screens read what other
 * screens stored instead of passing it along. Setters keep the caller's list or bean itself, not a
 * copy, so later edits by either side are seen by both. A null passed to a setter replaces the
 * empty list the field starts with. updateTag changes the cached before-study data in place, and
 * the rest limit and city history are derived from whichever study info was last set.
 */
package com.normedex.diy.mvp.ui.study.utils;

import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.entity.PartBean;
import com.normedex.diy.mvp.ui.study.entity.PlayerBean;
import com.normedex.diy.mvp.ui.study.entity.StreetBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.TagBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 自习室共享数据：学习前配置、当前学习信息、形象配件、音频选择等，在自习室各页面之间共用。
 */
public class StudyDataManager {

    /**
     * Created on the first getInstance call under the class lock and never reset here.
     */
    private static StudyDataManager instance;

    /** 学习前配置（时长选项、标签），首次获取后缓存 */
    private BeForStudyDataResponse beforeStudyData;
    /** 当前学习信息 */
    private StudyInfoBean studyInfo;
    /** 已穿戴的形象配件 */
    private List<PartBean> parts = new ArrayList<>();
    private List<StreetBean> streets = new ArrayList<>();
    private PlayerBean player;
    private List<GoodsBean> goodsList = new ArrayList<>();
    private List<GoodsBean> recordGoodsList = new ArrayList<>();
    private List<GoodsBean> boughtGoods = new ArrayList<>();
    private List<GoodsBean> selectedGoods = new ArrayList<>();
    private List<GoodsBean> selectedNoise = new ArrayList<>();
    private List<GoodsBean> playingNoise = new ArrayList<>();
    private List<GoodsBean> playingRecord = new ArrayList<>();
    /** 自习室内的计划列表，离开自习室时清空；学习前配置的时长选项不受影响 */
    private List<Integer> planList = new ArrayList<>();

    public static synchronized StudyDataManager getInstance() {
        if (instance == null) {
            instance = new StudyDataManager();
        }
        return instance;
    }

    public BeForStudyDataResponse getBeforeStudyData() {
        return beforeStudyData;
    }

    public void setBeforeStudyData(BeForStudyDataResponse beforeStudyData) {
        this.beforeStudyData = beforeStudyData;
    }

    public void setPlanList(List<Integer> planList) {
        this.planList = planList;
    }

    /**
     * 标签增删后同步到缓存的标签列表：列表中已有同 id 的标签则移除，否则加入
     */
    public void updateTag(TagBean tag) {
        // Without cached before-study data there is no list to change, so the call is ignored.
        if (beforeStudyData == null) {
            return;
        }
        List<TagBean> tags = beforeStudyData.getLabelList();
        // A missing label list is created and stored back on the response so the added tag is
        // kept.
        if (tags == null) {
            tags = new ArrayList<>();
            beforeStudyData.setLabelList(tags);
        }
        // Toggles by id. With cached ids [1, 2], a tag with id 2 removes that entry and leaves
        // [1], while a tag with id 3 is appended and gives [1, 2, 3]. Only the first match is
        // removed.
        for (Iterator<TagBean> it = tags.iterator(); it.hasNext(); ) {
            if (it.next().getId() == tag.getId()) {
                it.remove();
                return;
            }
        }
        tags.add(tag);
    }

    public StudyInfoBean getStudyInfo() {
        return studyInfo;
    }

    public void setStudyInfo(StudyInfoBean studyInfo) {
        this.studyInfo = studyInfo;
    }

    /** 休息超时上限（秒），取自当前学习信息 */
    public int getRestLimit() {
        // 0 when no study info has been set.
        return studyInfo != null ? studyInfo.getRestTimeout() : 0;
    }

    /** 学习过的城市 */
    public List<CityBean> getCityHistory() {
        // Null, not an empty list, when no study info has been set.
        return studyInfo != null ? studyInfo.getCityClock() : null;
    }

    public List<PartBean> getParts() {
        return parts;
    }

    public void setParts(List<PartBean> parts) {
        this.parts = parts;
    }

    public List<StreetBean> getStreets() {
        return streets;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public List<GoodsBean> getRecordGoodsList() {
        return recordGoodsList;
    }

    /**
     * The setter's name differs from the getter getRecordGoodsList, but both use the same field.
     */
    public void setRecordList(List<GoodsBean> recordList) {
        this.recordGoodsList = recordList;
    }

    public List<GoodsBean> getBoughtGoods() {
        return boughtGoods;
    }

    public void setBoughtGoods(List<GoodsBean> boughtGoods) {
        this.boughtGoods = boughtGoods;
    }

    public void setSelectedGoods(List<GoodsBean> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    public List<GoodsBean> getSelectedNoise() {
        return selectedNoise;
    }

    public void setSelectedNoise(List<GoodsBean> selectedNoise) {
        this.selectedNoise = selectedNoise;
    }

    public void setPlayingNoise(List<GoodsBean> playingNoise) {
        this.playingNoise = playingNoise;
    }

    public void setPlayingRecord(List<GoodsBean> playingRecord) {
        this.playingRecord = playingRecord;
    }
}
