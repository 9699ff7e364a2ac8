/*
 * Creates a new book, or edits one passed in as the "object" extra. The user names it through an
 * input popup, chooses public or private, and taps a theme label and a cover from the horizontal
 * book list; a framed preview shows the chosen cover. handType, themeId and imageUrl hold these
 * choices between callbacks, and the save button reads them. Save requires a name and a theme,
 * then calls updateBook with the existing id or createBook with the theme. The presenter answers
 * with onSaveSuccess or onAddSuccess, and each posts true under "user_ui_refresh" and finishes.
 */
package com.normedex.diy.mvp.ui.activity;

import com.normedex.diy.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerHandShareComponent;
import com.normedex.diy.mvp.presenter.HandSharePresenter;
import com.normedex.diy.mvp.ui.adapter.HandAdapter;
import com.normedex.diy.mvp.ui.adapter.HandShareThemeAdapter;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.popup.InputPopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.ui.listener.OnInputListener;
import com.normedex.diy.mvp.contract.HandShareContract;

public class HandShareActivity extends LBaseActivity<HandSharePresenter> implements HandShareContract.View {

    /** 状态栏偏移视图 */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    /** 标题*/
    @BindView(R.id.title_choose)
    TextView titleChoose;
    /** 保存按钮 */
    @BindView(R.id.hand_save_btn)
    ImageView handSaveBtn;
    /** 手帐名称布局 */
    @BindView(R.id.hand_name_layout)
    LinearLayout handNameLayout;
    /** 手帐名称 */
    @BindView(R.id.hand_name)
    TextView handName;
    /** 发布类型布局 */
    @BindView(R.id.hand_add_view)
    View handAddView;
    /** 公开 */
    @BindView(R.id.bt_hand_public)
    ImageView btHandPublic;
    /** 仅自己可见 */
    @BindView(R.id.bt_hand_private)
    ImageView btHandPrivate;
    /**
     * 手帐透明的图片
     */
    @BindView(R.id.hand_show_image)
    RoundishImageView handShowImage;
    /**
     * 手帐透明的边界
     */
    @BindView(R.id.hand_show_rl)
    RelativeLayout handShowRL;
    /**
     * 手帐本名称展示
     */
    @BindView(R.id.user_hand_name)
    TextView userHandName;
    /**
     * 手帐主题的布局
     */
    @BindView(R.id.hand_theme_layout)
    LinearLayout handThemeLayout;
    /**
     * 底层的布局
     */
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * 可选择主题的列表
     */
    @BindView(R.id.rv_list_theme)
    RecyclerView rvListTheme;
    /**
     * 可选择手帐背景的列表
     */
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;
    //adapter
    private HandShareThemeAdapter themeAdapter;
    /**
     * Lists the user's books, whose covers are the cover choices; both its item listener and
     * showHandBooks write imageUrl.
     */
    private HandAdapter handAdapter;
    private int listPosition = 0;
    //手帐本
    private UserHandBean userHandBean;
    //手帐类型
    private int handType = 1;
    //手帐名称
    private String handNameText = "";
    //手帐封面（资源 id）
    private String imageUrl = "";
    //主题
    private int themeId = -1;



    /**
     * Starts with no extras, so the screen opens in create mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HandShareActivity.class);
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

    /**
     * Shows the base class's dialog while the presenter works; hideLoading calls hideDialog.
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * Reached after createBook succeeds; onSaveSuccess plays the same role for an update.
     */
    @Override
    public void onAddSuccess() {
        ToastUtils.showToast("添加成功");
        EventBus.getDefault().post(true, "user_ui_refresh");
        killMyself();
    }


    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showThemeLabels(List<LabelBean> labels) {
        // Save still needs themeId to be set through this adapter's listener.
        themeAdapter.setData2(labels);
    }

