/*
 * Lets the user create or edit a journal book: pick a cover from a horizontal list, name it
 * through an input popup, choose public or private, then save, or delete an existing book.
 * initData picks the mode from the optional "object" UserHandBean extra and asks the presenter for
 * covers. HBCoverList then fills the list and the large preview, and a cover click updates the
 * preview and the chosen cover. mCover, mAuthority and handName's text hold the pending choices,
 * which the save click sends to the presenter as an update or a create. Each success callback
 * shows a toast, posts the "user_ui_refresh" event and closes the screen.
 */
package com.normedex.diy.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHandComponent;
import com.normedex.diy.mvp.contract.HandContract;
import com.normedex.diy.mvp.presenter.HandPresenter;
import com.normedex.diy.mvp.ui.adapter.HandAdapter;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.mvp.ui.popup.BaseImagePopup;
import com.normedex.diy.mvp.ui.popup.InputPopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * View side of HandContract; setupActivityComponent injects the presenter through
 * DaggerHandComponent, and the code reaches it as mPresenter.
 */
public class HandActivity extends LBaseActivity<HandPresenter> implements HandContract.View {

    @BindView(R.id.hand_show_image)
    RoundishImageView handShowImage;
    @BindView(R.id.hand_show_rl)
    RelativeLayout handShowRL;
    @BindView(R.id.hand_name)
    TextView handName;
    @BindView(R.id.user_hand_name)
    TextView userHandName;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_del)
    ImageView titleDel;
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    @BindView(R.id.bt_hand_public)
    ImageView btHandPublic;
    @BindView(R.id.bt_hand_private)
    ImageView btHandPrivate;
    private HandAdapter handAdapter;
    /**
     * Index 0 is the book being edited when there is one, and showHandView makes entry 0's cover
     * the default selection.
     */
    private List<UserHandBean> handData = new ArrayList<>();//封面数据
    private int mPosition = 0;//当前选中的封面位置
    /**
     * Starts at 1 to match the public button that initData selects by default.
     */
    private int mAuthority = 1;//权限 1、公开 2、私有
    private String mName = "";//名称
    /**
     * Stays -1 until showHandView or a cover click sets it, so saving before any covers arrive
     * sends -1.
     */
    private int mCover = -1;//封面
    private int isSetPwd = 0;

    /**
     * Preview size in pixels, computed in showHandView from the screen width and the container's
     * height.
     */
    private int mWidth = 0, mHeight = 0, viewHeight = 0;
    /**
     * Non-null means edit mode: the delete button shows and save calls updateBook instead of
     * customBook.
     */
    private UserHandBean mUserHandBean;

    /**
     * Starts the screen with no extra, so it opens in create mode.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, HandActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerHandComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hand;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("手帐本设置");
        // Public is the default; an edited book of type 2 switches to private below.
        btHandPublic.setSelected(true);
        btHandPrivate.setSelected(false);
        try {
            // A missing extra leaves null, and a wrong type is caught here; both cases leave the
            // screen in create mode.
            mUserHandBean = (UserHandBean) getIntent().getSerializableExtra("object");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mUserHandBean != null) {
            titleDel.setVisibility(View.VISIBLE);
            if (mUserHandBean.getType() == 2) {
                btHandPublic.setSelected(false);
                btHandPrivate.setSelected(true);
                mAuthority = 2;
            }
        } else {
            titleDel.setVisibility(View.GONE);
        }
        handAdapter = new HandAdapter();
        handAdapter.setActivity(this);//设置上下文
        // A horizontal grid with one span lays the covers out in a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        rvListView.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.setGridItemDecoration(rvListView, DensityUtils.dp2px(10));
        rvListView.setAdapter(handAdapter);
        handAdapter.setOnItemClickListener(new HandAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, UserHandBean mUserHandBean) {
                if (mUserHandBean != null) {
                    mCover = mUserHandBean.getCover();
                    handName.setText(mUserHandBean.getName());
                    try {
                        userHandName.setText(mUserHandBean.getName());
                        GlideUtils.getInstance().glideLoad(mActivity, GlideUtils.getHttpUrl(mUserHandBean.getCover()), handShowImage);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Covers come back later through HBCoverList, which also sets the first preview.
        mPresenter.getJournalBookCover();

    }

    /**
     * ButterKnife wires each listed id to this one handler, which branches on the view id.
     */
    @OnClick({R.id.title_back, R.id.title_del, R.id.hand_name, R.id.hand_save_btn, R.id.bt_hand_public, R.id.bt_hand_private})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_del://删除手帐本
                // Delete needs an existing book, and the request is sent only after the user
                // confirms the popup; on success, delBook() below closes the screen.
                if (mUserHandBean != null) {
                    new XPopup.Builder(mActivity)
                            .asCustom(new BaseImagePopup(mActivity, "确定删除手帐本吗？", "删除手帐本后里面的内容将无法找回", -1, -1, new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getSoundOne();
                                    mPresenter.delBook(mUserHandBean.getBook());
                                }
                            },null))
                            .show();
                }
                break;
            // The two buttons work as a radio pair: each branch selects one and clears the other,
            // and mAuthority follows the selection.
            case R.id.bt_hand_public:
                btHandPublic.setSelected(true);
                btHandPrivate.setSelected(false);
                mAuthority = 1;
                break;
            case R.id.bt_hand_private:
                btHandPublic.setSelected(false);
                btHandPrivate.setSelected(true);
                mAuthority = 2;
                break;
            // The popup opens with the current trimmed name and writes the entered text back to
            // handName; that text is read again only on save.
            case R.id.hand_name:
                //开启名称输入弹出框
                new XPopup.Builder(mActivity)
                        .asCustom(new InputPopup(mActivity, "手帐本名称", handName.getText().toString().trim(), 5, new OnInputListener() {
                            @Override
                            public void onInput(String s) {
                                handName.setText(s);
                            }
                        }))
                        .show();
                break;
            case R.id.hand_save_btn:
                getSoundOne();
                // The text is not trimmed, and only an empty string is rejected, so a name made
                // only of spaces passes this check.
                mName = handName.getText().toString();
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.showShort("请输入手帐本名称哦");
                    return;
                }
                // Edit mode updates the existing book by its getBook() value; create mode sends
                // the same name, cover and authority to make a new book.
                if (mUserHandBean != null) {
                    mPresenter.updateBook(mUserHandBean.getBook(), mName, mCover, mAuthority);
                } else {
                    mPresenter.customBook(mName, mCover, mAuthority);
                }
                break;
        }
    }

