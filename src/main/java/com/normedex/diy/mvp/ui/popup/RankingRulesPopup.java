/*
 * Centered popup, as wide as the screen, that shows the ranking rules for one of five rank types.
 * Each rankType from 0 to 4 reads an HTML rules string cached under its own key in the rank_rules
 * preferences. A non-empty string is rendered in contentView with the extra text blocks hidden. An
 * empty string falls back to built-in string resources with parts highlighted in red. Any other
 * rankType leaves the layout as inflated.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;

public class RankingRulesPopup extends CenterPopupView {
    /**
     * Chooses the preference key: 0 uses rank_rules_home, 1 rank_rules_journal, 2
     * rank_rules_inter, 3 rank_rules_level and 4 rank_rules_study; setDefaultRules also branches
     * on 2 and 3.
     */
    private int rankType;
    private RelativeLayout weekLayout;
    private TextView contentView0, content1View, content2View, content3View, contentView, rulesTitleView;
    private LinearLayout contentLayout;

    public RankingRulesPopup(@NonNull Context context, int rankType) {
        super(context);
        this.rankType = rankType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_ranking_rules_view;
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup grow to the full screen width instead of the library's default cap.
        return DensityUtils.getScreenWidth(getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentView0 = findViewById(R.id.tv_ranking_rules_content0);
        weekLayout = findViewById(R.id.tv_ranking_rules_week_rl);
        content1View = findViewById(R.id.tv_ranking_rules_content1);
        content2View = findViewById(R.id.tv_ranking_rules_content2);
        content3View = findViewById(R.id.tv_ranking_rules_content3);
        contentView = findViewById(R.id.tv_ranking_rules_content);
        rulesTitleView = findViewById(R.id.tv_ranking_rules);
        // There is no default branch, so rankType values outside 0 to 4 fill no text.
        switch (rankType) {
            case 0: {
                setRankRules(SPUtils.getInstance("rank_rules").getString("rank_rules_home"));
            }
            break;
            case 1: {
                setRankRules(SPUtils.getInstance("rank_rules").getString("rank_rules_journal"));
            }
            break;
            case 2: {
                setRankRules(SPUtils.getInstance("rank_rules").getString("rank_rules_inter"));
            }
            break;
            case 3: {
                setRankRules(SPUtils.getInstance("rank_rules").getString("rank_rules_level"));
            }
            break;
            case 4: {
                setRankRules(SPUtils.getInstance("rank_rules").getString("rank_rules_study"));
            }
            break;
        }
    }

    private void setRankRules(String rulesHtml) {
        // An empty or missing cached string selects the built-in rules.
        if (StringUtils.isEmpty(rulesHtml)) {
            setDefaultRules();
        } else {
            setRules(rulesHtml);
        }
    }

    private void setRules(String htmlContent) {
        try {
            // Only contentView stays visible for HTML rules; contentView0 and weekLayout are
            // hidden, while the content1 to content3 views keep their inflated state.
            contentView0.setVisibility(View.GONE);
            weekLayout.setVisibility(View.GONE);
            contentView.setText(Html.fromHtml(htmlContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDefaultRules() {
        try {
            contentView0.setVisibility(View.VISIBLE);
            // weekLayout shows for every type except 2.
            weekLayout.setVisibility(rankType == 2 ? View.GONE : View.VISIBLE);
            if (2 == rankType) {
                contentView0.setText(R.string.ranking_rules_content_home_inter_0);
                contentView.setText(R.string.ranking_rules_content_home_inter);
            } else if (rankType == 3) {
                // Type 3 hides content2View completely and makes the title INVISIBLE, so the title
                // still keeps its space.
                content2View.setVisibility(View.GONE);
                rulesTitleView.setVisibility(View.INVISIBLE);
                contentView.setText(R.string.ranking_level_content);
                highlightText(contentView0, R.string.ranking_level_content1, 7, 13);//高亮
                highlightText(content1View, R.string.ranking_level_content2, 4, 10);//高亮
                highlightText(content3View, R.string.ranking_level_content3, 4, 9);//高亮

            } else {
                // The plain text set here is replaced two lines later by the highlighted version
                // of the same resource.
                contentView0.setText(R.string.ranking_rules_content0);
                contentView.setText(R.string.ranking_rules_content);
                highlightText(contentView0, R.string.ranking_rules_content0, 7, 13);//高亮
                highlightText(content1View, R.string.ranking_rules_content1, 3, 10);//高亮
                highlightText(content2View, R.string.ranking_rules_content2, 3, 10);//高亮
                highlightText(content3View, R.string.ranking_rules_content3, 3, 10);//高亮
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the text of textView with resource id, coloring the characters from start up to but
     * not including end; for example, start 7 and end 13 color the six characters at indices 7 to
     * 12.
     */
    private void highlightText(TextView textView, int id, int start, int end) {
        try {
            String text = getContext().getString(id);
            SpannableString string = new SpannableString(text);
            string.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The UnderlineSpan is used only to recolor the text: underlining is turned
                    // off, so the range shows as plain red text.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // If end is past the text length, setSpan throws, the catch swallows it, and textView
            // keeps whatever it showed before.
            textView.setText(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
