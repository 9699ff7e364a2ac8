/*
 * Shows the journals of one book in a pull-to-refresh list and lets the user switch book, delete,
 * move, share or open journals. initData reads the starting book and the book list from the
 * launching Intent, builds the adapter, then asks the presenter for page 1 and for weather
 * entries. User actions go out as presenter calls. The results come back through the
 * UserHandContract.View callbacks such as load, loadMore, delJournal, moveJournal and
 * getJournalDetail, which change the adapter's list in place. bookId, page, isDel and the
 * selection flags on the adapter's beans are the shared state, and every book switch or refresh
 * resets page to 1 before loading.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerUserHandComponent;
import com.normedex.diy.mvp.contract.UserHandContract;
import com.normedex.diy.mvp.presenter.UserHandPresenter;
import com.normedex.diy.mvp.ui.adapter.HandAccountAdapter;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.listener.OnCompleteListener;
import com.normedex.diy.mvp.ui.listener.OnItemChangeListener;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.mvp.ui.listener.OnShareListener;
import com.normedex.diy.mvp.ui.popup.AttachPopup;
import com.normedex.diy.mvp.ui.popup.EditSavePopup;
import com.normedex.diy.mvp.ui.popup.InputPwdPopup;
import com.normedex.diy.mvp.ui.popup.SetPwdPopup;
import com.normedex.diy.mvp.ui.popup.ShareBottomPopup;
import com.normedex.diy.mvp.ui.popup.UPDatePwdPopup;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.thirdLogin.QQThirdUtils;
import com.normedex.diy.thirdLogin.WXThirdUtils;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DownloadHelper;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.entity.TemplateData;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Acts both as the contract's View, receiving presenter results, and as the adapter's item click
 * listener through onClick(View, int).
 */
