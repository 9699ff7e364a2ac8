/*
 * A centre popup that lists rule strings in a vertical RecyclerView through
 * InviteFriendsRuleAdapter, with an optional title override. The two-argument constructor leaves
 * the title empty, so the layout's own title text stays. The three-argument constructor chains to
 * it and then sets the title.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adapter.InviteFriendsRuleAdapter;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

/**
 * @Description 邀请好友-活动规则弹窗
 */
public class InviteRulePopup extends CenterPopupView {
    /**
     * The initial empty list is replaced by the constructor argument, which may be null.
     */
    private List<String> rules = new ArrayList<>();
    private InviteFriendsRuleAdapter ruleAdapter;
    private RecyclerView ruleList;
    /**
     * An empty value means the title view keeps the layout's text.
     */
    private String title = "";

    public InviteRulePopup(@NonNull Context context, List<String> rules) {
        super(context);
        this.rules = rules;
    }

    public InviteRulePopup(@NonNull Context context, String title, List<String> rules) {
        this(context, rules);
        // Set after this(...), because the chained constructor call must come first.
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_invite_friends_rule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ruleList = findViewById(R.id.popup_invite_rule_list);
        TextView popTitle = findViewById(R.id.popup_invite_rule_title);
        if (!StringUtils.isEmpty(title)) {
            popTitle.setText(title);
        }
        ruleAdapter = new InviteFriendsRuleAdapter();
        ruleList.setLayoutManager(new LinearLayoutManager(getContext()));
        ruleList.setAdapter(ruleAdapter);
        // With null rules, the adapter is attached but never given data, so the list shows
        // nothing.
        if (null != rules) {
            ruleAdapter.setData2(rules);
        }

        // Close only plays a sound and dismisses.
        findViewById(R.id.img_popup_close).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                new SoundPoolUtil(getContext()).getSoundOne();
                dismiss();
            }
        });
    }
}
