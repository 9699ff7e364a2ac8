/*
 * Shows the user's profile header and a horizontal gallery of hand-account books, and sends taps
 * to the settings, account, VIP and drafts screens. Profile fields are read from stored user info
 * on every resume and each time the fragment is shown again. The book list is loaded in initData
 * and again on the "user_ui_refresh" event, and it arrives through getUserBook. Opening a book
 * goes through interceptLockedHand: a book of type 2 first passes a set-password or enter-password
 * popup, and the answers come back as updateBookPwd or forgetPWD. The pending Intent and the
 * mInType tag are kept in fields so those later callbacks know which screen to open.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerUserComponent;
import com.normedex.diy.mvp.contract.UserContract;
import com.normedex.diy.mvp.presenter.UserPresenter;
import com.normedex.diy.mvp.ui.activity.AccountActivity;
import com.normedex.diy.mvp.ui.activity.DraftsActivity;
import com.normedex.diy.mvp.ui.activity.HandActivity;
import com.normedex.diy.mvp.ui.activity.SetActivity;
import com.normedex.diy.mvp.ui.activity.UserHandActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.UserHandAdapter;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.mvp.ui.popup.InputPwdPopup;
import com.normedex.diy.mvp.ui.popup.SetPwdPopup;
import com.normedex.diy.mvp.ui.popup.UPDatePwdPopup;
import com.normedex.diy.mvp.ui.sharedp.SPConfInfo;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.OtherUtils;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.recycler.GalleryLayoutManager;
import com.normedex.diy.widget.recycler.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class UserFragment extends LBaseFragment<UserPresenter> implements UserContract.View, OnItemClickListener {

    @BindView(R.id.user_head_img)
    CircleImageView userHeadImg;
    @BindView(R.id.fragment_user_nickName_txt)
    TextView fragmentUserNickNameTxt;
    @BindView(R.id.fragment_vip)
    ImageView fragmentVip;
    @BindView(R.id.fragment_open_vip)
    TextView fragmentOpenVip;
    @BindView(R.id.fragment_user_signature)
    TextView fragmentUserSignature;
    @BindView(R.id.fragment_focus_num)
    TextView fragmentFocusNum;
    @BindView(R.id.fragment_fan_num)
    TextView fragmentFanNum;
    @BindView(R.id.fragment_thumb_num)
    TextView fragmentThumbNum;
    @BindView(R.id.fragment_harvest_thumb_num)
    TextView fragmentHarvestThumbNum;
    @BindView(R.id.fragment_focus)
    LinearLayout fragmentFocus;
    @BindView(R.id.fragment_fan)
    LinearLayout fragmentFan;
    @BindView(R.id.fragment_thumb)
    LinearLayout fragmentThumb;
    @BindView(R.id.fragment_harvest_thumb)
    LinearLayout fragmentHarvestThumb;
    @BindView(R.id.fragment_user_list)
    RecyclerView fragmentUserList;
    @BindView(R.id.fragment_user_black)
    ImageView userBlack;
    @BindView(R.id.user_fragment_top_bg)
    ImageView userFTopBg;
    private UserHandAdapter handAdapter;
    /**
     * Holds its own list of the last loaded books; as an ArrayList it can be put into the viewer
     * Intent as a Serializable extra.
     */
    private ArrayList<UserHandBean> handBeans = new ArrayList<>();
    /**
     * Pending Intents for the book editor and the book viewer, kept in fields because a locked
     * book opens one of them only later, from updateBookPwd.
     */
    private Intent handIntent;
    private Intent handAccountIntent;
    private int pos;
    /**
     * Tells a password flow which pending Intent to end in: "hand" means handIntent and any other
     * value handAccountIntent. It is passed to the presenter and comes back as the argument of
     * updateBookPwd.
     */
    private String mInType = "hand";

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    /**
     * Screen width and the header height derived from it in initData.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private RelativeLayout.LayoutParams paramsImage;
    private LinearLayout.LayoutParams paramsBlack;
    //缩放比例
    private float topBgRatio = 1.5355191f;

    @Override
    public void initData(Bundle savedInstanceState) {
        mWidth = DensityUtils.getScreenWidth(getContext());
        // Height comes from the ratio below and is truncated by the int cast: a 1080 px wide
        // screen gives 1080 / 1.5355191 ≈ 703.3, so 703 px.
        mHeight = (int) (mWidth / topBgRatio);
        paramsImage = new RelativeLayout.LayoutParams(mWidth, mHeight);
        userFTopBg.setLayoutParams(paramsImage);
        userFTopBg.setImageResource(R.drawable.user_fragment_top_bg);

        // The strip under the header spans the screen width and is 50 dp tall, converted to
        // pixels.
        paramsBlack = new LinearLayout.LayoutParams(mWidth, DensityUtils.dp2px(50));
        userBlack.setLayoutParams(paramsBlack);

        handAdapter = new UserHandAdapter();
        // The fragment itself receives gallery taps through onClick(View, int).
        handAdapter.setOnItemClickListener(this);
        handAdapter.setRecyclerView(fragmentUserList);
        //设置布局管理器
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attach(fragmentUserList, 0);
        //设置缩放动画
        layoutManager.setItemTransformer(new ScaleTransformer());
        fragmentUserList.setLayoutManager(layoutManager);
        fragmentUserList.setAdapter(handAdapter);

        // The book list comes back later in getUserBook.
        mPresenter.getUserHand();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
    }


    @OnClick({R.id.fragment_user_set_img, R.id.fragment_user_qq_img,
            R.id.fragment_user_nickName_txt, R.id.fragment_vip, R.id.fragment_user_signature,
            R.id.user_head_img, R.id.fragment_user_drafts_img, R.id.fragment_focus,
            R.id.fragment_fan, R.id.fragment_thumb, R.id.fragment_harvest_thumb, R.id.fragment_open_vip})
    public void onViewClicked(View view) {
        // Nickname, signature and avatar all open the account screen; the VIP badge and the
        // open-VIP text both open the VIP screen with the same title.
        switch (view.getId()) {
            case R.id.fragment_user_set_img:
                getSoundOne();
                SetActivity.startActivity(getActivity());
                break;
            case R.id.fragment_user_qq_img:
                getSoundOne();
                OtherUtils.toQQGroup(getContext(), SPConfInfo.getQQ());
                break;
            case R.id.fragment_user_nickName_txt:
            case R.id.fragment_user_signature:
                AccountActivity.startActivity(getActivity());
                break;
            case R.id.fragment_vip:
            case R.id.fragment_open_vip:
                VipActivity.startActivity(getActivity(), "开通会员");
                break;
            case R.id.user_head_img:
                AccountActivity.startActivity(getActivity());
                break;
            case R.id.fragment_user_drafts_img:
                getSoundOne();
                DraftsActivity.startActivity(mContext);
                break;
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
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onClick(View view, int position) {
        // pos keeps the tapped position, except that the add tile sets it to 0.
        pos = position;
        switch (view.getId()) {
            case R.id.user_hand_add_item_layout:
                pos = 0;
                HandActivity.startActivity(getActivity());
                break;
            case R.id.user_hand_item_layout:
                // Gallery items carry their UserHandBean in the view tag; a null tag opens
                // nothing.
                UserHandBean bean = (UserHandBean) view.getTag();
                // The viewer Intent gets the whole loaded list plus the tapped book.
                handAccountIntent = new Intent(getActivity(), UserHandActivity.class);
                handAccountIntent.putExtra("list", handBeans);
                handAccountIntent.putExtra("item", bean);
                if (bean != null) {
                    // mInType is set before interceptLockedHand so any password popup hands the
                    // matching tag to the presenter.
                    mInType = "handAccount";
                    if (!interceptLockedHand(bean)) {
                        startActivity(handAccountIntent);
                    }
                }
                break;
            case R.id.user_hand_item_setting:
                // Errors here, such as a tag that is not a UserHandBean, are printed and the tap
                // is ignored.
                try {
                    UserHandBean itemBean = (UserHandBean) view.getTag();
                    if (itemBean != null) {
                        handIntent = new Intent(getActivity(), HandActivity.class);
                        handIntent.putExtra("object", itemBean);
                        mInType = "hand";
                        if (!interceptLockedHand(itemBean)) {
                            startActivity(handIntent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 是否是有密码的手账
     *
     * @param bean
     */
    private boolean interceptLockedHand(UserHandBean bean) {
        // Returns true only for type 2, telling the caller not to open the book now. For such a
        // book, a popup that sets a new password appears when is_pass is 0 and
        // SPUserInfo.iSHBPwd() is false. Every other type 2 case asks for the existing password.
        boolean isPut = false;
        if (bean.getType() == 2) {
            isPut = true;
            if (bean.getIs_pass() == 0) {
                if (SPUserInfo.iSHBPwd()) {
                    inputHandPwd();
                } else {
                    new XPopup.Builder(getContext()).asCustom(new SetPwdPopup(mContext, new SetPwdPopup.OnInputListener() {
                        @Override
                        public void inputFinish(String pwd) {
                            // mInType is read when the password is submitted, not when the popup
                            // opens, so it holds the value from the latest tap.
                            mPresenter.updateBookPwd(bean.getBook(), pwd, mInType);
                        }
                    })).show();
                }
            } else {
                inputHandPwd();
            }
        }
        return isPut;
    }

    /**
     * 输入手账密码
     */
    private void inputHandPwd() {
        // The entered password goes to checkPwd with the current mInType. Forgetting it opens a
        // second popup that requests an SMS code for a phone number and then submits the old
        // password, the code and the new password.
        new XPopup.Builder(getContext()).asCustom(new InputPwdPopup(mContext, new InputPwdPopup.OnInputListener() {
            @Override
            public void inputFinish(String pwd) {
                mPresenter.checkPwd(pwd, mInType);
            }

            @Override
            public void forgetPwd() {
                new XPopup.Builder(getContext()).asCustom(new UPDatePwdPopup(mContext, new UPDatePwdPopup.UpdatePwdCallBack() {
                    @Override
                    public void getCode(String phone) {
                        mPresenter.getSMS(phone);
                    }

                    @Override
                    public void OnConfirm(String oldPwd, String code, String newPwd) {
                        mPresenter.forgetPwd(oldPwd, newPwd, code);
                    }
                })).show();
            }
        })).show();
    }

    /**
     * 设置个人信息
     */
    private void setUserInfo() {
        // Each block has its own try, so a failed avatar load, including OutOfMemoryError, still
        // lets the name, signature and VIP views update.
        try {
            GlideUtils.getInstance().glideLoad(getActivity(), GlideUtils.getImageUrl(SPUserInfo.getUserHead()), userHeadImg, R.drawable.avatar);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fragmentUserNickNameTxt.setText(SPUserInfo.getUserName());
            fragmentUserSignature.setText(SPUserInfo.getUserSignature());
            // VIP users see the selected badge and no open-VIP prompt; others see the prompt and a
            // hidden, unselected badge.
            if (SPUserInfo.isUserVip()) {
                fragmentVip.setVisibility(View.VISIBLE);
                fragmentVip.setSelected(true);
                fragmentOpenVip.setVisibility(View.GONE);
            } else {
                fragmentOpenVip.setVisibility(View.VISIBLE);
                fragmentVip.setVisibility(View.GONE);
                fragmentVip.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserBook(List<UserHandBean> list) {
        // handBeans is refilled for Intent extras, while the adapter gets the list as received.
        handBeans.clear();
        handBeans.addAll(list);
        handAdapter.setData2(list);
    }

    @Override
    public void updateBookPwd(String type) {
        // Records that a book password now exists, so a later book with is_pass 0 goes to the
        // enter-password popup. It then opens the Intent matching the returned tag: "hand" opens
        // the editor, and any other value opens the viewer.
        SPUserInfo.setHBPwd(true);
        if ("hand".equals(type)) {
            startActivity(handIntent);
        } else {
            startActivity(handAccountIntent);
        }
    }

    @Override
    public void forgetPWD() {
        // After a forgotten-password reset the user is asked for the password again.
        inputHandPwd();
    }

    @Subscriber(tag = "user_ui_refresh")
    public void refreshUi(boolean isShow) {
        // A false event is ignored; on true the adapter is set on the gallery again before the
        // book list is reloaded.
        if (isShow) {

            try {

                if (handAdapter != null) {
                    //重新设置适配器
                    fragmentUserList.setAdapter(handAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.mPresenter.getUserHand();

        }
    }
}
