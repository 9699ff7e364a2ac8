/*
 * Shows a bottom sheet that lists the LevelBottomPopupBean entries passed in and offers buttons
 * for the sign-in task screen, the VIP screen and closing. onCreate binds the views, fills a
 * vertical RecyclerView through LevelBottomPopupAdapter, and hides the VIP entry for users
 * UserPrefs reports as VIP. Only the close button dismisses the sheet; the other two open a screen
 * and leave it showing. The VIP launch casts the context to Activity, so the sheet must be built
 * with an Activity context.
 */
package com.normedex.diy.mvp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.SignTaskActivity;
import com.normedex.diy.mvp.ui.activity.VipActivity;
import com.normedex.diy.mvp.ui.adapter.LevelBottomPopupAdapter;
import com.normedex.diy.mvp.ui.entity.LevelBottomPopupBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SoundPoolUtil;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

public class LevelBottomPopup extends BottomPopupView {

    private Context popupContext;
    private List<LevelBottomPopupBean> levelList;
    private ImageView lookTrackImage;
    private ImageView closeImage;
    private TextView becomeVipText;
    private RecyclerView expRecyclerView;
    private LevelBottomPopupAdapter adapter;

    public LevelBottomPopup(@NonNull Context context,List<LevelBottomPopupBean> list) {
        super(context);

        this.popupContext = context;
        this.levelList = list;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_level_bottom;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        lookTrackImage = findViewById(R.id.image_look_tack);
        becomeVipText = findViewById(R.id.image_become_vip);
        closeImage = findViewById(R.id.image_close);
        expRecyclerView = findViewById(R.id.rv_level_get_exp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        expRecyclerView.setLayoutManager(layoutManager);

        adapter = new LevelBottomPopupAdapter();
        // The list is handed to the adapter before it is attached, so the first layout pass
        // already has the data.
        adapter.setData2(levelList);
        expRecyclerView.setAdapter(adapter);

        // VIP status is read once, when the sheet is created; if it changes while the sheet is
        // open, the button keeps its first visibility.
        becomeVipText.setVisibility(UserPrefs.getInstance().isVip()?GONE:VISIBLE);


        becomeVipText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Does not dismiss, so the sheet is still there when the user comes back from the
                // VIP screen.
                VipActivity.startActivity((Activity) popupContext,"开通会员");
            }
        });

        //签到任务
        lookTrackImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The plain context is used here with no Activity cast.
                SignTaskActivity.start(popupContext);
            }
        });

        //关闭
        closeImage.setOnClickListener((view)->{ onCloseClicked(view); });
    }

    /**
     * Plays sound one before closing, the same as the close buttons in the other popups of this
     * package.
     */
    private void onCloseClicked(View view) {
        new SoundPoolUtil(popupContext).getSoundOne();

        dismiss();
    }
}
