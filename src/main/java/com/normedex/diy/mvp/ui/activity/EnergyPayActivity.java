/*
 * An energy top-up screen that only routes taps. Back plays the sound and finishes. The two record
 * buttons open EnergyPayCRActivity or GoldFlowingWaterActivity with 0, and only for a logged-in
 * user. Without a login, the tap posts the activity on EventBus under the tag
 * "login_popup_visible" and opens nothing. All click listeners are set in initData rather than by
 * annotation, so the binding class only looks up views.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerEnergyPayComponent;
import com.normedex.diy.mvp.presenter.EnergyPayPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.contract.EnergyPayContract;

/**
 * 能量充值
 */
public class EnergyPayActivity extends LBaseActivity<EnergyPayPresenter> implements EnergyPayContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.energy_pay_c_record)
    ImageView energyPayCRecord;
    @BindView(R.id.energy_pay_record)
    ImageView energyPayRecord;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnergyPayActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // The sound call comes before killMyself, so it starts while the activity is still alive.
        titleBack.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getSoundTwo();killMyself();
            }
        });
        energyPayCRecord.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Login is checked on every tap, so logging in while this screen is open takes
                // effect on the next tap without reopening it.
                if(!UserPrefs.getInstance().isLogin()) {
                    // In this event bus post(event, tag) form, the activity is the event object
                    // and "login_popup_visible" is the tag that subscribers match on.
                    EventBus.getDefault().post(EnergyPayActivity.this,"login_popup_visible");
                    return;
                }
                EnergyPayCRActivity.launch(EnergyPayActivity.this);
            }
        });
        energyPayRecord.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The same login gate as the other record button, with the same tag, so both
                // buttons lead to the same login prompt when logged out.
                if(!UserPrefs.getInstance().isLogin()) {
                    EventBus.getDefault().post(EnergyPayActivity.this,"login_popup_visible");
                    return;
                }
                GoldFlowingWaterActivity.start(EnergyPayActivity.this,0);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEnergyPayComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_energy_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
        this.finish();
    }
}
