/*
 * Groups a list of RedeemVipBean reward entries with a list of rule strings, and prints both
 * through toString.
 */
package com.normedex.diy.mvp.ui.entity;

import java.util.ArrayList;
import java.util.List;

public class RedeemBean extends BaseBean {

    /**
     * Both lists start as empty ArrayLists, so the getters return a non-null list until a setter
     * stores something else, including null.
     */
    private List<RedeemVipBean> rewards = new ArrayList<>();
    private List<String> rules = new ArrayList<>();

    public List<RedeemVipBean> getRewards() {
        return rewards;
    }

    public List<String> getRules() {
        return rules;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRewards.
     */
    public void setRewards(List<RedeemVipBean> rewards) {
        this.rewards = rewards;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    @Override
    public String toString() {
        return "RedeemBean{" +
                "rewards=" + rewards +
                ", rules=" + rules +
                '}';
    }
}