//封面

    @Override
    public void HBCoverList(List<UserHandBean> handList) {
        // Rebuilds the list from scratch: the edited book goes first when present, then the
        // fetched covers. An empty result skips the preview but still passes the empty list to the
        // adapter.
        handData.clear();
        if (mUserHandBean != null) {
            handData.add(0, mUserHandBean);
        }
        handData.addAll(handList);
        if (handData.size() > 0) {
            showHandView();
        }
        handAdapter.setData2(handData);
    }

    /**
     * Sizes the preview to 70% of the screen width at the cover ratio, capped at the container's
     * current height, then shows entry 0. Example: a 1080 px screen gives width 756 and height 756
     * / 0.79581153 ≈ 949; if the container is only 800 px tall, the height becomes 800 and the
     * width 800 × 0.79581153 ≈ 636.
     */
    private void showHandView() {
        viewHeight = handShowRL.getHeight();
        mWidth = (int) ((DensityUtils.getScreenWidth(HandActivity.this) * 0.7));
        //按封面宽高比 0.79581153f 由宽度算出高度，超出可用高度时改由高度算出宽度
        mHeight = (int) (mWidth / 0.79581153f);
        if (mHeight > viewHeight) {
            mHeight = viewHeight;
            mWidth = (int) (mHeight * 0.79581153f);
        }
        // These are LinearLayout params, so they only take effect if the container's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
        handShowRL.setLayoutParams(mLayoutParams);
        // Entry 0 becomes the default cover; in edit mode that is the book's current cover.
        mCover = handData.get(0).getCover();
        handName.setText(handData.get(0).getName());
        userHandName.setText(handData.get(0).getName());
        try {
            handShowImage.setCornerRadius(DensityUtils.dp2px(6));
            GlideUtils.getInstance().glideLoad(mActivity, GlideUtils.getHttpUrl(mCover), handShowImage);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delBook() {
        ToastUtils.showShort("删除成功");
        // Subscribers to the "user_ui_refresh" tag receive true so they can reload. The create and
        // update callbacks send the same post before closing.
        EventBus.getDefault().post(true, "user_ui_refresh");
        killMyself();
    }

    @Override
    public void customBook() {
        ToastUtils.showShort("添加成功");
        EventBus.getDefault().post(true, "user_ui_refresh");
        killMyself();
    }

    @Override
    public void updateBook() {
        ToastUtils.showShort("保存成功");
        EventBus.getDefault().post(true, "user_ui_refresh");
        killMyself();
    }


    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and attaches the views and click handlers
        // through HandActivity_ViewBinding. The onTrace calls mark the start and end of the
        // callback.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.HandActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
