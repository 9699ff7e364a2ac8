package com.normedex.diy.mvp.ui.listener;

/**
 * Ways to collect the fortune cat's energy.
 */
public interface EnergyListener {
    void onVipCollect();
    void onCollect();
    void onDouble();
}
