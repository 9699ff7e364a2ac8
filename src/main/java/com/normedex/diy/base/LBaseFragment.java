/*
 * Gives the app's MVP fragments shared behaviour, much like LBaseActivity without the font factory
 * or the login flow. A LoadingDialog is created on first onStart, shown and hidden against the
 * host activity's state, and dismissed in onDestroy. checkLogin asks for the login popup through
 * an EventBus post. The class also offers click debounce, sound effects and a two-column grid
 * spacing helper. mContext is set in onAttach and cleared in onDetach.
 */
package com.normedex.diy.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.normedex.diy.mvp.ui.popup.LoadingDialog;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.bar.StatusBarUtils;

import org.simple.eventbus.EventBus;

public abstract class LBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Built against getActivity() in onStart or getLoadDialog, and set to null in onDestroy.
     */
    private LoadingDialog lDialog;

    @Override
    public void onStart() {
        super.onStart();
        super.onStart();
        // Created only while null. If construction throws, the error is printed and lDialog stays
        // null, so showDialog, hideDialog and setDialogTitle do nothing.
        if (lDialog == null)
            try {
                lDialog = new LoadingDialog(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    public void setStatusBar(View view) {
        StatusBarUtils.setImmersiveStatusBar(getActivity(), view);
    }

    public void showDialog() {
        try {
            // getActivity() can be null once detached; the resulting exception is caught and
            // printed, so nothing is shown.
            if (!getActivity().isFinishing()) {
                if (lDialog != null && !lDialog.isShowing()) {
                    lDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideDialog() {
        try {
            // As in LBaseActivity, the text is reset after dismissing, so a custom title lasts for
            // one showing.
            if (!getActivity().isDestroyed()) {
                if (lDialog != null && lDialog.isShowing()) {
                    lDialog.dismiss();
                    lDialog.setText(" 加载中...");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog getLoadDialog() {
        if (lDialog != null) {
            return lDialog;
        } else {
            lDialog = new LoadingDialog(getActivity());
            return lDialog;
        }
    }

    public void setDialogTitle(String title) {
        if (lDialog != null) {
            try {
                lDialog.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private long lastClickTime;

    /**
     * True when called again within half a second of the last call that returned false.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Uses the same 500 ms rule as LBaseActivity.isFastClick, with its own lastClickTime for
        // each fragment.
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Called by a subclass at the end of its initData, after its first load was started. Does
     * nothing here; a fragment overrides it for work that needs its views and adapters set up.
     */
    protected void afterInitData() {
    }

    /**
     * False when logged out, after asking for the login popup; the caller then stops its action.
     */
    public boolean checkLogin() {
        if (!UserPrefs.getInstance().isLogin()) {
            // The hosting activity is posted on the "login_popup_visible" tag for whatever
            // subscriber shows the popup.
            EventBus.getDefault().post(getActivity(), "login_popup_visible");
            return false;
        }
        return true;
    }

    /***
     * 获取音效1
     */
    public void getSoundOne() {
        // Uses BaseApp.getInstance() instead of getActivity(), so it does not depend on the
        // fragment being attached.
        SoundPoolUtil soundPoolUtil = new SoundPoolUtil(BaseApp.getInstance());
        soundPoolUtil.getSoundOne();
    }

    /***
     * 获取音效2
     */
    public void getSoundTwo() {
        SoundPoolUtil soundPoolUtil = new SoundPoolUtil(BaseApp.getInstance());
        soundPoolUtil.getSoundTwo();
    }

    // 设置 RecyclerView 布局
    public void setGridItemDecoration(RecyclerView recyclerView, final int divider) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //得到view所在的列
                int itemPosition = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                outRect.top = divider;
                if (itemPosition == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.right = divider;
                    outRect.left = divider / 2;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach sets it back to null.
        this.mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is destroyed and then dropped, mirroring LBaseActivity.onDestroy.
            mPresenter.onDestroy();//释放资源
        }
        this.mPresenter = null;
        if (lDialog != null && lDialog.isShowing()) {
            lDialog.dismiss();
        }
        lDialog = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
}
