/*
 * Shows one page of an emoticon picker as a grid and reports taps to an outside listener. The page
 * index from the factory chooses the source: index 0 builds entries from the emoji parser's list,
 * and any other index parses a JSON sticker list from the arguments. initData reads the arguments,
 * sets up grid and adapter, fills the emoticons list and passes it on, then installs a click
 * bridge. The bridge reads the listener field at tap time, so setListener works before or after
 * initData.
 */
package com.normedex.diy.mvp.ui.IM;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerEmoticonFragmentComponent;
import com.normedex.diy.mvp.presenter.EmoticonListPresenter;
import com.normedex.diy.mvp.ui.IM.adapter.EmotionAdapter;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.EmojiParser;
import com.normedex.diy.widget.recycler.ReDecorationUtils;
import com.normedex.diy.mvp.contract.EmoticonContract;
import com.normedex.diy.mvp.ui.listener.EmoticonItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * Description: 表情列表
 * <p>
 */
public class EmoticonListFragment extends LBaseFragment<EmoticonListPresenter> implements EmoticonContract.View {
    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;

    private List<EmoticonBean> emoticons = new ArrayList<>();
    private List<String> emojiNames = new ArrayList<>();
    private EmotionAdapter adapter;
    private String stickersJson = "";
    private int checkPosition = 0;
    private EmoticonItemListener listener;


    /**
     * This stores an empty sticker string. A page built this way with a nonzero index ends up with
     * an empty grid, because Gson yields null for empty input.
     */
    public static EmoticonListFragment newInstance(int checkPosition) {
        EmoticonListFragment fragment = new EmoticonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("checkPosition", checkPosition);
        bundle.putString("StickersBean", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * stickersBean is parsed as a JSON array of EmoticonBean only when checkPosition is not 0.
     */
    public static EmoticonListFragment newInstanceWithStickers(int checkPosition, String stickersBean) {
        EmoticonListFragment fragment = new EmoticonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("checkPosition", checkPosition);
        bundle.putString("StickersBean", stickersBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(EmoticonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // If arguments are missing, the exception is swallowed and the defaults (page 0 and an
            // empty string) stay in place, so the emoji grid is shown.
            checkPosition = getArguments().getInt("checkPosition");
            stickersJson = getArguments().getString("StickersBean");
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new EmotionAdapter();

        try {
            if (checkPosition == 0) {
                rvListView.setLayoutManager(new GridLayoutManager(mContext, 8, GridLayoutManager.VERTICAL, false));
                ReDecorationUtils.addGridSpacing(rvListView, DensityUtils.dp2px(mContext, 12), 8);
                rvListView.setAdapter(adapter);
                adapter.setMode(0);

                emoticons.clear();
                // This branch clears emoticons and replaces the name list with the parser's list,
                // so entries are rebuilt from scratch each time.
                emojiNames = EmojiParser.getInstance(mContext).getEmojiList();
                for (String string : emojiNames) {
                    // Each entry is split on commas. The first part, trimmed and prefixed with
                    // emoji/def/, becomes the first constructor argument, and the second part
                    // becomes the second. An entry without a comma makes s[1] throw; the outer
                    // catch absorbs it, so setData2 is skipped for the whole page.
                    String[] s = string.split(",");
                    emoticons.add(new EmoticonBean("emoji/def/" + s[0].trim(), s[1].trim()));
                }

            } else {
                rvListView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
                ReDecorationUtils.addGridSpacing(rvListView, DensityUtils.dp2px(mContext, 10), 5);
                rvListView.setAdapter(adapter);
                adapter.setMode(checkPosition);

                emoticons.clear();

                // A null or empty parse result leaves the list empty rather than failing.
                List<EmoticonBean> emoticonBeans = new Gson().fromJson(stickersJson, new TypeToken<List<EmoticonBean>>() {
                }.getType());
                if (null != emoticonBeans && emoticonBeans.size() > 0) {
                    emoticons.addAll(emoticonBeans);
                }
            }


            // This runs for both branches. Because it is inside the try, any earlier exception
            // leaves the adapter without data.
            adapter.setData2(emoticons);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is installed outside the try, so taps are wired even if loading failed.
        adapter.setListener(new EmoticonItemListener<EmoticonBean>() {
            @Override
            public void onItemClick(EmoticonBean data, int dataPosition) {
                // This forwards the page index, not the tapped item's position, so the receiver
                // learns which page the tap came from. With no listener set, the tap is dropped.
                if (null != listener)
                    listener.onItemClick(data, checkPosition);
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // This builds the component with this fragment as the view and injects it, which fills the
        // fragment's injected fields.
        DaggerEmoticonFragmentComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoticon_list, container, false);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected before it is shown in a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(@Nullable Object result) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

}
