/*
 * Shows a bottom sheet with two user heads, a third avatar and a message, and can also offer an
 * add-relation action and a cancel action. The constructor only stores its arguments. The popup
 * library inflates the layout from getImplLayoutId and then calls onCreate, which finds the views,
 * binds the data and attaches the listeners. Tapping a head opens that user's home page, unless
 * the user's status is 0; in that case a toast is shown instead. hideActions decides whether the
 * two action texts appear, and it also sets how far down the message sits.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BindRelationActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BindRelationBottomPopup extends BottomPopupView {

    /**
     * Kept for dp conversion, image loading, toasts and starting activities from the click
     * handlers.
     */
    private Context context;
    private String contentMessage;
    private HeadPendantRelativeLayout headOneLayout, headTwoLayout;
    private ImageView avatarView;
    private TextView addRelationText, cancelText, contentText;
    /**
     * The One fields (name, pendant, id, status) all describe the first head, and the Two fields
     * describe the second head.
     */
    private String nameOne, nameTwo, avatarKey;
    private int userIdOne, userIdTwo;
    /**
     * When true, both action texts are GONE and the message's top margin is 39 dp instead of 24
     * dp.
     */
    private boolean hideActions;

    /**
     * The head click handlers treat status 0 as a closed account. Any other value is passed
     * unchanged to UserHomePageActivity.startWithIdNum.
     */
    private int statusOne, statusTwo;
    private String pendantOne, pendantTwo;

    public BindRelationBottomPopup(@NonNull Context context,
                                   String nameOne, String nameTwo, String avatarKey,
                                   String message, boolean hideActions,
                                   int idOne, int idTwo, int statusOne, int statusTwo,
                                   String pendantOne, String pendantTwo) {
        super(context);
        this.context = context;
        this.contentMessage = message;
        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
        this.avatarKey = avatarKey;
        this.hideActions = hideActions;
        this.userIdOne = idOne;
        this.userIdTwo = idTwo;
        this.statusOne = statusOne;
        this.statusTwo = statusTwo;
        this.pendantOne = pendantOne;
        this.pendantTwo = pendantTwo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_relation_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        headOneLayout = findViewById(R.id.item_head_one);
        headTwoLayout = findViewById(R.id.item_head_two);
        avatarView = findViewById(R.id.item_head_three);
        contentText = findViewById(R.id.tv_content);
        addRelationText = findViewById(R.id.tv_add_relation);
        cancelText = findViewById(R.id.tv_cancel);

        // The cast requires tv_content's parent in popup_relation_bottom to be a RelativeLayout,
        // or a ClassCastException is thrown. The margin is changed on the existing params object.
        RelativeLayout.LayoutParams messageTextParams = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
        // For example, hideActions true gives a top margin of dp2px(39), and false gives
        // dp2px(24).
        messageTextParams.setMargins(0, DensityUtils.dp2px(context, (hideActions ? 39.0F : 24.0F)), 0, 0);

        // Any exception from the two head bindings or the avatar load is caught and dropped, so
        // the message and listeners are still set up. An exception in an earlier call skips the
        // calls after it in this block.
        try {
            headOneLayout.bindDataWithScrollHead(nameOne, pendantOne, headOneLayout, HeadPendantRelativeLayout.ViewType.linearLayout, false);
            headTwoLayout.bindDataWithScrollHead(nameTwo, pendantTwo, headTwoLayout, HeadPendantRelativeLayout.ViewType.linearLayout, false);
            ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(avatarKey), avatarView, R.drawable.avatar);
        } catch (Exception e) {
        }

        // Any message that StringUtils.isEmpty accepts is shown as an empty string.
        contentText.setText(StringUtils.isEmpty(contentMessage) ? "" : contentMessage);

        headOneLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A status of 0 shows the account-closed toast and returns, so no home page is
                // opened for that head.
                if (statusOne == 0) {
                    ToastUtils.show("用户已注销");
                    return;
                }

                UserHomePageActivity.startWithIdNum(context, userIdOne, statusOne);
            }
        });

        headTwoLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Same rule for the second head: status 0 shows the toast and stops before
                // navigation.
                if (statusTwo == 0) {
                    ToastUtils.show("用户已注销");
                    return;
                }

                UserHomePageActivity.startWithIdNum(context, userIdTwo, statusTwo);
            }
        });

        // Paint.setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone, so
        // anti-aliasing is switched back on right after it.
        if (!hideActions) {
            addRelationText.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
            cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            cancelText.getPaint().setAntiAlias(true);

            cancelText.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    dismiss();
                }
            });
            addRelationText.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // dismiss() runs before the activity starts. The three trailing arguments are always
                    // empty strings.
                    dismiss();
                    BindRelationActivity.start(context,
                            UserPrefs.getInstance().getAccountId(),
                            UserPrefs.getUserId(), "", "", "");
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden action texts take up no space under the
            // message.
            addRelationText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
        }
    }
}
