/*
 * Shows one mail in a centered popup: its HTML body in a web view, its rewards in a horizontal
 * list, and a receive button. All data comes through the constructor; onCreate binds the views,
 * sets several sizes and margins in code, then fills them. The mail's isDraw value picks the
 * button image. It also decides the tap: when isDraw is not 1, the tap fires the confirm callback
 * and dismisses; otherwise it only runs the sound call.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.MailDetailAdapter;
import com.normedex.diy.mvp.ui.entity.UserMailBean;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.ClipboardUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.ProgressWebView;

import java.util.List;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class MailDetailPopup extends CenterPopupView {

    /**
     * Reward entries shown in the horizontal list; they are handed to the adapter through setData2
     * in onCreate.
     */
    private List<UserMailDetailBean.RewardBean> rewards;
    OnConfirmListener confirmCallback;
    TextView contentText;
    ImageView topImage;
    LinearLayout contentLayout;
    String content;
    RecyclerView rewardList;
    MailDetailAdapter adapter;
    ProgressWebView webView;
    UserMailBean mail;
    ImageView receiveImage;
    /**
     * Only stores the arguments; nothing reaches the views until onCreate runs.
     */
    public MailDetailPopup(@NonNull Context context, OnConfirmListener confirmCallback, List<UserMailDetailBean.RewardBean> rewards, String content, UserMailBean mail) {
        super(context);
        this.confirmCallback=confirmCallback;
        this.rewards=rewards;
        this.content=content;
        this.mail=mail;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_mail_detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentText=findViewById(R.id.tv_content);
        rewardList=findViewById(R.id.rv_list);
        topImage=findViewById(R.id.image_top_women);
        contentLayout=findViewById(R.id.ll_content);
        receiveImage=findViewById(R.id.image_receive);
        webView=findViewById(R.id.webView);
        //底图
        ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
        // Height is 92 + 13 = 105 dp and width keeps a 478:324 ratio; for example, 315 px high at
        // 3x density gives 315 * 478 / 324 = 464 px wide after integer division.
        int h= DensityUtils.dp2px(getContext(),92+13);
        layoutParams.height=h;
        layoutParams.width=h*478/324;
        topImage.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParamsContent= (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        // Pushes the content block 90 dp down from its constraint anchor; the other margins are
        // zeroed.
        layoutParamsContent.setMargins(0,DensityUtils.dp2px(getContext(),90),0,0);
        contentLayout.setLayoutParams(layoutParamsContent);


        LinearLayout.LayoutParams layoutParamsWeb= (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The web view sits 42 dp below the top of its LinearLayout parent, and its other margins
        // are zeroed.
        layoutParamsWeb.setMargins(0,DensityUtils.dp2px(getContext(),42),0,0);
        webView.setLayoutParams(layoutParamsWeb);
        ClipboardUtils.prepareWebView(getContext());
        // The body is loaded as an HTML string with a null base URL, so relative links in it have
        // no origin to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        adapter=new MailDetailAdapter();
        // Horizontal and not reversed, so rewards run left to right in list order.
        LinearLayoutManager manager=new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false);
        adapter.setData2(rewards);
        rewardList.setLayoutManager(manager);
        rewardList.setAdapter(adapter);

        // isDraw == 1 shows the received image; any other value shows the receive image.
        receiveImage.setImageResource(mail.getIsDraw()==1? R.drawable.popup_mail_received:R.drawable.mail_receive);
        receiveImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(getContext()).getSoundOne();
                // On already-drawn mail the tap only runs the sound call and the popup stays open.
                if(mail.getIsDraw()!=1){
                    //确定
                    if(confirmCallback!=null){
                        // The callback is optional, but the popup is dismissed either way.
                        confirmCallback.onConfirm();
                    }
                    dismiss();
                }
            }
        });
    }

}
