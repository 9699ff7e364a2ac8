/*
 * Displays one notice handed over as a serialized ShareMessageBean: the sender's avatar with
 * pendant, display name, formatted creation time and text. The title icon opens an XPopup
 * confirmation, and confirming sends the bean's id to the presenter's deleteNotice. The presenter
 * then calls onNoticeDeleted, which posts true under "hs_notice_refresh" and finishes. With no
 * bean in the Intent, the views keep their layout contents and confirming does nothing.
 */
package com.normedex.diy.mvp.ui.activity;

import com.lxj.xpopup.XPopup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.simple.eventbus.EventBus;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHSNoticeDetailComponent;
import com.normedex.diy.mvp.presenter.HSNoticeDetailPresenter;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import com.normedex.diy.mvp.contract.HSNoticeDetailContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * <pre>
 *     desc   : 公告详情界面~~
 * </pre>
 */

public class HSNoticeDetailActivity extends LBaseActivity<HSNoticeDetailPresenter> implements HSNoticeDetailContract.View {

    /**
     * 状态栏偏移视图
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    /**
     * 标题  公告详情
     */
    @BindView(R.id.title_choose)
    TextView titleChoose;
    /**
     * 标题  删除图片
     */
    @BindView(R.id.title_del)
    ImageView titleDel;
    /**
     * 发送人头像
     */
    @BindView(R.id.hand_share_head)
    HeadPendantRelativeLayout handShareHead;
    /**
     * 发送人名字
     */
    @BindView(R.id.hand_share_name)
    TextView handShareName;
    /**
     * 发送时间
     */
    @BindView(R.id.hand_share_time)
    TextView handShareTime;
    /**
     * 公告内容
     */
    @BindView(R.id.hand_share_content)
    TextView handShareContent;


    //消息内容bean
    private ShareMessageBean shareMessageBean;

    /**
     * The whole bean travels in the Intent, so this screen shows it without loading anything.
     */
    public static void start(Context context, ShareMessageBean shareMessageBean) {
        Intent intent = new Intent(context, HSNoticeDetailActivity.class);
        intent.putExtra("shareMessageBean", shareMessageBean);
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
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("公告详情");
        // The delete icon is shown for every notice; nothing here checks who sent it.
        titleDel.setVisibility(View.VISIBLE);

        // getSerializableExtra returns null when the key is absent, which leaves every field below
        // unset.
        shareMessageBean = (ShareMessageBean) getIntent().getSerializableExtra("shareMessageBean");

        if (shareMessageBean != null) {
            handShareHead.bindData(shareMessageBean.getAvatar(), shareMessageBean.getAvatarPendant(), handShareHead, HeadPendantRelativeLayout.ViewType.linearLayout);
            handShareName.setText(shareMessageBean.getDisplayName());
            // The value is scaled by 1000 before formatting, so 5 becomes 5000; the long literal
            // makes the multiplication long, so an int value above 2147483 does not overflow.
            handShareTime.setText(TimeUtils.formatTime(shareMessageBean.getCreatedAt() * 1000L, true));
            // The notice text shown is the bean's title field.
            handShareContent.setText(shareMessageBean.getTitle());
        }

        titleDel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The popup gets the message, the two button labels, a confirm listener and null
                // as its last argument.
                new XPopup.Builder(HSNoticeDetailActivity.this)
                        .asCustom(new BaseViewPopup(HSNoticeDetailActivity.this, "确定删除改公告吗？","不删除", "删除", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The bean is null-checked again because the popup still opens when no
                        // bean arrived.
                        if (shareMessageBean != null) mPresenter.deleteNotice(shareMessageBean.getId());
                    }
                }, null))
                        .show();
            }
        });
    }


    /**
     * 点击属性
     *
     * @param view
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only title_back reaches here; it plays getSoundTwo and closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            default:
                break;
        }

    }


    /**
     * Injects mPresenter, which the confirm listener uses to delete.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHSNoticeDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h_s_notice_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Unlike the add screen, this one shows no toast before finishing.
     */
    @Override
    public void onNoticeDeleted() {
        EventBus.getDefault().post(true, "hs_notice_refresh");
        killMyself();
    }


}
