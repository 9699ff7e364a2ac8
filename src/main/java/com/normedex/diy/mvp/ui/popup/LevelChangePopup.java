/*
 * Shows a bottom sheet with a four-column grid of LevelChangePopupBean entries and a preview of
 * the user's level that changes as entries are tapped. onCreate flags the entry whose font matches
 * the current upgrade, then previews the current icon and font. Each grid tap stores the tapped
 * bean and previews it with the current icon. Save passes that bean to OnLevelSelectListener only
 * if something was tapped, then dismisses; close dismisses without reporting anything.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.LevelChangePopupAdapter;
import com.normedex.diy.mvp.ui.entity.LevelChangePopupBean;
import com.normedex.diy.mvp.ui.entity.LevelUserUpgradeBean;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.widget.LevelLayout;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

/**更换等级框
 *
 */
public class LevelChangePopup extends BottomPopupView {

    private Context popupContext;
    private List<LevelChangePopupBean> levelList;
    private LevelUserUpgradeBean currentUpgrade;
    private RecyclerView levelRecyclerView;
    private LevelChangePopupAdapter adapter;
    private TextView saveText;
    private LevelLayout levelView;
    private OnLevelSelectListener selectListener;
    /**
     * Stays null until a grid item is tapped, and then holds the last tapped entry.
     */
    private LevelChangePopupBean selectedBean;
    private ImageView closeImage;

    public LevelChangePopup(@NonNull Context context,List<LevelChangePopupBean> list, LevelUserUpgradeBean upgradeBean, OnLevelSelectListener selectListener) {
        super(context);

        this.popupContext = context;
        this.levelList = list;
        this.currentUpgrade = upgradeBean;
        this.selectListener = selectListener;

    }

    @Override
    protected int getImplLayoutId()
    {
        return R.layout.popup_level_change;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        closeImage = findViewById(R.id.image_close);
        levelRecyclerView = findViewById(R.id.rv_level_change);
        saveText = findViewById(R.id.save);

        levelView=findViewById(R.id.level);

        //遍历判断选取当前项
        for(int i=0;i<levelList.size();i++){

            if(currentUpgrade.getFont().equals(levelList.get(i).getFont())){
                levelList.get(i).setSelect(true);
            }
        }
        levelView.setLevelImages(currentUpgrade.getIcon(),currentUpgrade.getFont());

        // Four columns per row; for example ten entries fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4 ,GridLayoutManager.VERTICAL, false);
        levelRecyclerView.setLayoutManager(layoutManager);

        adapter = new LevelChangePopupAdapter();
        adapter.setData2(levelList);
        levelRecyclerView.setAdapter(adapter);

        //列表点击
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                selectedBean = levelList.get(position);
                // The preview keeps the current icon and swaps in only the tapped font; select
                // flags in the list are not changed here.
                levelView.setLevelImages(currentUpgrade.getIcon(), levelList.get(position).getFont());

            }
        });


        //关闭
        closeImage.setOnClickListener((view)->{ onCloseClicked(view); });

        saveText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                new SoundPoolUtil(popupContext).getSoundOne();
                // selectListener is not null-checked, so it must be non-null whenever an item has
                // been tapped before save.
                if(selectedBean!=null){
                    selectListener.onSelected(selectedBean);
                }
                dismiss();
            }
        });

    }


    private void onCloseClicked(View view) {
        new SoundPoolUtil(popupContext).getSoundOne();

        dismiss();
    }

    //事件接口
    public interface OnLevelSelectListener {
        /**
         * Called at most once per sheet, from save, and only when a grid item was tapped.
         */
        void onSelected(LevelChangePopupBean bean);
    }

}
