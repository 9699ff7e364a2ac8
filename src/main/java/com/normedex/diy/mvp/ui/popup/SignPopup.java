/*
 * Shows one sign-in reward in a centered popup, in one of two modes chosen by which constructor
 * supplied data. In SignInBean mode it shows the reward by reward type and either a retroactive
 * button or a claim button; both go through onClick to the listener with position and the bean's
 * sign_week. In SignGiftBean.DataBean mode it shows the gift cover and a converted paw amount,
 * with a confirm button that closes the dialog. The constructors never set both beans, and the
 * context-only constructor sets neither, leaving the layout's defaults.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.listener.OnSignInClickListener;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.listener.OnMultiClickListener;

/**
 * 描述: 签到弹窗
 */
public class SignPopup extends CenterPopupView implements View.OnClickListener {

    private Context context;
    private ImageView videoBQBtn;
    private ImageView videoBtn;
    private ImageView PTLQBtn;
    private ImageView sureBtn;
    private ImageView doubleBtn;
    private ImageView LQBtn;




    private OnSignInClickListener onSigninClickListener;


    /**
     * Set only by the listener constructor, and its presence selects the sign-in mode in
     * initViews.
     */
    private SignInBean bean;

    /**
     * Set only by the DataBean constructor, and its presence selects the conversion-display mode.
     */
    private SignGiftBean.DataBean dataBean;

    /**
     * Starts empty, so a reward type other than 0, 1 or 2 shows an empty label.
     */
    private String name = "";

    private ImageView mPropImg;
    private TextView mMSGTxt;
    private ImageView signBQImage;
    private ImageView YYYImage;
    private TextView retroactiveBtn;

    /**
     * The list index of this entry, passed back unchanged to the listener.
     */
    private int position;

    public SignPopup(Context context) {
        super(context);
        this.context = context;
    }

    public SignPopup(Context context, SignInBean bean, OnSignInClickListener onSigninClickListener, int position) {
        this(context);
        this.bean = bean;
        this.onSigninClickListener = onSigninClickListener;
        this.position = position;
    }

    public SignPopup(Context context, SignGiftBean.DataBean dataBean) {
        this(context );
        this.dataBean = dataBean;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();

        }

    private void initViews() {
        mPropImg = findViewById(R.id.popup_sign_img);
        mMSGTxt = findViewById(R.id.popup_sign_message);
        signBQImage = findViewById(R.id.popup_sign_bq_img);
        YYYImage= findViewById(R.id.popup_sign_yyy_img);
        retroactiveBtn= findViewById(R.id.popup_retroactive_btn);

        PTLQBtn = findViewById(R.id.popup_sign_btn);
        doubleBtn = findViewById(R.id.popup_sign_double_btn);
        videoBtn = findViewById(R.id.popup_sign_video_btn);
        videoBQBtn = findViewById(R.id.popup_sign_video_bq_btn);
        LQBtn = findViewById(R.id.popup_sign_lq_btn);
        sureBtn = findViewById(R.id.popup_sign_sure_btn);

        if (bean!=null){

            // A current week value above the bean's sign_week offers a retroactive sign-in; an
            // equal or lower value offers the normal claim. For example, getWeek() = 5 and
            // sign_week = 3 shows the retroactive button and hides the claim button.
            if (DateUtils.getWeek()>bean.getSign_week()){
                retroactiveBtn.setVisibility(View.VISIBLE);
                signBQImage.setVisibility(View.VISIBLE);
                LQBtn.setVisibility(View.GONE);
                retroactiveBtn.setOnClickListener(this);
                // The bean is tagged on whichever button is active, so the listener can read it
                // from the clicked view.
                retroactiveBtn.setTag(bean);
            }else {
                retroactiveBtn.setVisibility(View.GONE);
                signBQImage.setVisibility(View.GONE);
                LQBtn.setVisibility(View.VISIBLE);
                LQBtn.setOnClickListener(this);
                LQBtn.setTag(bean);
            }
          // Only types 0, 1 and 2 are handled. Any other type keeps the layout's default image and
          // an empty label.
          switch (bean.getReward_type()){
              case 0://喵爪
                  // Paw rewards use a local icon, with the gold amount joined by "*". A gold of 20
                  // gives the prefix followed by "*20".
                  name = "喵爪*" + bean.getGold();
                  mPropImg.setImageResource(R.drawable.sign_mz_icon);
                  break;
              case 1://家具
                  name = "家具·" + bean.getName();
                  // OutOfMemoryError is caught as well as Exception, so a failed image load only
                  // logs and leaves the image view unchanged.
                  try {
                      GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getImageUrl(bean.getCover()), mPropImg);
                  } catch (OutOfMemoryError | Exception e) {
                      e.printStackTrace();
                  }
                  break;
              case 2://贴纸
                  // Same handling as furniture; only the label prefix differs.
                  name = "贴纸" + "·" + bean.getName();
                  try {
                      GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getImageUrl(bean.getCover()), mPropImg);
                  } catch (OutOfMemoryError | Exception e) {
                      e.printStackTrace();
                  }
                  break;
          }
          mMSGTxt.setText(name);
        }
        if(dataBean!=null){
            // This mode uses the sure button and hides the claim button. The bean block does not
            // run here, because bean is null in this mode.
            sureBtn.setVisibility(View.VISIBLE);
            YYYImage.setVisibility(View.VISIBLE);
            LQBtn.setVisibility(View.GONE);
            try {
                // Builds the cover URL with getHttpUrl, unlike the sign-in mode's getImageUrl.
                GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getHttpUrl(dataBean.getCover()), mPropImg);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            // The label puts the DataBean's num between two fixed texts.
            mMSGTxt.setText("折算" + dataBean.getNum() + "喵爪");
            sureBtn.setOnClickListener(new OnMultiClickListener() {
                                           @Override
                                           public void onMultiClick(View v) {
                                               // Closes through the inherited dialog field instead
                                               // of calling dismiss().
                                               dialog.dismiss();
                                           }
                                       });
        }




    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign;
    }

    /**
     * 描述: 签到按钮事件
     */
    @Override
    public void onClick(View v) {
        new SoundPoolUtil(context).getSoundOne();
        if(onSigninClickListener != null){
            // These buttons are wired only when bean is set. The try block also catches any
            // exception thrown by the listener, so only its stack trace is logged.
            try {
                onSigninClickListener.onClick(v, position, bean.getSign_week());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
