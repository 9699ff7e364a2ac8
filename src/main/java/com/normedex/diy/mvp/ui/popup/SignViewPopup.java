/*
 * Lists sign-in entries in a centered popup, as a 3-column grid where items of adapter view type 1
 * fill a whole row. A tap on an entry whose sign_week is 0 goes straight to the listener. Other
 * entries need a login, and then a SignPopup opens for that entry with the same listener and
 * position. After a sign-in succeeds, the caller runs refreshData(position), which marks the entry
 * signed, redraws that cell and closes any stored child popup.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.SignInChartAdapter;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.mvp.ui.listener.OnSignInClickListener;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述: 签到弹窗
 */
public class SignViewPopup extends CenterPopupView implements OnItemClickListener {

    private RecyclerView signRecyclerView;
    private SignInChartAdapter signInAdapter;
    /**
     * Replaced by the constructor's list, which the adapter and the click handler share by index.
     */
    private List<SignInBean> datas = new ArrayList<>();
    private Context context;
    private OnSignInClickListener onSignInClickListener;
    private BasePopupView signInPopup;
    private BasePopupView retroactivePopup;

    public SignViewPopup(Context context, List<SignInBean> datas, OnSignInClickListener onSigninClickListener) {
        super(context);
        this.context = context;
        this.datas = datas;
        this.onSignInClickListener = onSigninClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews(){
        signRecyclerView = findViewById(R.id.sign_recyclerView);
        signInAdapter = new SignInChartAdapter(context, datas);
        signInAdapter.setOnItemClickListener(this);

        final GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        signRecyclerView.setLayoutManager(manager);
        // Span sizes are resolved per position: type 1 takes all 3 spans and every other type
        // takes 1. So ordinary entries sit three to a row, and a type-1 item gets a full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = signInAdapter.getItemViewType(position);
                if(type == 1){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        signRecyclerView.setAdapter(signInAdapter);
        // The adapter gets a reference to the RecyclerView that displays it, set after setAdapter.
        signInAdapter.setSignRecyclerView(signRecyclerView);
    }

    @Override
    public void onClick(View view, int position) {
        // position must be a valid index into datas; the null check only covers a null element.
        SignInBean bean = datas.get(position);
        if(bean != null){
            // Entries with sign_week 0 skip the login check and the detail popup, and go straight
            // to the listener.
            if(bean.getSign_week() == 0){
                if(onSignInClickListener != null){
                    onSignInClickListener.onClick(view, position, bean.getSign_week());

                }
            }else  {
                if (!SPUserInfo.isLogin()) {
                    EventBus.getDefault().post(true, "login_popup_visible");
                    return;
                }
                // The reference is kept so refreshData can close the popup; opening another one
                // overwrites it.
                signInPopup =  new XPopup.Builder(context).asCustom(new SignPopup(context,bean, onSignInClickListener,position));
                signInPopup.show();
            }
        }

    }

    /**
     * 刷新数据
     */
    public void refreshData(int position){
        // position must be a valid index. Setting is_sign to 1 and notifying just that item
        // redraws only one cell.
        datas.get(position).setIs_sign(1);
        signInAdapter.notifyItemChanged(position);
        // References are cleared after dismissing, so a repeated refresh does not dismiss the same
        // popup twice.
        if(signInPopup != null){
            signInPopup.dismiss();
            signInPopup = null;
        }
        if(retroactivePopup != null){
            retroactivePopup.dismiss();
            retroactivePopup = null;
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sign_view;
    }
}
