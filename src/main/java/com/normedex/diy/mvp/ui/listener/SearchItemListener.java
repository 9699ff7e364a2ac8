package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.entity.TemplateBean;

/**
 * Clicks on a search result row: the row, the follow button, collect and like, with the bean and position.
 */
public interface SearchItemListener {
    void onItemClick(TemplateBean data, int position);
    void onFocusClick(TemplateBean data, int position);
    void onCollectClick(TemplateBean data, int position);
    void onAgreeClick(TemplateBean data, int position);
}