    @Override
    public void showHandBooks(List<UserHandBean> books) {
        // A null list is ignored; an empty one is shown but leaves imageUrl empty and the preview
        // frame invisible.
        if (books != null) {
            handAdapter.setData2(books);
            if (books.size() > 0) {
                // The first book's image is the default cover. When editing, the book whose cover
                // matches is selected and scrolled to instead. The loop does not stop on a match,
                // so the last match wins.
                imageUrl = String.valueOf(books.get(0).getCover());
                if (userHandBean != null) {
                    for (int i = 0; i < books.size(); i++) {
                        if (userHandBean.getCover() == books.get(i).getCover()) {
                            imageUrl = String.valueOf(books.get(i).getCover());
                            handAdapter.setSelectIndex(i);
                            // Scrolling brings the selected cover into view in the horizontal
                            // list.
                            rvListView.scrollToPosition(i);
                        }}
                }
                // Sizing runs once the cover list arrives and uses the frame's height at that
                // moment.
                refreshShowImage();
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("手帐本设置");
        // INVISIBLE rather than GONE keeps the frame in the layout, so refreshShowImage can read
        // its measured height.
        handShowRL.setVisibility(View.INVISIBLE);

        //默认是选中公开的
        btHandPublic.setSelected(true);
        btHandPrivate.setSelected(false);
        //从编辑传来的
        try {
            // A failed read or cast is logged and leaves userHandBean null, so the screen falls
            // back to create mode.
            userHandBean = (UserHandBean) getIntent().getSerializableExtra("object");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(userHandBean != null){
            // A stored type of 2, or 3 as the private button stores, selects the private button and
            // keeps that type. Any other stored type keeps the public default with handType 1.
            if(userHandBean.getType() == 2 || userHandBean.getType() == 3){
                btHandPublic.setSelected(false);
                btHandPrivate.setSelected(true);
                handType = userHandBean.getType();
            }

            // The name fills both the editable name field and the display label.
            handName.setText(userHandBean.getName());
            userHandName.setText(userHandBean.getName());
        }

        //主题列表
        themeAdapter = new HandShareThemeAdapter();
        rvListTheme.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvListTheme.setAdapter(themeAdapter);
        themeAdapter.setListener(new HandShareThemeAdapter.ThemeSelectListener() {
            @Override
            public void onThemeSelected(LabelBean labelBean , int position) {
               if(labelBean != null){
                   // A null label leaves the previous themeId in place.
                   themeId = labelBean.getId();
               }
            }
        });
        //手账列表
        handAdapter = new HandAdapter();
        handAdapter.setActivity(this);
        // One span in horizontal orientation lays the books out as a single row that scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL,false);
        rvListView.setLayoutManager(layoutManager);
        ReDecorationUtils.addGridTopSpacing(rvListView, DensityUtils.dp2px(this, 10));
        rvListView.setAdapter(handAdapter);
        handAdapter.setOnItemClickListener(new HandAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, UserHandBean item) {

                if(item != null){
                    // A tap updates imageUrl and reloads the image only; the frame keeps the size
                    // refreshShowImage last gave it.
                    imageUrl = String.valueOf(item.getCover());
                    try{
                        ImageLoader.getInstance().loadImage(HandShareActivity.this, ImageLoader.getImageUrl(item.getCover()), handShowImage);
                    }catch (OutOfMemoryError | Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        // Both requests go out here; their results come back through showThemeLabels and
        // showHandBooks.
        mPresenter.loadLabels();
        mPresenter.loadUserBooks();
    }


    /**
     * 点击属性
     *
     * @param view
     */
    @OnClick({R.id.title_back, R.id.bt_hand_public, R.id.bt_hand_private, R.id.hand_name, R.id.hand_save_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.hand_name:
                new XPopup.Builder(this)
                        .asCustom(new InputPopup(this,  "手帐本名称", handName.getText().toString().trim(), 8, new OnInputListener() {
                            @Override
                            public void onInput(String newName) {
                                userHandName.setText(newName);
                                handName.setText(newName);
                            }
                        }))
                        .show();
                break;
            case R.id.bt_hand_public:
                btHandPublic.setSelected(true);
                btHandPrivate.setSelected(false);
                handType = 1;
                break;
            case R.id.bt_hand_private:
                btHandPublic.setSelected(false);
                btHandPrivate.setSelected(true);
                // The private button stores 3; a loaded book of type 2 keeps 2 unless one of the
                // buttons is tapped.
                handType = 3;
                break;
            case R.id.hand_save_btn:
                getSoundOne();
                //保存手帐本
                handNameText = handName.getText().toString();
                // The name is read untrimmed, so only a truly empty field is refused here.
                if (TextUtils.isEmpty(handNameText)) {
                    ToastUtils.showToast("请输入手帐本名称哦");
                    return;
                }else if (-1 == themeId) {
                    ToastUtils.showToast("请选择手帐本主题哦");
                    return;
                }

                // An update sends the existing id without a theme; a create sends themeId instead
                // of an id.
                if (userHandBean != null) {
                    mPresenter.updateBook(userHandBean.getId(), handNameText, imageUrl, handType);
                } else {
                    mPresenter.createBook(handNameText, imageUrl, handType, themeId);
                }

                break;
            default:
                break;
        }

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHandShareComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_hand_share;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 保存成功
     */
    @Override
    public void onSaveSuccess() {
        ToastUtils.showToast("保存成功");
        EventBus.getDefault().post(true, "user_ui_refresh");
        killMyself();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 展示选中的图片
     */
    private void refreshShowImage(){
        //展示区域当前的高度
        int rlHeight = handShowRL.getHeight();
        // The default preview is 60% of the screen width at a width-to-height ratio of 0.79581153;
        // on a 1080 px screen that is 648 by 814 after truncation.
        int showWidth = (int) (DensityUtils.getScreenWidth(this) * 0.6);
        int showHeight = (int) (showWidth / 0.79581153f);
        //如果上下有留白，就把图片的宽高都进行调整
        if(rlHeight < DensityUtils.getScreenHeight(this) / 2f - DensityUtils.getStatusBarHeight(this) - DensityUtils.dp2px(this, 45f)){
            showHeight = rlHeight - DensityUtils.dp2px(this, 20f);
            showWidth = (int) (showHeight * 0.79581153f);
        }

        // LinearLayout params mean the frame must sit in a LinearLayout; any other parent would
        // throw ClassCastException at layout.
        LinearLayout.LayoutParams lpRL = new LinearLayout.LayoutParams(showWidth, showHeight);
        handShowRL.setLayoutParams(lpRL);

        //图片显示透明框里面
        try{
            // The frame becomes visible only after loadImage returns without throwing.
            ImageLoader.getInstance().loadImage(this, GlideUtils.getImageUrl(imageUrl), handShowImage);
            handShowRL.setVisibility(View.VISIBLE);
        }catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }
}
