/*
 * Shows a bottom popup where the user picks a study length and a rest length on two wheel pickers,
 * picks a label and chooses mild or deep mode, then hands those choices to the FormCallback as a
 * parameter map. onCreate registers the popup with EventBus, builds the views, and only then
 * builds the label list, because that list uses the labels read from studyData. The pickers and
 * the mode are restored from values that SPUtils saved on the last successful start. Adding and
 * deleting labels first calls ApiService and updates StudyDataManager and the adapter only from
 * the callback. Deep mode shows the white-list group and checks the usage-stats app op.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.normedex.diy.R;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.ui.study.WhiteListActivity;
import com.normedex.diy.mvp.ui.study.adapter.LabelAdapter;
import com.normedex.diy.mvp.ui.study.entity.TagBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.utils.StudyConfigHelper;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.widget.StringScrollPicker;
import com.normedex.diy.mvp.ui.study.widget.PickerView;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

import com.normedex.diy.mvp.ui.listener.FormCallback;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 专注开始对话框
 * <p>
 * 用户在此界面设置本次专注的学习时长、休息时长、选择学习标签，并选择专注模式（轻度模式 / 深度模式）。
 * 支持模式说明提示、白名单数量展示，并在选择深度模式时校验使用情况访问权限。
 */
public class ConcentrationStartPopup extends BottomPopupView implements View.OnClickListener {
    /** 开始 / 取消按钮 */
    private TextView tvStart, tvCancel;
    /** 学习时长滚轮选择器 */
    private StringScrollPicker pickerLearn;
    /** 休息时长滚轮选择器 */
    private StringScrollPicker pickerRest;
    /** 学习标签横向列表 */
    private RecyclerView labelRecycler;
    /** 专注模式选择：轻度模式 / 深度模式 */
    private TextView tvMild, tvDepth;
    /** 标签的适配器*/
    LabelAdapter labelAdapter;
    /** 编辑按钮和白名单数量展示 */
    private TextView tvEdit, tvAppNum;
    /** 标签列表 */
    private List<TagBean> tags = new ArrayList<>();
    /** 白名单组，深度模式时显示 */
    private Group whiteListGroup;
    /** 1 = 轻度模式，2 = 深度模式 */
    private int studyMode = 0;
    /** 学习配置数据 */
    BeForStudyDataResponse studyData = null;
    /** 添加标签弹窗 */
    BasePopupView inputPopup;
    /** 轻度模式的说明文案 */
    private String mildNoticeText = "";
    /** 深度模式的说明文案 */
    private String depthNoticeText = "";
    /** 白名单说明文案 */
    private String whiteListNoticeText = "";
    /**
     * Both pickers call onPickerSelected on this helper on every selection change.
     */
    StudyConfigHelper configHelper;
    /**
     * Stays null when only the one-argument constructor is used, so onClick checks it before
     * submitting.
     */
    private FormCallback resultCallback;

    /**
     * 构造方法
     * @param context 上下文
     * @param beForStudy 学习配置数据（时长选项、标签等）
     * @param resultCallback 开始专注时的结果回调
     */
    public ConcentrationStartPopup(Context context, BeForStudyDataResponse beForStudy, FormCallback resultCallback) {
        // this(context) runs first, so configHelper exists before studyData is set; studyData has
        // to be in place before onCreate, because the picker and label setup read it.
        this(context);
        this.studyData = beForStudy;
        this.resultCallback = resultCallback;
    }

    /**
     * Used alone, studyData stays null, so the pickers fall back to built-in lists and no labels
     * or notice texts are loaded.
     */
    public ConcentrationStartPopup(@NonNull Context context) {
        super(context);
        configHelper = new StudyConfigHelper(context);
    }

