/*
 * Centered popup that shows one formatted message, chosen and filled from the values passed to the
 * constructor when onCreate runs.
 */
package com.normedex.diy.mvp.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.normedex.diy.R;

public class AgreeCollNumPopup extends CenterPopupView {

    private Context context;
    private boolean agree;
    private String num;


    public AgreeCollNumPopup(@NonNull Context context, boolean agree, String num) {
        super(context);
        this.context = context;
        this.agree = agree;
        this.num = num;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_num_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.popup_content);
        // agree true selects agree_coll_num and false selects charm_num; num fills the format
        // placeholder of whichever string is chosen.
        textView.setText(context.getResources().getString(agree ? R.string.agree_coll_num : R.string.charm_num, num));
    }

}
