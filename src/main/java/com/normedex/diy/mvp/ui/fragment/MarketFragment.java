/*
 * Shows the market screen: a top image sized to the screen width, a scroll list laid out beneath
 * it, and four tiles that each open MSquareActivity with a different type number. Dagger injects
 * the presenter in setupFragmentComponent, and initView inflates the layout. initData reads the
 * bound views to size them, so it must run after binding. The loading, killMyself and setData
 * callbacks do nothing here.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerMarketComponent;
import com.normedex.diy.mvp.contract.MarketContract;
import com.normedex.diy.mvp.presenter.MarketPresenter;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;
import com.normedex.diy.utils.DensityUtils;

public class MarketFragment extends LBaseFragment<MarketPresenter> implements MarketContract.View {

    @BindView(R.id.market_top_image)
    ImageView marketTopImage;
    @BindView(R.id.market_list_sv)
    NestedScrollView marketListSv;

    /**
     * Layout params for the top image and the list, rebuilt each time initData runs.
     */
    private LinearLayout.LayoutParams paramsImage,paramsList;

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Width-to-height ratio of the top image, so height = width / ratio; a 1080 px wide screen
     * gives 1080 / 1.2668918 ≈ 852.5, which the int cast cuts to 852.
     */
    private float imageRatio = 1.2668918f;

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMarketComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both views take the full screen width, so the image height follows the device width.
        mWidth = DensityUtils.getScreenWidth(mContext);
        mHeight = (int) (mWidth/imageRatio);
        paramsImage = new LinearLayout.LayoutParams(mWidth, mHeight);
        marketTopImage.setLayoutParams(paramsImage);

        // The list is a fixed 588 dp tall, and its -60 dp top margin pulls it up so it overlaps
        // the bottom 60 dp of the top image.
        paramsList = new LinearLayout.LayoutParams(mWidth, DensityUtils.dp2px(588));
        paramsList.topMargin = DensityUtils.dp2px(-60);
        marketListSv.setLayoutParams(paramsList);
    }

    /**
     * All four tiles share one handler, and the id decides the type number passed on: background
     * 1, font 2, brush 3, sticker 4. The cases run in a different order than the id list, so match
     * them by id, not by position.
     */
    @OnClick({R.id.m_sticker_square, R.id.m_background_square, R.id.m_brush_square, R.id.m_font_square})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_sticker_square:
                //贴纸广场
                MSquareActivity.startActivity(getContext(), 4);
                break;
            case R.id.m_font_square:
                //字体广场
                MSquareActivity.startActivity(getContext(), 2);
                break;
            case R.id.m_brush_square:
                //笔刷广场
                MSquareActivity.startActivity(getContext(), 3);
                break;
            case R.id.m_background_square:
                //背景广场
                MSquareActivity.startActivity(getContext(), 1);
                break;
        }
    }


    /**
     * The loading hooks show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws at once on a null message rather than handing null to the snackbar helper.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * killMyself and setData are empty, so the presenter cannot close or feed this fragment
     * through them.
     */
    @Override
    public void killMyself() {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