    /**
     * 为文本添加下划线样式
     * @param source 原始文本
     * @param textView 目标 TextView
     */
    private void setUnderlineText(String source, TextView textView) {
        // The span runs from 0 to the full length; an empty source gives a zero-length span and
        // nothing shows underlined.
        SpannableString spannableString = new SpannableString(source);
        // 创建下划线样式对象
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // 将样式应用到指定区域（这里为全部文本）
        spannableString.setSpan(underlineSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置到 TextView
        textView.setText(spannableString);
    }

    @Override
    protected int getImplLayoutId() {
        // Every id looked up in initViews and in onClick must exist in this layout, or calls on
        // the returned view fail when the popup is built.
        return R.layout.popup_study_concentration_start_layout;
    }

    /**
     * 初始化所有视图控件
     */
    private void initViews() {
        // 开始 / 取消按钮
        tvStart = findViewById(R.id.tv_start);
        tvCancel = findViewById(R.id.tv_cancel);
        // Every click listener registered with this ends up in onClick, which branches on the view
        // id.
        tvStart.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // 学习时长选择器
        pickerLearn = findViewById(R.id.picker_learn);
        pickerRest = findViewById(R.id.picker_rest);
        labelRecycler = findViewById(R.id.recyclerView_lable);
        // 专注模式选项
        tvMild = findViewById(R.id.tv_mild);
        tvDepth = findViewById(R.id.tv_depth);
        // 提示图标点击
        findViewById(R.id.tv_mild_mask).setOnClickListener(this);
        findViewById(R.id.tv_depth_mask).setOnClickListener(this);
        findViewById(R.id.iv_mild_mask_notice).setOnClickListener(this);
        findViewById(R.id.iv_depth_mask_notice).setOnClickListener(this);
        findViewById(R.id.iv_whiteList_notice).setOnClickListener(this);
        // 编辑标签
        tvEdit = findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(this);
        // The underline is applied again each time tvEdit's text changes, because setText with a
        // plain String drops the span.
        setUnderlineText(tvEdit.getText().toString(), tvEdit);
        // 白名单数量
        tvAppNum = findViewById(R.id.tv_app_num);
        // 点击空白处关闭弹窗
        findViewById(R.id.rl_start_layout).setOnClickListener(this);
        // 防止内容区域穿透点击
        findViewById(R.id.ll_start_content_layout).setOnClickListener(this);
        // 初始化滚轮数据源
        setupLearnPicker();
        // Both pickers read studyData and the saved SP value, so they are set up here, before the
        // label data and the mode are restored.
        setupRestPicker();
        // 展示传入的标签列表、提示文案、白名单数量等初始数据
        if (studyData != null) {
            try {
                // Adding the value to an empty string passes a String, so a numeric count is never
                // taken as a string resource id.
                tvAppNum.setText("" + studyData.getAppWhiteCount());
                // This replaces the empty default list; setupLabelList runs after initViews and
                // builds the adapter from whatever tags holds at that point.
                tags = studyData.getLabelList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A separate try means a failure while reading the count or the labels still lets the
            // notice texts load.
            try {
                if (studyData.getConf() != null) {
                    mildNoticeText = studyData.getConf().getLightDesc();
                    depthNoticeText = studyData.getConf().getDeepDesc();
                    whiteListNoticeText = studyData.getConf().getDesc();
                }
                // Each notice icon is hidden when its text is empty, so a tap can never open an
                // empty dialog; when getConf() is null all three texts stay "" and all three icons
                // hide.
                findViewById(R.id.iv_mild_mask_notice).setVisibility(StringUtils.isEmpty(mildNoticeText) ? View.GONE : View.VISIBLE);
                findViewById(R.id.iv_depth_mask_notice).setVisibility(StringUtils.isEmpty(depthNoticeText) ? View.GONE : View.VISIBLE);
                findViewById(R.id.iv_whiteList_notice).setVisibility(StringUtils.isEmpty(whiteListNoticeText) ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvMild.setOnClickListener(this);
        tvDepth.setOnClickListener(this);
        whiteListGroup = findViewById(R.id.whiteList_group);
        // Tapping the count opens the permission popup when usage access is missing, and the
        // white-list screen otherwise.
        tvAppNum.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!hasUsageAccess()) {
                    // 调起使用权限页面
                    new XPopup.Builder(getContext())
                            .asCustom(new PermissionUsageStatPopup(getContext())).show();
                } else {
                    WhiteListActivity.start(getContext());
                }

            }
        });

        //恢复上次专注配置模式
        try {
            // 1 restores mild; 2 restores deep and shows the white-list group; any other stored
            // value falls back to mild. If this throws, studyMode stays 0 and the start button
            // asks the user to choose a mode.
            int mode = SPUtils.getInstance().getInt("modeType");
            if (mode == 1) {
                tvMild.setSelected(true);
            } else if (mode == 2) {
                tvDepth.setSelected(true);
                whiteListGroup.setVisibility(View.VISIBLE);
            } else {
                tvMild.setSelected(true);
                mode = 1;
            }
            // Keeps studyMode in step with whichever mode view is now selected.
            studyMode = mode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        pickerLearn.setOnSelectedListener(new PickerView.OnSelectedListener() {
            @Override
            public void onSelected(PickerView pickerView, int position) {
                configHelper.onPickerSelected();
            }
        });
        pickerRest.setOnSelectedListener(new PickerView.OnSelectedListener() {
            @Override
            public void onSelected(PickerView pickerView, int position) {
                configHelper.onPickerSelected();
            }
        });
    }

    /**
     * The count arrives only while the popup is registered, which is from onCreate until
     * onDestroy.
     */
    @Subscriber(tag = "refresh_whiteApp_list")
    public void refresh(int appNum) {
        tvAppNum.setText("" + appNum);
    }

    /**
     * 开始专注时将用户配置持久化到 SP，方便下次进入时恢复上次选择
     */
    private void saveSettings(String taskName) {
        // Stored as the picker's item text; the setup methods compare this text against the item
        // list the next time the popup opens.
        SPUtils.getInstance().putString("startStudyTime", pickerLearn.getSelectedItem().toString());
        SPUtils.getInstance().putString("rest_time", pickerRest.getSelectedItem().toString());
        SPUtils.getInstance().putInt("modeType", studyMode);
        SPUtils.getInstance().putString("ticketName", taskName);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration happens before the views exist, so an event delivered before initViews
        // finishes would touch a null tvAppNum.
        EventBus.getDefault().register(this);
        initViews();
        // Needs labelRecycler from initViews and the tags that initViews loaded from studyData.
        setupLabelList();
    }

    /**
     * 初始化学习时长滚轮，并恢复上次选择值
     */
    private void setupLearnPicker() {
        // Items come from studyData's list, or else from the default 10, 15, …, 120, which is i
        // from 2 to 24 times 5 and gives 23 items.
        List<String> times = new ArrayList<>();
        if (null != studyData) {
            for (Integer seconds : studyData.getStudyList()) {
                times.add("" + seconds);
            }
        } else {
            for (int i = 2; i < 25; i++) {
                times.add("" + i * 5);
            }
        }

        try {
            // The saved text is compared, case-insensitively, with each trimmed item. A match
            // selects that item; if the last item still does not match, the picker uses
            // times.size()/2-1. With the default list that is position 10, the value "60".
            String localTime = SPUtils.getInstance().getString("startStudyTime");
            // If getString returns null, length() throws and the catch block sets the data and
            // picks the middle position instead.
            if (localTime.length() > 0) {
                pickerLearn.setData(times);
                for (int i = 0; i < times.size(); i++) {
                    if (localTime.equalsIgnoreCase(times.get(i).trim())) {
                        pickerLearn.setSelectedPosition(i);
                        break;
                    } else {
                        if (i == times.size() - 1) {
                            pickerLearn.setSelectedPosition(times.size() / 2 - 1);
                        }
                    }
                }
            } else {
                pickerLearn.setData(times);
                // With nothing saved, the same middle-position default is used as when no saved
                // value matches.
                pickerLearn.setSelectedPosition(times.size() / 2 - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pickerLearn.setData(times);
            if (times.size() > 0) {
                // The catch path clamps the position to at least 0 and selects nothing for an
                // empty list.
                pickerLearn.setSelectedPosition(Math.max((times.size() / 2 - 1), 0));
            }
        }
    }

    /**
     * 初始化标签列表
     * 1. 横向 LinearLayoutManager
     * 2. 支持添加 / 删除
     */
    private void setupLabelList() {
        // Labels scroll horizontally in one row.
        labelRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        labelAdapter = new LabelAdapter(tags);
        labelRecycler.setAdapter(labelAdapter);
        // 标签操作监听
        labelAdapter.setListener(new LabelAdapter.LabelListener() {
            @Override
            public void onTagRemoved(TagBean tag) {
                // The tag is removed locally only after the delete request returns a non-null
                // result; on a null result or an exception the list stays as it is.
                try {
                    ApiService service = new ApiService();
                    service.deleteTag(tag.getId(), new ResultCallback<Object>() {
                        @Override
                        public void onResult(Object result) {
                            if (result != null) {
                                //移除标签并保存
                                removeLabel(tag);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdd() {
                // The cap of 30 is checked before the input popup opens, so no request is made
                // once the limit is reached.
                if (tags.size() >= 30) {
                    ToastUtils.show("标签数量已达上限");
                    return;
                }
                try {
                    inputPopup = new InputPopup(getContext(), new InputPopup.InputCallback() {
                        @Override
                        public void onConfirm(String name) {
                            // Duplicates are found by comparing names case-insensitively against
                            // the labels currently in tags, before any request is sent.
                            boolean valid = true;
                            for (TagBean bean : tags) {
                                if (bean.getName().equalsIgnoreCase(name)) {
                                    valid = false;
                                    break;
                                }
                            }
                            if (!valid) {
                                showToast("该标签已存在");
                                return;
                            }
                            ApiService service = new ApiService();
                            service.addTag(name, new ResultCallback<TagBean>() {
                                @Override
                                public void onResult(TagBean bean) {
                                    if (bean != null) {
                                        // Only the id is taken from the server response; the name
                                        // is the entered text and the uid is the current user.
                                        TagBean tagBean = new TagBean();
                                        tagBean.setName(name);
                                        tagBean.setUid(UserPrefs.getUserId());
                                        tagBean.setId(bean.getId());
                                        //添加标签并保存
                                        addLabel(tagBean);
                                    }
                                }
                            });
                        }
                    }, getContext().getResources().getString(R.string.add_label), getContext().getResources().getString(R.string.hint_label));

                    new XPopup.Builder(getContext())
                            .asCustom(inputPopup)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 添加标签并保存
     *
     */
    public void addLabel(TagBean tagBean) {
        // A null tag is ignored. Otherwise the tag is saved, the list is refreshed, edit mode is
        // left, tvEdit is reset to the edit text and the input popup is closed.
        if (tagBean != null) {
            try {
                StudyDataManager.getInstance().updateTag(tagBean); // 保存数据
                labelAdapter.notifyDataSetChanged(); // 刷新列表
                labelAdapter.setEditMode(false);
                // The edit/complete toggle in onClick decides by comparing this text, so it has to
                // be reset whenever edit mode is switched off here.
                tvEdit.setText(getContext().getResources().getString(R.string.edit));
                setUnderlineText(tvEdit.getText().toString(), tvEdit);
                if (inputPopup != null) {
                    // 关闭输入弹窗
                    inputPopup.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 移除标签并保存
     *
     */
    public void removeLabel(TagBean tagBean) {
        if (tagBean != null) {
            try {
                StudyDataManager.getInstance().updateTag(tagBean); // 保存数据
                // Taking the tag out of the adapter's selection keeps a deleted label from being
                // sent as the study label on start.
                labelAdapter.getSelectedTags().remove(tagBean);
                labelAdapter.notifyDataSetChanged(); // 刷新列表
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 初始化休息时长滚轮
     */
    private void setupRestPicker() {
        // Items come from studyData's list, or else from the default 1 to 15. With no saved match,
        // position 4 is used, which is "5" in the default list; the catch path instead uses
        // size/2-1, which is 6, or "7".
        List<String> times = new ArrayList<>();
        if (null != studyData) {
            for (Integer seconds : studyData.getRestList()) {
                times.add("" + seconds);
            }
        } else {
            for (int i = 1; i < 16; i++) {
                times.add("" + i);
            }
        }
        try {
            String localTime = SPUtils.getInstance().getString("rest_time");
            if (localTime.length() > 0) {
                pickerRest.setData(times);
                for (int i = 0; i < times.size(); i++) {
                    if (localTime.equalsIgnoreCase(times.get(i).trim())) {
                        pickerRest.setSelectedPosition(i);
                        break;
                    } else {
                        if (i == times.size() - 1) {
                            pickerRest.setSelectedPosition(4);
                        }
                    }
                }
            } else {
                pickerRest.setData(times);
                pickerRest.setSelectedPosition(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pickerRest.setData(times);
            if (times.size() > 0) {
                pickerRest.setSelectedPosition(Math.max(times.size() / 2 - 1, 0));
            }
        }
    }

    /**
     * 弹出模式说明对话框
     * @param content 说明内容
     */
    private void showNoticeDialog(String content) {
        // 调起notice得信息提示页面
        new XPopup.Builder(getContext())
                .asCustom(new CommonConfirmPopup(getContext(), content, "确定", null))
                .show();
    }


    private void showToast(String msg) {
        try {
            // A failure while showing a toast is only logged, so a click handler never fails
            // because of it.
            ToastUtils.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Start needs a mode of at least 1 and at least one selected label. Study and rest minutes
        // are parsed from the picker text, study_type is 1 or 2, and only the first selected tag's
        // name is sent. The popup does not dismiss itself here.
        if (id == R.id.tv_start) {
            //开始专注
            if (studyMode < 1) {
                showToast("请选择学习模式");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("study_min", Integer.valueOf(pickerLearn.getSelectedItem().toString()));
            params.put("rest_min", Integer.valueOf(pickerRest.getSelectedItem().toString()));
            params.put("study_type", studyMode);
            List<TagBean> selectedList = labelAdapter.getSelectedTags();
            if (selectedList != null && selectedList.size() >0) {
                params.put("label", selectedList.get(0).getName());
                // Settings are saved only when a label is chosen, so a blocked start keeps the
                // previous saved values.
                saveSettings(selectedList.get(0).getName());
                if (resultCallback != null) {
                    resultCallback.onSubmit(params);
                }
            } else {
                showToast("请选择学习标签");
            }


        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_mild || id == R.id.tv_mild_mask) {
            // Choosing mild clears deep and hides the white-list group, so exactly one mode view
            // stays selected.
            if (tvDepth.isSelected()) {
                tvDepth.setSelected(false);
            }

            tvMild.setSelected(true);
            studyMode = 1;

            whiteListGroup.setVisibility(View.GONE);

        } else if (id == R.id.tv_depth || id == R.id.tv_depth_mask) {
            // Deep mode is set even when usage access is missing; the permission popup appears
            // each time deep is chosen without access.
            whiteListGroup.setVisibility(View.VISIBLE);

            if (tvMild.isSelected()) {
                tvMild.setSelected(false);
            }
            tvDepth.setSelected(true);

            studyMode = 2;

            if (!hasUsageAccess()) {
                // 调起使用权限页面
                new XPopup.Builder(getContext())
                        .asCustom(new PermissionUsageStatPopup(getContext()))
                        .show();
            }

        } else if (id == R.id.iv_mild_mask_notice) {
            showNoticeDialog(mildNoticeText);
        } else if (id == R.id.iv_depth_mask_notice) {
            showNoticeDialog(depthNoticeText);
        } else if (id == R.id.iv_whiteList_notice) {
            showNoticeDialog(whiteListNoticeText);
        } else if (id == R.id.rl_start_layout) {
            // Only the outer layout dismisses. ll_start_content_layout also routes clicks here but
            // has no branch, so taps inside the content are consumed and do nothing.
            dismiss();
        } else if (id == R.id.tv_edit) {
            // 根据按钮文字切换标签编辑状态
            if (tvEdit.getText().toString().equals(getContext().getResources().getString(R.string.edit))) {
                labelAdapter.setEditMode(true);
                tvEdit.setText(getContext().getResources().getString(R.string.complete));
            } else {
                labelAdapter.setEditMode(false);
                tvEdit.setText(getContext().getResources().getString(R.string.edit));
            }
            setUnderlineText(tvEdit.getText().toString(), tvEdit);
        }
    }

    private boolean hasUsageAccess() {
        boolean hasPermission = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            // The usage-stats op is checked for this app's own uid and package. Only MODE_ALLOWED
            // counts as access; any other mode, or an exception, gives false.
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getContext().getPackageName());
            hasPermission = mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;
    }

    @Override
    protected int getMaxHeight() {
        // Landscape allows the full height value from XPopupUtils.getAppHeight; portrait caps it at 85%.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) XPopupUtils.getAppHeight(getContext());
        } else {
            return (int) (XPopupUtils.getAppHeight(getContext()) * .85f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed popup gets no more white-list
        // count events.
        EventBus.getDefault().unregister(this);
    }
}
