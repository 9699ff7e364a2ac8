package com.normedex.diy.mvp.ui.listener;

import android.view.View;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import java.util.List;

/**
 * Clicks in the examine list: a row (with the whole list), refuse, pass, and the risk mark.
 */
public interface ExamineItemListener {
    void onItemClick(List<ExamineBean> data, int position);
    void onRefuseClick(ExamineBean examine, int position);
    void onPassClick(ExamineBean examine, int position);
    void onRiskClick(View view, ExamineBean examine);
}
