package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.entity.AdPromoteBean;

/**
 * A click on a promoted ad.
 */
public interface AdClickListener {
    void onAdClick(AdPromoteBean ad);
}
