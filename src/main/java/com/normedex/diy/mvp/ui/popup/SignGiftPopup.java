/*
 * Shows a centered popup with the gifts of one sign-in day in a single row, plus a claim button.
 * The grid's column count equals the gift count, and the list width is fixed at 85dp per gift: 3
 * gifts give 3 columns in a row 3 × dp2px(85) wide. Claiming needs a login. Without one, it posts
 * the "login_popup_visible" event and stops. Otherwise it tags the button with the SignInBean and
 * passes position and day to the listener.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.GiftItemAdapter;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.listener.OnSignInClickListener;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述: 签到礼物弹窗
 */
public class SignGiftPopup extends CenterPopupView {

    private Context context;
    private ImageView sureBtn;
    private RecyclerView giftRecyclerView;
    private GiftItemAdapter adapter;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<SignGiftBean.DataBean> gifts = new ArrayList<>();
    private int position;
    private int day;
    private OnSignInClickListener onSigninClickListener;
    private SignInBean bean;
    /**
     * Stays 0 with the five-argument constructor, and is passed to GiftItemAdapter as it stands.
     */
    private int reward_type;



    public SignGiftPopup(Context context, int position, int day, List<SignGiftBean.DataBean>gifts, OnSignInClickListener onSigninClickListener) {
        super(context);
        this.context = context;
        this.position = position;
        this.day = day;
        this.gifts = gifts;
        this.onSigninClickListener = onSigninClickListener;
    }

    /**
     * Adds the sign-in entry and reward type to the base constructor. With the shorter form, bean
     * stays null and the click tag is null.
     */
    public SignGiftPopup(Context context, int position, int day, List<SignGiftBean.DataBean> gifts, SignInBean bean, int reward_type, OnSignInClickListener onSigninClickListener){
        this(context, position, day, gifts, onSigninClickListener);
        this.bean = bean;
        this.reward_type = reward_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {
        sureBtn = findViewById(R.id.sign_gift_lq_btn);
        giftRecyclerView = findViewById(R.id.gift_recyclerView);
        adapter = new GiftItemAdapter(context, gifts, reward_type);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) giftRecyclerView.getLayoutParams();
        // gifts must be non-null here, because size() is read before the check below. An empty
        // list gives the RecyclerView zero width.
        params.width = gifts.size() * DensityUtils.dp2px(85.0F);
        giftRecyclerView.setLayoutParams(params);
        RecyclerView.LayoutManager manager;
        // GridLayoutManager needs a span count of at least 1, so an empty or null list falls back
        // to a single column.
        if(gifts != null && gifts.size()>0){
            manager = new GridLayoutManager(context, gifts.size(), RecyclerView.VERTICAL, false);
        }else {
            manager = new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false);
        }
        giftRecyclerView.setLayoutManager(manager);
        giftRecyclerView.setAdapter(adapter);


        sureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPUserInfo.isLogin()) {
                    // Asks the rest of the app, through EventBus, to show the login prompt, and
                    // leaves the listener uncalled.
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                // The listener has only the view, position and day, so the SignInBean rides along
                // as the view's tag.
                view.setTag(bean);
                if(onSigninClickListener != null){
                    onSigninClickListener.onClick(view, position, day);

                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_gift;
    }
}
