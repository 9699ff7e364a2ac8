package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBindRelationDetailComponent;
import com.normedex.diy.mvp.contract.BindRelationDetailContract;
import com.normedex.diy.mvp.presenter.BindRelationDetailPresenter;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.listener.PopupActionListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.normedex.diy.mvp.ui.popup.BaseCatPopup;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import org.simple.eventbus.EventBus;

/**
 * One bound relation of the user: the other user, the relation and its days. A bound relation
 * (type 2) can be dissolved; a pending one (type 3) can be asked for again.
 */
public class BindRelationDetailActivity extends LBaseActivity<BindRelationDetailPresenter> implements BindRelationDetailContract.View {
    View needOffsetView;
    TextView titleChoose;
    HeadPendantRelativeLayout headLayout;
    TextView tvNickname;
    ImageView ivRelationLogo;
    TextView tvRelationDays;
    TextView tvRelationAction;

    private BindRelationTabBean.UserListBean listBean;
    private int relationId;

    public static void start(Context context, BindRelationTabBean.UserListBean listBean, String logo, String name, int relationId) {
        Intent intent = new Intent(context, BindRelationDetailActivity.class);
        intent.putExtra("listBean", listBean);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        intent.putExtra("relationId", relationId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindRelationDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_relation_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        needOffsetView = findViewById(R.id.needOffsetView);
        titleChoose = findViewById(R.id.title_choose);
        headLayout = findViewById(R.id.item_head);
        tvNickname = findViewById(R.id.tv_nickname);
        ivRelationLogo = findViewById(R.id.iv_relation_logo);
        tvRelationDays = findViewById(R.id.tv_relation_days);
        tvRelationAction = findViewById(R.id.tv_relation_action);
        setStatusBar(needOffsetView);

        listBean = (BindRelationTabBean.UserListBean) getIntent().getSerializableExtra("listBean");
        relationId = getIntent().getIntExtra("relationId", 0);
        String name = getIntent().getStringExtra("name");
        if (listBean == null) {
            killMyself();
            return;
        }
        titleChoose.setText(name);
        headLayout.bindData(listBean.getAvatar(), listBean.getAvatar_pendant(), headLayout,
                HeadPendantRelativeLayout.ViewType.linearLayout);
        tvNickname.setText(listBean.getDisplayName());
        ImageLoader.getInstance().loadImage(this, ImageLoader.buildUrl(getIntent().getStringExtra("logo")), ivRelationLogo);
        // updated_at is in seconds; the first day counts as day 1.
        long day = TimeUtils.getTimeSpanByNow(listBean.getUpdated_at() * 1000L, 4) + 1L;
        tvRelationDays.setText(getString(R.string.bind_relation_days, name, (int) day));
        if (listBean.getType() == 3) {
            tvRelationAction.setText(R.string.bind_relation_reinvite);
        }

        findViewById(R.id.title_back).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                killMyself();
            }
        });
        tvRelationAction.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getSoundOne();
                if (listBean.getType() == 3) {
                    mPresenter.submitRelationBind(listBean.getUser(), 1, relationId);
                    return;
                }
                new XPopup.Builder(BindRelationDetailActivity.this)
                        .asCustom(new BaseCatPopup(BindRelationDetailActivity.this, R.string.bind_relation_del_title, R.string.bind_relation_del_des, R.string.base_no_del_text, R.string.bind_relation_del_title, new PopupActionListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.unbindRelation(relationId, listBean.getUser());
                            }

                            @Override
                            public void onCancel() {

                            }
                        }))
                        .show();
            }
        });
    }

    @Override
    public void onBindSuccess(int type) {
        ToastUtils.showToast("邀请已发送");
        EventBus.getDefault().post(1, "refresh_bind_relation");
        killMyself();
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils.showToast("已解除关系");
        EventBus.getDefault().post(1, "refresh_bind_relation");
        killMyself();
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
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
