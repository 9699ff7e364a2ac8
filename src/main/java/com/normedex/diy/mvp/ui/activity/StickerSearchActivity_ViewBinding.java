/*
 * Connects a StickerSearchActivity to its layout. The constructor finds each required view under a
 * root view and fills the activity's bound fields. It gives the delete icon, search button and
 * back button debounced click listeners, and all three call the activity's onClick. The
 * one-argument form roots the lookup at the window's decor view. unbind nulls every field and
 * listener it set and throws on a second call.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class StickerSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null state marks the bindings as cleared.
   */
  private StickerSearchActivity target;

  private View viewTitleSearchDel;

  private View viewTitleSearchBtn;

  private View viewTitleBack;

  @UiThread
  public StickerSearchActivity_ViewBinding(StickerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerSearchActivity_ViewBinding(final StickerSearchActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // The lookup throws if the view is missing or of another type, and the message names the
    // field.
    target.titleSearchEt = Utils.findRequiredViewAsType(source, R.id.title_search_et, "field 'titleSearchEt'", EditText.class);
    // Found as a plain View first because it serves both the field and the click handler; the cast
    // then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_search_del, "field 'titleSearchDel' and method 'onClick'");
    target.titleSearchDel = Utils.castView(view, R.id.title_search_del, "field 'titleSearchDel'", ImageView.class);
    viewTitleSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search_btn, "field 'titleSearchBtn' and method 'onClick'");
    target.titleSearchBtn = Utils.castView(view, R.id.title_search_btn, "field 'titleSearchBtn'", TextView.class);
    viewTitleSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    // The back button is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerSearchActivity target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleSearchEt = null;
    target.titleSearchDel = null;
    target.titleSearchBtn = null;
    target.rvSearchHistory = null;
    target.rvListView = null;

    // Each listener holds the activity, so detaching them keeps the views from holding on to it
    // after unbinding.
    viewTitleSearchDel.setOnClickListener(null);
    viewTitleSearchDel = null;
    viewTitleSearchBtn.setOnClickListener(null);
    viewTitleSearchBtn = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
