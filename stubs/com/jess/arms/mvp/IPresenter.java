// Stand-in for the MVPArms framework (com.jess.arms): the presenter a BaseActivity/BaseFragment holds.
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
