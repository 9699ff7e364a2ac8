package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;

/**
 * An outfit item picked in a dressing tab, with the tab's type.
 */
public interface ReloadGoodsSelectListener {
    void onGoodsSelected(ReloadTypeBean type, ReloadGoodsBean goods);
}
