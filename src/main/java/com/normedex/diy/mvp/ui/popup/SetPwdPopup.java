/*
 * Shows a bottom sheet holding a numeric lock panel and hands the finished entry to the caller.
 * When the panel reports a complete entry, the string goes to the optional OnInputListener and the
 * sheet closes if XPopup's autoDismiss is set. The close icon plays a sound and closes under the
 * same setting. The listener is read at input time, so it may be supplied by constructor or setter
 * at any point before input finishes.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.utils.SoundPoolUtil;
import com.normedex.diy.widget.NumLockPanel;

/**
 * 密码输入弹窗
 **/
public class SetPwdPopup extends BottomPopupView {


    private OnInputListener onInputListener;
    private Context context;
    private NumLockPanel numLockPanel;

    /**
     * This constructor sets no input listener; add one with setInputListener.
     * Use the two-argument form.
     */
    public SetPwdPopup(Context context) {
        super(context);
        this.context = context;
    }

    public SetPwdPopup(Context context, OnInputListener onInputListener) {
        super(context);
        this.context = context;
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views exist only after super.onCreate() has inflated getImplLayoutId(), so lookups and
        // wiring must come after it.
        numLockPanel = findViewById(R.id.set_pwd_nlp);
        numLockPanel.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String password) {
                // A null listener is allowed; the entry is then dropped, but the sheet still
                // auto-dismisses.
                if (onInputListener != null) {
                    onInputListener.inputFinish(password);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing plays sound two, unlike the confirm sounds used by the share popups.
                new SoundPoolUtil(context).getSoundTwo();
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 输入监听
     *
     * @param onInputListener EVENT
     */
    public void setInputListener(OnInputListener onInputListener) {
        // Replaces any listener from the constructor; later entries go to the new one.
        this.onInputListener = onInputListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_set_pwd_view;
    }

    /**
     * Callback for a completed password entry from the lock panel.
     */
    public interface OnInputListener{
        void inputFinish(String password);
    }
}
