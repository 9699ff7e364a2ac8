/*
 * Centered dialog that shows a message supplied by the caller. When its action view is tapped, it
 * runs an optional confirm callback and then closes itself.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.utils.listener.OnMultiClickListener;

public class ToUsePopup extends CenterPopupView {

    /**
     * Starts as empty text, but the constructor replaces it with whatever the caller passes.
     */
    private String mContent = "";
    private TextView toUseContent;
    private OnConfirmListener onConfirmListener;

    public ToUsePopup(Context context,String content,OnConfirmListener onConfirmListener){
        super(context);
        mContent = content;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        toUseContent = findViewById(R.id.popup_use_content);
        // The text is applied in onCreate because the TextView exists only once the popup layout
        // is inflated.
        toUseContent.setText(mContent);
        findViewById(R.id.popup_to_use).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // With a null listener the tap only dismisses the dialog.
                if (onConfirmListener!=null){
                    onConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_to_use;
    }
}
