package com.normedex.diy.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserBean;

/**
 * The official mark next to a user's name. With an icon address (official users) the icon is
 * shown; with only the flags (is official, audit official, recommend official, 1 = yes) a plain
 * badge shows when any is set. Otherwise the view is hidden.
 */
public class OfficialBadgeHelper {

    /**
     * officialType 0: not official.
     */
    public void showOfficialIcon(Context context, ImageView view, int officialType, String icon, String name) {
        showIcon(context, view, officialType != 0, icon);
        view.setContentDescription(name);
    }

    public void showBadge(Context context, ImageView view, int officialType, String title, String icon) {
        showIcon(context, view, officialType != 0, icon);
        view.setContentDescription(title);
    }

    /**
     * badgeType 0: no badge; badgeStatus 1: the badge is worn.
     */
    public void bindBadge(Context context, ImageView view, int badgeType, int badgeStatus, String badgeIcon) {
        showIcon(context, view, badgeType != 0 && badgeStatus == 1, badgeIcon);
    }

    public void bind(Context context, ImageView view, int isOfficial, int auditOfficial, int recommendOfficial) {
        boolean official = isOfficial == 1 || auditOfficial == 1 || recommendOfficial == 1;
        view.setVisibility(official ? View.VISIBLE : View.GONE);
        if (official) {
            view.setImageResource(R.drawable.ic_official_badge);
        }
    }

    public void showOfficialBadge(Context context, ImageView view, int isOfficial, int auditOfficial, int recommendOfficial) {
        bind(context, view, isOfficial, auditOfficial, recommendOfficial);
    }

    /**
     * With the official marks as beans: the badge shows when the user is official or has either
     * mark, with the mark's icon when it has one.
     */
    public void showOfficialBadge(Context context, ImageView view, int isOfficial, UserBean.auditOfficialBean auditOfficial, UserBean.auditOfficialBean recommendOfficial) {
        UserBean.auditOfficialBean mark = auditOfficial != null ? auditOfficial : recommendOfficial;
        showIcon(context, view, isOfficial == 1 || mark != null, mark == null ? null : mark.getIcon());
    }

    public void bind(Context context, ImageView view, int isOfficial, UserBean.auditOfficialBean auditOfficial, UserBean.auditOfficialBean recommendOfficial) {
        showOfficialBadge(context, view, isOfficial, auditOfficial, recommendOfficial);
    }

    private void showIcon(Context context, ImageView view, boolean show, String icon) {
        if (view == null) {
            return;
        }
        if (!show) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(icon)) {
            view.setImageResource(R.drawable.ic_official_badge);
        } else {
            ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(icon), view, R.drawable.ic_official_badge);
        }
    }
}
