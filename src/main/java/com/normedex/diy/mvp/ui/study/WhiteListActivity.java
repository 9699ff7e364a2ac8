/*
 * Lets the user pick whitelisted apps from the installed apps, shown in a four-column grid.
 * Installed apps load on a background thread and reach the adapter through the handler. Meanwhile
 * the presenter's loadAppList returns the saved whitelist through showAppList, which marks those
 * packages as selected. Leaving by back saves the selection as JSON in SPUtils and its count in
 * the cached pre-study data. A VIP in selection mode then submits the list through the presenter,
 * and anyone else closes at once. closePage posts the whitelist size on EventBus before finishing.
 */
package com.normedex.diy.mvp.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerWhiteListComponent;
import com.normedex.diy.mvp.presenter.WhiteListPresenter;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.WhiteListAdapter;
import com.normedex.diy.mvp.ui.study.entity.AppInfoBean;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.SPUtils;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.WhiteListContract;

public class WhiteListActivity extends LBaseActivity<WhiteListPresenter> implements WhiteListContract.View {
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.app_list)
    RecyclerView appList;
    private WhiteListAdapter appAdapter;
    /**
     * Package names of whitelisted apps; replaced by showAppList and saveAndExit, and its size is
     * what closePage posts.
     */
    public List<String> whiteList = new ArrayList<>();
    /**
     * Set true by updateVipView; nothing here sets it back to false.
     */
    private boolean isVip = false;
    // 标记是否需要在启动时显示loading
    private boolean firstLoad = true;
    /**
     * Installed apps, replaced by the loader thread before it sends the handler message.
     */
    List<AppInfoBean> appInfos = new ArrayList<>();
    // 标记是否是从会员页返回
    private boolean returningFromVip = false;

    /**
     * Any message hides the loading dialog and hands appInfos to the adapter; the loader thread
     * sends one once appInfos is filled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 事件处理的代码
            hideLoading();

            try {
                appAdapter.setApps(appInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void showLoading() {
        showDialog();
    }
    private void updateVipView() {
        try {
            if (UserPrefs.getInstance().isVip()) {
                tvVip.setVisibility(View.GONE);
                isVip=true;
            } else {
                tvVip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // Must run before the adapter is built, so the adapter gets the current VIP flag.
        updateVipView();

        appAdapter = new WhiteListAdapter(this, whiteList,isVip);
        appList.setLayoutManager(new GridLayoutManager(this, 4));
        appList.setAdapter(appAdapter);

        // Installed apps are read off the main thread. On failure only the loading dialog is
        // hidden, which leaves the grid without apps.
        new Thread() {
            @Override
            public void run() {
                try {
                    appInfos = ClipboardUtils.getInstalledApps(WhiteListActivity.this);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 异常时也隐藏loading
                    handler.post(WhiteListActivity.this::hideLoading);
                }
            }
        }.start();

        // The saved whitelist is requested alongside the app scan; its reply only marks
        // selections, so it may arrive before or after the apps.
        mPresenter.loadAppList();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWhiteListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void killMyself() {
        closePage();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_white_list;
    }
    @Override
    public void showAppList(List<AppInfoBean> lists) {
        try {
            whiteList = new ArrayList<>();
            // Only package names are kept, in the order the presenter returned them.
            for (AppInfoBean bean : lists) {
                whiteList.add(bean.getPackageName());
            }
            appAdapter.setSelectedKeys(whiteList);
            appAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * killMyself and the non-submitting branch of saveAndExit end here, posting the whitelist size
     * under refresh_whiteApp_list before finishing.
     */
    @Override
    public void closePage() {
        // 使用EventBus发布白名单数量
        org.simple.eventbus.EventBus.getDefault().post(whiteList.size(), "refresh_whiteApp_list");
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back saves before leaving. The VIP label opens the membership page and sets returningFromVip
     * so onResume refreshes the grid.
     */
    @OnClick({R.id.title_back, R.id.tv_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                saveAndExit();
                break;
            case R.id.tv_vip:
                getSoundOne();
                VipActivity.startActivity(this, "开通会员");
                // 标记：已经启动了VipActivity
                returningFromVip = true;
                break;
        }
    }

    private void saveAndExit() {
        // The adapter's selection is read at exit and replaces whiteList.
        whiteList = appAdapter.getSelectedKeys();
        Gson gson = new Gson();
        String json = gson.toJson(whiteList);
        try{
            // Any exception while updating the cached count is printed and ignored, so the
            // preference save below still runs.
            StudyDataManager.getInstance().getBeforeStudyData().setAppWhiteCount(whiteList.size());
        }catch (Exception e){
            e.printStackTrace();
        }
        SPUtils.getInstance().putString("white_list_app", json);

        // Only a VIP whose adapter is in selection mode submits to the server, and that branch
        // does not call closePage itself; everyone else closes directly.
        if (isVip && appAdapter.isSelectionMode()) {
            // 只有VIP用户才调用接口
            mPresenter.submitWhiteList(whiteList);
        }else {
            closePage();
        }

    }

    /**
     * Back does not call super; it goes through saveAndExit, which decides when the page finishes.
     */
    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WhiteListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onResume() {
        // 在onResume中处理返回的状态
        super.onResume();

        updateVipView();


        // Only after a trip to the membership page is the grid's editable state reset from isVip
        // and redrawn; clearing the flag makes later resumes skip this.
        if (appAdapter != null && returningFromVip) {
            // 按会员状态更新Adapter
            appAdapter.setEditable(isVip);
            appAdapter.notifyDataSetChanged();
            // 重置标志位
            returningFromVip = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 仅在首次加载时显示loading
        if (firstLoad) {
            // onStart runs on every return to the page, so firstLoad limits the dialog to starts
            // before the first hideLoading.
            showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Clearing firstLoad means the first hideLoading, whether from the handler or the
        // presenter, stops later onStart calls from showing the dialog.
        firstLoad = false;
        hideDialog();
    }
}
