/*
 * Shows a centered notice whose text sits in a scroll view and is closed by a confirm button.
 * After each layout pass, onLayout caps the scroll area at 150dp when its height exceeds that
 * limit, so long text scrolls instead of growing the popup. The stored context is cleared on
 * dismiss, which also stops the capping.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.utils.DensityUtils;

public class HSNoticePopup extends CenterPopupView {
    private TextView contentText;
    private ImageView sureButton;
    private NestedScrollView scrollView;
    /**
     * Used for the click sound and the dp conversion; set to null in onDismiss.
     */
    private Context context;
    private String content;

    public HSNoticePopup(@NonNull Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_h_s_notice_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        scrollView = findViewById(R.id.popup_scroll);
        contentText = findViewById(R.id.popup_content);
        sureButton = findViewById(R.id.popup_sure_bt);
        contentText.setText(content);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SoundPoolUtil(context).getSoundOne();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        context = null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.e("popupScroll=onLayout=",""+scrollView.getHeight());
        // Resizing needs a context and a height above both dp2px(150) and 200 px. If dp2px(150)
        // returns 150, a 180 px scroll view is left alone because it is not over 200.
        if (context != null && scrollView != null && scrollView.getHeight()>DensityUtils.dp2px(150) && scrollView.getHeight() > 200){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dip2px(context,150);
            scrollView.setLayoutParams(params);
        }
    }
}