public class UserHandActivity extends LBaseActivity<UserHandPresenter> implements UserHandContract.View, OnItemClickListener {

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    @BindView(R.id.title_switch)
    ImageView titleSwitch;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.title_drop)
    ImageView titleDrop;

    @BindView(R.id.title_del)
    ImageView titleDel;

    @BindView(R.id.del_layout)
    RelativeLayout delLayout;

    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.hand_account_list)
    BSRecyclerViewLayout handAccountList;

    @BindView(R.id.edit_img)
    ImageView editImg;

    @BindView(R.id.no_data_img)
    ImageView noDataImg;

    /**
     * The adapter's getData() list is what the screen shows; deletion, moving and selection all
     * change that list directly and then notify the adapter.
     */
    private HandAccountAdapter adapter;

    /**
     * The book passed in as the "item" extra; its book id and name seed the first load and the
     * title.
     */
    private UserHandBean userHandBean;
    /**
     * Books passed in as the "list" extra; both the title drop-down and the move popup offer them.
     */
    private List<UserHandBean> handBeans = new ArrayList<>();

    /**
     * True while the list is in delete mode, where tapping an item toggles its selection instead
     * of opening it.
     */
    private boolean isDel = false;
    /**
     * The beans chosen at confirm time, kept until the delJournal callback so that exactly those
     * beans are removed once the presenter reports the delete.
     */
    List<HandAccountBean> delList = new ArrayList<>();

    /**
     * Weather entries from the presenter, handed to EditSavePopup when a journal is moved.
     */
    private List<WeatherBean> weaBeans = new ArrayList<>();
    List<HandAccountBean> data = new ArrayList<>();

    /**
     * Kept so moveJournal can dismiss the popup after a successful move.
     */
    private BasePopupView editSavePopup;

    /**
     * Id of the book being shown; it is -1 until read from the Intent and stays -1 if reading the
     * extras throws.
     */
    private int bookId = -1;
    /**
     * One-based number of the last requested page; load-more raises it and errorMessage steps it
     * back.
     */
    private int page = 1;
    /**
     * Current layout mode, flipped by the titleSwitch button.
     */
    private boolean isGrid = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_hand;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity.
        DaggerUserHandComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);
        // A missing or wrong extra is caught and logged, so the adapter and listeners below are
        // still set up even when bookId stays -1.
        try {
            userHandBean = (UserHandBean) getIntent().getSerializableExtra("item");
            bookId = userHandBean.getBook();
            titleName.setText(userHandBean.getName());
            handBeans = (List<UserHandBean>) getIntent().getSerializableExtra("list");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter reports item clicks back to onClick(View, int).
        adapter = new HandAccountAdapter();
        adapter.setOnItemClickListener(this);
        handAccountList.setAdapter(adapter);
        handAccountList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed at once; the request below still runs, and errorMessage
                // closes it again if the request fails.
                handAccountList.finishLoadMore();
                // Example: with page 1 shown, scrolling to the end asks for page 2; if that fails,
                // errorMessage turns page back to 1 so the next load-more asks for page 2 again.
                page++;
                mPresenter.getJournal(false, false, bookId, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handAccountList.finishRefresh();
                // A refresh restarts from page 1 with the first flag true, the same flag that
                // load-more passes as false.
                page = 1;
                mPresenter.getJournal(true, false, bookId, page);
            }
        });
        // The second flag is true here and on book switches, but false for pull-to-refresh and
        // load-more.
        mPresenter.getJournal(true, true, bookId, page);
        // Weather is fetched up front so the move popup already has its list when opened.
        mPresenter.getWeather();
        initClick();
    }

    @Override
    public void showLoading() {
        // Loading state from the presenter is shown with the base class dialog.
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
        // A null intent fails fast in checkNotNull before ArmsUtils starts the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // The trace calls bracket the lifecycle method with start and end markers around the super
        // call; ButterKnife.bind fills the @BindView fields and wires onViewClicked.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        // The list's getDestroy runs only when the view was bound, and the popup and book
        // references are dropped after super.onDestroy.
        super.onDestroy();
        if (userHandBean != null) {
            userHandBean = null;
        }
        if (handAccountList != null) {
            handAccountList.getDestroy();
        }
        if (editSavePopup != null) {
            editSavePopup = null;
        }
    }

    private void initClick() {
        // Tapping the title opens a drop-down of handBeans; picking a book either switches to it
        // at once or, for type 2 books, goes through a password step first.
        titleName.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getSoundOne();
                AttachPopup popup = new AttachPopup(mActivity, handBeans, new OnItemChangeListener() {
                    @Override
                    public void OnItemChange(Object t) {
                        getSoundOne();
                        try {
                            UserHandBean bean = (UserHandBean) t;
                            if (bean != null) {
                                // Type 2 books need a password. When getIs_pass() is 0 and
                                // SPUserInfo.iSHBPwd() is false, the user must first set one,
                                // which goes to updateBookPwd; in every other case the entered
                                // password goes to checkPwd. The list switches only when the
                                // presenter calls back checkPWD or setPWD.
                                if (bean.getType() == 2) {
                                    if (bean.getIs_pass() == 0) {
                                        if (SPUserInfo.iSHBPwd()) {
                                            inputHandPwd(bean);
                                        } else {
                                            new XPopup.Builder(mActivity)
                                                    .asCustom(new SetPwdPopup(mActivity, new SetPwdPopup.OnInputListener() {
                                                        @Override
                                                        public void inputFinish(@NonNull String newPwd) {
                                                            mPresenter.updateBookPwd(bean, newPwd);
                                                        }
                                                    }))
                                                    .show();
                                        }
                                    } else {
                                        inputHandPwd(bean);
                                    }
                                } else {
                                    // Any other type switches at once: the title, bookId and page
                                    // are reset, then a fresh load runs with the second flag on.
                                    titleName.setText(bean.getName());
                                    bookId = bean.getBook();
                                    page = 1;
                                    mPresenter.getJournal(true, true, bookId, page);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The drop-down is anchored to titleName and centered horizontally on it.
                new XPopup.Builder(mActivity)
                        .atView(titleName)
                        .isCenterHorizontal(true)
                        .asCustom(popup)
                        .show();

            }
        });
        titleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSoundOne();
                // Toggles between a one-column LinearLayoutManager and a two-column vertical
                // GridLayoutManager, and the adapter's grid flag is updated to match.
                if (isGrid) {
                    isGrid = false;
                    handAccountList.setLayoutManager(new LinearLayoutManager(mActivity));
                    adapter.setGrid(isGrid);
                } else {
                    isGrid = true;
                    adapter.setGrid(isGrid);
                    GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
                    handAccountList.setLayoutManager(layoutManager);
                }
            }
        });
        editImg.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
            }
        });
    }

    /**
     * Asks for the book password and sends it with the book to checkPwd. The forget option opens a
     * second popup that requests an SMS code for a phone and then submits phone, code and new
     * password through forgetPwd; the forgetPWD callback then reopens this password prompt.
     */
    private void inputHandPwd(UserHandBean bean) {
        new XPopup.Builder(mActivity)
                .asCustom(new InputPwdPopup(mActivity, new InputPwdPopup.OnInputListener() {

                    @Override
                    public void inputFinish(@NonNull String pwd) {
                        mPresenter.checkPwd(pwd, bean);
                    }

                    @Override
                    public void forgetPwd() {
                        new XPopup.Builder(mActivity)
                                .asCustom(new UPDatePwdPopup(mActivity, new UPDatePwdPopup.UpdatePwdCallBack() {
                                    @Override
                                    public void getCode(@NonNull String phone) {
                                        mPresenter.getSMS(phone);
                                    }

                                    @Override
                                    public void OnConfirm(@NonNull String phone, @NonNull String pwd, @NonNull String code) {
                                        mPresenter.forgetPwd(phone, code, pwd, bean);

                                    }
                                }))
                                .show();
                    }
                }))
                .show();
    }

    /**
     * Handles the title bar buttons and the cancel and confirm buttons of the delete bar, all
     * bound by ButterKnife.
     */
    @OnClick({R.id.title_del, R.id.account_cancel_txt, R.id.account_confirm_txt, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_cancel_txt:
                cancelDel();
                break;

            // The delete icon toggles delete mode; while it is on, the drop-down and the layout
            // switch are disabled.
            case R.id.title_del:
                getSoundOne();
                if (isDel) {
                    cancelDel();
                    titleDrop.setEnabled(true);
                    titleSwitch.setEnabled(true);
                } else {
                    titleDrop.setEnabled(false);
                    titleSwitch.setEnabled(false);
                    isDel = true;
                    adapter.setEditMode(true);
                    delLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.account_confirm_txt:
                // Collects the selected beans and their journal ids in one pass; if nothing is
                // selected, no request is sent and delete mode stays on.
                List<Integer> ids = new ArrayList<>();
                List<HandAccountBean> data = adapter.getData();
                // delList is replaced, not added to, so only the selection from this confirm is
                // removed later.
                delList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        delList.add(data.get(i));
                        ids.add(data.get(i).getJournal());
                    }
                }
                if (ids.size() > 0) {
                    mPresenter.delJournal(bookId, ids);
                }
                break;
            case R.id.title_back:
                // Back first leaves delete mode if it is on; only a press outside delete mode
                // finishes the activity.
                getSoundTwo();
                if (isDel) {
                    cancelDel();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves delete mode, re-enables the drop-down and switch, clears every selection flag and
     * redraws the whole list.
     */
    private void cancelDel() {
        isDel = false;
        adapter.setEditMode(false);
        delLayout.setVisibility(View.GONE);
        titleDrop.setEnabled(true);
        titleSwitch.setEnabled(true);
        for (HandAccountBean bean : adapter.getData()) {
            bean.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ever shows the empty state and never hides it; load hides it again when data arrives.
     */
    private void showEmptyView() {
        if (adapter.getData().size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            titleSwitch.setVisibility(View.INVISIBLE);
            titleDel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches adapter clicks by view id: the list-row root and the grid-cell root both open the
     * item, while the move and share buttons read their bean from the view tag.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.account_item_layout:
            case R.id.item_hand_grid_layout:
                openItem(position);
                break;
            case R.id.account_item_move:
                moveHand(view, position);
                break;
            case R.id.account_item_share:
                shareHand(view);
                break;
        }
    }

    /**
     * In delete mode a tap flips the bean's selection; otherwise the journal detail is requested,
     * which comes back through getJournalDetail and opens the editor.
     */
    private void openItem(int position) {
        HandAccountBean bean = adapter.getData().get(position);
        if (bean != null) {
            if (isDel) {
                if (!bean.isSelect()) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                adapter.notifyDataSetChanged();
            } else {
                mPresenter.getJournalDetail(bean.getJournal(),bean);
            }
        }
    }

    /**
     * Offers share targets for the tapped journal's cover. The WeChat and Moments options load the
     * cover as a Bitmap with Glide and differ only in the boolean passed to registerShareWX. QQ
     * gets the cover URL instead of a bitmap, and the save option passes the bitmap to
     * BitmapUtils.putBitmapToMedia.
     */
    private void shareHand(View v) {
        try {
            HandAccountBean bean = (HandAccountBean) v.getTag();
            if (bean != null) {
                new XPopup.Builder(this)
                        .asCustom(new ShareBottomPopup(this, new OnShareListener() {
                            @Override
                            public void onWeChat() {
                                try {
                                    Glide.with(mActivity).asBitmap().load(GlideUtils.getHttpUrl(bean.getCover())).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            new WXThirdUtils().registerShareWX(getApplicationContext(), mActivity, false, resource);
                                        }
                                    });
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("分享图片失败");
                                }
                            }

                            @Override
                            public void onWeChatMoments() {
                                try {
                                    Glide.with(mActivity).asBitmap().load(GlideUtils.getHttpUrl(bean.getCover())).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            new WXThirdUtils().registerShareWX(getApplicationContext(), mActivity, true, resource);
                                        }
                                    });
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("分享图片失败");
                                }
                            }

                            @Override
                            public void onQQ() {
                                new QQThirdUtils().registerShareQQ(getApplicationContext(), mActivity, GlideUtils.getHttpUrl(bean.getCover()));
                            }

                            @Override
                            public void onGetGold(int value) {

                            }

                            @Override
                            public void onSavePic() {
                                try {
                                    Glide.with(mActivity).asBitmap().load(GlideUtils.getHttpUrl(bean.getCover())).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            try {
                                                // The current time in milliseconds makes each file
                                                // name distinct per save, giving names such as
                                                // hand_book_cover_ followed by that number and .png.
                                                BitmapUtils.putBitmapToMedia(mActivity, "hand_book_cover_" + System.currentTimeMillis() + ".png", resource);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ToastUtils.showShort("保存图片失败");
                                            }
                                        }
                                    });
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("保存图片失败");
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        }))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens EditSavePopup for the tapped journal with the book and weather lists. On completion it
     * sends the journal id, the chosen book, weather and title, the edit time in seconds and the
     * row position to moveJournal.
     */
    private void moveHand(View v, int position) {
        try {
            HandAccountBean accountBean = (HandAccountBean) v.getTag();
            if (accountBean != null) {
                editSavePopup = new XPopup.Builder(mActivity)
                        .asCustom(new EditSavePopup(mActivity, handBeans, weaBeans, accountBean, false, new OnCompleteListener() {
                            @Override
                            public void onComplete(@NonNull String editTime, @NonNull String title, int bookId, int weatherId, boolean isShow) {

                                // string2Millis gives milliseconds, and dividing by 1000 then
                                // casting to int gives seconds, e.g. 1,700,000,000,000 ms becomes
                                // 1,700,000,000 s, below Integer.MAX_VALUE of 2,147,483,647. The
                                // bookId parameter shadows the field, so the target book is the
                                // one chosen in the popup.
                                long editSeconds = DateUtils.string2Millis(editTime) / 1000;
                                mPresenter.moveJournal(accountBean.getJournal(), bookId, weatherId, title, (int) editSeconds, position);
                            }
                        }));
                editSavePopup.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty page replaces the list and shows the switch and delete icons; a null or empty
     * page clears the adapter and shows the empty state with those icons hidden.
     */
    @Override
    public void load(List<HandAccountBean> data) {
        if (data != null && data.size() > 0) {
            handAccountList.setData(data);
            emptyLayout.setVisibility(View.GONE);
            titleSwitch.setVisibility(View.VISIBLE);
            titleDel.setVisibility(View.VISIBLE);
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
            titleSwitch.setVisibility(View.INVISIBLE);
            titleDel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadMore(List<HandAccountBean> data) {
        // Adds the next page after the items already shown.
        handAccountList.appendData(data);
    }

    @Override
    public void errorMessage(boolean isRefresh) {
        // Closes whichever spinner the failed request belongs to; a failed load-more steps page
        // back so the same page is requested again.
        if (isRefresh) {
            handAccountList.finishRefresh();
        } else {
            handAccountList.finishLoadMore();
            // The page > 1 check keeps page from dropping below the first page.
            if (page > 1) {
                page--;
            }
        }
    }

    /**
     * Called once the presenter reports the delete. It removes the beans saved in delList with
     * List.remove(Object), so each one is matched by equals, then leaves delete mode and shows the
     * empty state if nothing remains. Last, it posts true on the "user_ui_refresh" EventBus tag.
     */
    @Override
    public void delJournal() {
        adapter.setEditMode(false);
        for (HandAccountBean bean : delList) {
            adapter.getData().remove(bean);
        }
        adapter.notifyDataSetChanged();
        isDel = false;
        delLayout.setVisibility(View.GONE);
        titleDrop.setEnabled(true);
        titleSwitch.setEnabled(true);
        ToastUtils.showShort("手帐删除成功");
        showEmptyView();
        EventBus.getDefault().post(true, "user_ui_refresh");
    }

    /**
     * 验证密码成功
     */
    @Override
    public void checkPWD(UserHandBean bean) {
        // A correct password switches the list to the unlocked book.
        showHandList(bean);
    }

    @Override
    public void setPWD(UserHandBean bean) {
        // After setHBPwd(true), the next type 2 book whose getIs_pass() is 0 goes straight to the
        // password prompt instead of the set-password popup.
        SPUserInfo.setHBPwd(true);
        showHandList(bean);
    }


    @Override
    public void forgetPWD(UserHandBean bean) {
        // After a reset, the user is asked again for the password of the same book.
        inputHandPwd(bean);
    }

    @Override
    public void getWeather(List<WeatherBean> weaBeans) {
        // Refills the existing list rather than replacing the field, so the list object handed to
        // EditSavePopup stays the same instance.
        this.weaBeans.clear();
        this.weaBeans.addAll(weaBeans);
    }

    @Override
    public void moveJournal(int position) {
        // The popup is dismissed only if it is still showing.
        if (editSavePopup != null && editSavePopup.isShow()) {
            editSavePopup.dismiss();
        }
        ToastUtils.showShort("手帐移动成功");
        try {
            // position is the row index taken when the popup opened; if it is out of range, the
            // exception is caught, the list is left unchanged, and the refresh event is still
            // posted.
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            showEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(true, "user_ui_refresh");
    }

    @Override
    public void getJournalDetail(JsonBean bean, HandAccountBean handAccountBean) {
        toEditView(bean,handAccountBean);
    }

    /**
     * Switches the screen to the given book and reloads page 1 with the second flag on; exceptions
     * are caught and logged.
     */
    private void showHandList(UserHandBean bean) {
        try {
            titleName.setText(bean.getName());
            bookId = bean.getBook();
            page = 1;
            mPresenter.getJournal(true, true, bookId, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toEditView(JsonBean bean,HandAccountBean handAccountBean){
        if(bean != null){
            try {
                // The cache folder is the template path with "UserCache/" and the journal id added
                // directly, with no separator inserted, e.g. journal 42 gives the template path
                // followed by UserCache/42, with temp.json inside it as the local file.
                String filePath = FileUtils.getTemplatePath() + "UserCache/" + bean.getJournal();
                File file = new File(filePath + "/temp.json");
                Gson gson = new Gson();
                Type type = new TypeToken<TemplateData>() {
                }.getType();
                // journal_json is parsed into TemplateData; malformed JSON throws and is caught
                // below, so the editor does not open.
                TemplateData resultBean = gson.fromJson(bean.getJournal_json(), type);

                DownloadHelper downloadHelper = new DownloadHelper(this);
                // The helper gets the template, target folder and local file, and templateStart
                // begins the work. Both callbacks destroy the helper first. On success
                // EditActivity opens with default non-blank draw parameters and the tapped bean;
                // on failure the reason is shown as a toast.
                downloadHelper.setTemplate(resultBean)
                        .setSaveDir(filePath)
                        .setLocalFile(file)
                        .setCallBack(new DownloadHelper.DownloadCallBack() {
                            @Override
                            public void onFinish() {
                                // 任务完成，释放资源
                                downloadHelper.destroy();

                                // 启动编辑界面
                                DrawParams drawParams = new DrawParams().defaultParams()
                                        .isNotBlank();
                                EditActivity.startActivity(mActivity, drawParams,handAccountBean);
                            }

                            @Override
                            public void onFile(@NonNull String reason) {
                                // 任务失败，释放资源
                                downloadHelper.destroy();
                                ToastUtils.showToast(reason);
                            }
                        })
                        .templateStart(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRestart() {
        // As in onCreate, start and end trace markers bracket the super call; onResume and onStart
        // follow the same pattern.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.UserHandActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
