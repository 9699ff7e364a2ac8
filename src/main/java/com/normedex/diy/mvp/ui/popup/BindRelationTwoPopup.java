/*
 * Shows a centred two-button dialog, and PopupType selects its look: price row or title, fixed or
 * given text, top-button artwork and background. One constructor takes a price for UNLOCK and the
 * other takes a message for the text types. A field that the chosen constructor does not set keeps
 * its default: moneyCount is 50 and messageText is null. onCreate first sizes the shared views,
 * then the switch sets visibility, text and drawables for the type, then the top button triggers
 * confirmListener and the underlined bottom text triggers cancelListener, each followed by
 * dismiss().
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class BindRelationTwoPopup extends CenterPopupView {

    LinearLayout backgroundLayout, moneyLayout;
    TextView titleText, topButton, bottomButton, moneyText;
    ImageView moneyIcon;

    private String messageText;
    /**
     * This default of 50 only takes effect when the message constructor is used. The int
     * constructor always overwrites it.
     */
    private int moneyCount = 50;
    private Context context;
    /**
     * Must be non-null by the time onCreate runs, because a switch on a null enum throws
     * NullPointerException.
     */
    private PopupType popupType;

    OnConfirmListener confirmListener;
    OnCancelListener cancelListener;

    /**
     * UNLOCK is the only type that shows the price row. Every other type hides the price row and
     * shows titleText.
     */
    public enum PopupType {
        UNLOCK,
        RECHARGE,
        RELATION_BIT_RECHARGE,
        HOME_ADD_RELATION,
        HOME_CANCEL_RELATION,
        HEAD_PENDANT_RECHARGE
    }

    /**
     * Meant for UNLOCK. messageText stays null, so text types built this way get an empty title,
     * except RECHARGE, which falls back to its built-in text.
     */
    public BindRelationTwoPopup(@NonNull Context context, PopupType type, int moneyCount, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.popupType = type;
        this.moneyCount = moneyCount;
    }

    /**
     * moneyCount stays 50 here, so an UNLOCK popup built with this constructor shows 50.
     */
    public BindRelationTwoPopup(@NonNull Context context, PopupType type, String messageText, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.popupType = type;
        this.messageText = messageText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bind_relation_two;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        backgroundLayout = findViewById(R.id.ll_bg);
        titleText = findViewById(R.id.popup_title);
        topButton = findViewById(R.id.popup_top_bt);
        bottomButton = findViewById(R.id.popup_bottom_bt);
        moneyLayout = findViewById(R.id.ll_money);
        moneyIcon = findViewById(R.id.image_money);
        moneyText = findViewById(R.id.tv_money);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
        int width = DensityUtils.getScreenWidth(context);
        // Height keeps a 996:660 ratio and uses integer division. For example, a width of 1080 px
        // gives 1080 * 660 / 996 = 715 px.
        int height = width * 660 / 996;
        layoutParams.width = width;
        layoutParams.height = height;
        backgroundLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams moneyitemParams = (LinearLayout.LayoutParams) moneyIcon.getLayoutParams();
        moneyitemParams.width = DensityUtils.dp2px(context, 19);
        // The money icon is fixed at 19 × 17 dp.
        moneyitemParams.height = DensityUtils.dp2px(context, 17);
        moneyIcon.setLayoutParams(moneyitemParams);

        LinearLayout.LayoutParams bottomButtonParams = (LinearLayout.LayoutParams) bottomButton.getLayoutParams();
        bottomButtonParams.setMargins(0, DensityUtils.dp2px(context, 12), 0, 0);
        bottomButton.setLayoutParams(bottomButtonParams);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
        // switched back on on the next line.
        bottomButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bottomButton.getPaint().setAntiAlias(true);

        LinearLayout.LayoutParams titleTextParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        // The title and the money row get the same 8/76/8 dp margins. Every type shows exactly one
        // of them, so whichever is visible takes the same place.
        titleTextParams.setMargins(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 76), DensityUtils.dp2px(context, 8), 0);
        titleText.setLayoutParams(titleTextParams);

        LinearLayout.LayoutParams moneyTextParams = (LinearLayout.LayoutParams) moneyLayout.getLayoutParams();
        moneyTextParams.setMargins(DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 76), DensityUtils.dp2px(context, 8), 0);
        moneyLayout.setLayoutParams(moneyTextParams);

        // Each case sets both visibilities. Any view or drawable a case does not touch keeps its
        // layout default.
        switch (popupType) {
            case UNLOCK:
                titleText.setVisibility(View.GONE);
                moneyLayout.setVisibility(View.VISIBLE);
                // For example, moneyCount 50 gives "50解锁吗？". Only the price row shows text for
                // this type; the background is left as the layout defines it.
                moneyText.setText("" + moneyCount + "解锁吗？");
                topButton.setBackground(context.getResources().getDrawable(R.drawable.bind_relation_enter));
                break;
            case RECHARGE:
                titleText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                // RECHARGE is the only type with fallback text when messageText is empty. It keeps
                // the layout's top-button drawable.
                titleText.setText(StringUtils.isEmpty(messageText) ? "道具不足啦，请充值后解锁哦~" : messageText);
                // Only this case catches Resources.NotFoundException. If the drawable is missing,
                // the stack trace is printed and the layout background stays.
                try {
                    backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.popup_bind_relation_cancal_bg));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case RELATION_BIT_RECHARGE:
                titleText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                // This fixed text ignores messageText, whichever constructor was used.
                titleText.setText("关系位已满\n需要解锁更多关系位才能同意哦~");
                topButton.setBackground(context.getResources().getDrawable(R.drawable.bind_relation_unlock));
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.popup_bind_relation_cancal_bg));
                break;
            case HOME_ADD_RELATION:
                titleText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                // messageText is used as given, so a null value shows an empty title.
                // HOME_ADD_RELATION and HOME_CANCEL_RELATION use the same button drawable and
                // differ only in background.
                titleText.setText(messageText);
                topButton.setBackground(context.getResources().getDrawable(R.drawable.home_relation_look));
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.popup_bind_relation_smiling_face_bg));
                break;
            case HOME_CANCEL_RELATION:
                titleText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                titleText.setText(messageText);
                topButton.setBackground(context.getResources().getDrawable(R.drawable.home_relation_look));
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.popup_bind_relation_cancal_bg));
                break;
            case HEAD_PENDANT_RECHARGE:
                titleText.setVisibility(View.VISIBLE);
                moneyLayout.setVisibility(View.GONE);
                titleText.setText(messageText);
                // Same background as HOME_ADD_RELATION, but with the recharge artwork on the top
                // button.
                topButton.setBackground(context.getResources().getDrawable(R.drawable.bind_relation_recharge));
                backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.popup_bind_relation_smiling_face_bg));
                break;
        }

        // Back dismisses the popup without calling cancelListener, because only bottomButton's
        // handler calls it.
        popupInfo.isDismissOnBackPressed = Boolean.TRUE;

        // The top button always confirms: SoundPoolUtil, then the optional confirmListener while
        // the popup is still shown, then dismiss().
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundOne();

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        // The bottom text always cancels, in the same order as the top button, but with
        // getSoundTwo and cancelListener.
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SoundPoolUtil(context).getSoundTwo();

                if (null != cancelListener) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }
}
