/*
 * Shows a centered purchase confirmation for either a theme bundle or a single item, and fills the
 * title, name, price and cover from whichever bean the constructor received. Each constructor sets
 * only one of the two beans, so onCreate fills the views from at most one branch. Tapping the buy
 * view calls the optional confirm listener first and then dismisses the dialog.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.entity.ThemeBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

public class ThemeBuyPopup extends CenterPopupView {

    private TextView themeTitle;
    private ImageView popupIvIcon;
    private TextView themeName;
    private TextView themeNum;
    private Context context;
    private OnConfirmListener onConfirmListener;
    private ThemeBean themeBean;

    /**
     * Theme variant: leaves msItemBean null, so onCreate takes only the theme branch.
     */
    public ThemeBuyPopup(Context context, ThemeBean themeBean,OnConfirmListener onConfirmListener){
        super(context);
        this.context = context;
        this.themeBean = themeBean;
        this.onConfirmListener = onConfirmListener;
    }

    public ThemeBuyPopup(Context context, MSItemBean msItemBean,OnConfirmListener onConfirmListener){
        super(context);
        this.context = context;
        this.msItemBean = msItemBean;
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Declared after the constructors but assigned before onCreate runs, like any field; it stays
     * null when the theme constructor was used.
     */
    private MSItemBean msItemBean;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up here and not in the constructor, because the layout named by
        // getImplLayoutId is in place only by the time onCreate runs.
        themeTitle = findViewById(R.id.popup_title);
        popupIvIcon = findViewById(R.id.popup_iv_icon);
        themeName = findViewById(R.id.popup_theme_name);
        themeNum = findViewById(R.id.popup_theme_num);
        if (themeBean!=null){
            themeTitle.setText("确定购买该套装吗");
            themeName.setText(themeBean.getName());
            // Concatenating with an empty string turns the price into text, so setText shows it as
            // a string.
            themeNum.setText(""+themeBean.getPrice());
            try {
                // The cover loads without the memory cache. An OutOfMemoryError or any exception
                // is caught, logged and answered by clearing Glide's memory cache, so a failed
                // cover leaves the icon unchanged and the popup still opens.
                GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getHttpUrl(themeBean.getCover()),popupIvIcon);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
                Glide.get(context).clearMemory();
            }
        }
        // This is a separate check and not an else. With the shown constructors only one bean is
        // ever set, so this branch and the theme branch never both run.
        if (msItemBean!=null){
            themeTitle.setText("确定购买该部件吗");
            themeName.setText(msItemBean.getName());
            themeNum.setText(""+msItemBean.getPrice());
            try {
                GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getHttpUrl(msItemBean.getCover()),popupIvIcon);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
                Glide.get(context).clearMemory();
            }
        }

        findViewById(R.id.popup_theme_buy).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A null listener is allowed; the tap then only closes the dialog.
                if (onConfirmListener!=null){
                    onConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_theme_buy;
    }
}
