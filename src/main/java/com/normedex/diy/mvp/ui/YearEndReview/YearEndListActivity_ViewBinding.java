/*
 * Looks up each of YearEndListActivity's bound views by id from a root view and assigns it to the
 * matching field. If a view is missing or of the wrong type, the lookup fails with a message
 * naming the field. unbind sets those fields back to null and can run only once per binding.
 */
package com.normedex.diy.mvp.ui.YearEndReview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class YearEndListActivity_ViewBinding implements Unbinder {
    
    private YearEndListActivity target ;
    
    @UiThread
    public YearEndListActivity_ViewBinding(YearEndListActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public YearEndListActivity_ViewBinding(YearEndListActivity target, View source) {
        this.target = target ;
        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'") ;
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'"
            , ImageView.class) ;
        target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'"
            , TextView.class) ;
        target.yearEndVP = Utils.findRequiredViewAsType(source, R.id.year_end_vp, "field 'yearEndVP'"
            , ViewPager2.class) ;
        target.yearEndView = Utils.findRequiredViewAsType(source, R.id.year_end_view, "field 'yearEndView'"
            , LinearLayout.class) ;
        target.yearEndUpSlide = Utils.findRequiredViewAsType(source, R.id.year_end_up_slide, "field 'yearEndUpSlide'"
            , ImageView.class) ;
    }
    
    @Override
    @CallSuper
    public void unbind() {
        YearEndListActivity target = this.target;
        // target is cleared below, so a second unbind call reaches this check and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the activity.
        this.target = null;
        target.needOffsetView = null;
        target.titleBack = null;
        target.titleChoose = null;
        target.yearEndVP = null ;
        target.yearEndView = null ;
        target.yearEndUpSlide = null ;
    }
}
