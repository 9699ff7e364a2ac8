/*
 * Shows a screen with the user's gold count, a horizontal strip of labels and a ViewPager2 that
 * holds one list fragment per label. initData reads an optional label id from the launching
 * intent, sizes the header image and overlay from the screen width, and asks the presenter for
 * labels. The presenter answers through dressUpLabel, which fills the label list and the fragment
 * list in the same order and then installs the pager adapter. A tap on a label moves the pager to
 * that page, and a page change highlights the label and scrolls the strip to it, so both stay on
 * the same index. The gold text is reread from SPUserInfo on every resume and on each
 * "gold_ui_refresh" event.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerDressUpComponent;
import com.normedex.diy.mvp.contract.DressUpContract;
import com.normedex.diy.mvp.presenter.DressUpPresenter;
import com.normedex.diy.mvp.ui.adapter.DULabelAdapter;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.fragment.DressUpListFragment;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @ClassName: DressUpActivity
 * @Description: 沉浸式换装的主界面
 */
public class DressUpActivity extends LBaseActivity<DressUpPresenter> implements DressUpContract.View {
    /**
     * These view fields are package-private so that DressUpActivity_ViewBinding, in the same
     * package, can assign them when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.user_gold_num)
    TextView userGoldNum;
    @BindView(R.id.dress_up_vp)
    ViewPager2 dressUpVp;
    @BindView(R.id.m_dress_up_image)
    ImageView mDressUpImage;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.dress_up_black)
    ImageView dressUpBlack;
    @BindView(R.id.dress_up_label_list)
    RecyclerView dressUpLabelList;
    private RelativeLayout.LayoutParams paramsImage;
    private RelativeLayout.LayoutParams paramsBlack;
    /**
     * Holds the labels from the latest dressUpLabel call; setLabelFragment searches it to turn
     * labelId into a page index.
     */
    private List<LabelBean> labelList = new ArrayList<>();
    private DULabelAdapter duLabelAdapter;
    /**
     * -1 means no label was requested, so setLabelFragment leaves the pager on its first page.
     */
    private int labelId = -1;
    /**
     * The id goes under the "labelId" key that initData reads back; passing -1 opens the screen
     * without jumping to a label.
     */
    public static void startActivity(Context context,int labelId){
        Intent intent = new Intent();
        intent.putExtra("labelId",labelId);
        intent.setClass(context, DressUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The component gets this activity as its view, and inject fills mPresenter, which
        // initData then calls.
        DaggerDressUpComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Width-to-height ratio of the header image; mHeight is the screen width divided by it.
     */
    private float ratio = 1.744186F;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        try {
            // If the intent carries no "labelId" extra, the default -1 is used.
            labelId = getIntent().getIntExtra("labelId",-1);
        }catch (Exception e){
            e.printStackTrace();
        }
        mWidth = DensityUtils.getScreenWidth(this);
        // Example: on a 1080 px wide screen, 1080 / 1.744186 gives 619.2, which the int cast
        // truncates to 619.
        mHeight = (int) (mWidth / ratio);
        paramsImage= new RelativeLayout.LayoutParams(mWidth,mHeight);
        mDressUpImage.setLayoutParams(paramsImage);
        mDressUpImage.setImageResource(R.drawable.dress_up_top_bg);

        // The overlay is as wide as the header image but 80 dp shorter; if 80 dp comes to 240 px,
        // a 619 px image gets a 379 px overlay.
        paramsBlack= new RelativeLayout.LayoutParams(mWidth,mHeight-DensityUtils.dp2px(80));
        dressUpBlack.setLayoutParams(paramsBlack);

        // The labels come back through dressUpLabel, which calls duLabelAdapter.setLabels, so the
        // adapter built in initLabel must exist by the time the reply arrives.
        mPresenter.getDressUpLabel();
        initLabel();
        //充值中心页
        userGoldNum.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A user who is not logged in gets the login popup, requested by posting true
                // under "login_popup_visible", instead of the recharge page.
                if(!SPUserInfo.isLogin()){
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                VipActivity.startActivity(mActivity,"充值中心");
            }
        });
    }

    private void initLabel() {
        // Span count 1 with HORIZONTAL orientation puts every label in one row that scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        dressUpLabelList.setLayoutManager(gridLayoutManager);
        ReDecorationUtils.setGridItemDecoration(dressUpLabelList,DensityUtils.dp2px(8));
        duLabelAdapter = new DULabelAdapter();
        dressUpLabelList.setAdapter(duLabelAdapter);
        duLabelAdapter.setListener(new DULabelAdapter.LabelAdapterCallBack() {
            @Override
            public void OnLabelClick(LabelBean labelBean, int index) {
                try {
                    dressUpVp.setCurrentItem(index,false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back button is wired here; the binding class wraps it in a debouncing listener.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                killMyself();
                break;
        }
    }
    @Override
    protected void onResume() {
        // Each trace call with true marks entry and the matching call with false marks exit,
        // around the super call.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onResume", true);
        super.onResume();
        try {
            // Rereading the gold on every resume makes changes made on another screen, such as the
            // recharge page, show up when the user comes back.
            userGoldNum.setText(SPUserInfo.getGold());
        }catch (Exception e){
            e.printStackTrace();
        }
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onResume", false);
    }
    /**
     * 金币显示刷新
     */
    @Subscriber(tag = "gold_ui_refresh")
    public void goldRefresh(boolean isEdit) {
        // The isEdit argument is ignored; the event only triggers a reread of the stored gold.
        try {
            userGoldNum.setText(SPUserInfo.getGold());
        }catch (Exception e){
            e.printStackTrace();
        }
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
        // checkNotNull throws on a null message before any snackbar is shown.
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
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Runs DressUpActivity_ViewBinding against this window's decor view, filling the @BindView
        // fields and wiring the back button.
        ButterKnife.bind(this);
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onCreate", false);
    }

    @Override
    public void dressUpLabel(List<LabelBean> list) {
        // The labels are replaced, but each one also gets a new fragment, built from its id and 1,
        // appended in the same order so that label i and page i match.
        labelList.clear();
        labelList.addAll(list);
        for(LabelBean item :list){
            fragments.add(DressUpListFragment.newInstance(item.getId(),1));
        }
        duLabelAdapter.setLabels(list);
        // The pager adapter is installed only after the fragment list is filled, so getItemCount
        // sees every page.
        setLabelFragment();
    }
    private List<BaseFragment> fragments = new ArrayList<>();
    private void setLabelFragment() {
        // createFragment hands back the instance already built for that position instead of
        // creating one, and the page count is the size of the fragment list.
        dressUpVp.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Keeps the strip in step with swipes: each selected page highlights its label and scrolls
        // the strip to it.
        dressUpVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                try {
                    duLabelAdapter.setSelectIndex(position);
                    dressUpVp.setCurrentItem(position,false);
                    dressUpLabelList.smoothScrollToPosition(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        try {
            // One page on each side of the current one is kept alive.
            dressUpVp.setOffscreenPageLimit(1);
            // Finds the first label whose id equals labelId; for labelId 7 and ids [3, 7, 9] the
            // pager jumps to page 1, and with no match it stays on page 0.
            if(labelId!=-1){//定位某一个
                for(int i =0;i<labelList.size();i++){
                    if(labelId == labelList.get(i).getId()){
                        try {
                            dressUpVp.setCurrentItem(i,false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base activity inflates the layout id returned here.
        return R.layout.activity_dress_up;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the entry trace is recorded for this callback.
        ActivityAgent.onTrace("com.normedex.diy.mvp.ui.activity.DressUpActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
