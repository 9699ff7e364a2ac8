/*
 * Picks the closing remark for a finished focus session from its rank, as one fixed Chinese
 * sentence per rank.
 */
package com.normedex.diy.mvp.ui.study.utils;

/**
 * 自习室文案
 */
public class StudyTextUtils {

    /**
     * 专注结束时按等级给出的评语，等级 1~5，其他值按 1 处理
     */
    public static String formatLabel(int rank) {
        // Only ranks 2 to 5 have their own line, so rank 1 and any other value, such as 0, 6 or a
        // negative number, fall to the default sentence.
        switch (rank) {
            case 2:
                return "专注力不错，继续保持";
            case 3:
                return "学习效率很高，为你点赞";
            case 4:
                return "超强专注，离目标又近一步";
            case 5:
                return "学霸本霸，今天也很出色";
            default:
                return "完成了一次专注学习，继续加油";
        }
    }
}
