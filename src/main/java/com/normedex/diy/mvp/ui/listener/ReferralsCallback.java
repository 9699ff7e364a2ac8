package com.normedex.diy.mvp.ui.listener;

import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import java.util.List;

/**
 * Clicks in the referral list: a row (with the whole list), recommend and cancel.
 */
public interface ReferralsCallback {
    void onItemClick(List<ReferralsBean> data, int position);
    void onRecommendClick(ReferralsBean bean, int position);
    void onCancelClick(ReferralsBean bean, int position);
}
