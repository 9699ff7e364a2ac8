package com.normedex.diy.utils;

public class StatusTextUtils {

    /**
     * The cover text of a journal that is not public: 0 "审核中", 2 "审核未通过"; other statuses
     * (1 public, -1 and -2 private) show none.
     */
    public static String getStatusText(int status) {
        switch (status) {
            case 0:
                return "审核中";
            case 2:
                return "审核未通过";
            default:
                return "";
        }
    }
}
