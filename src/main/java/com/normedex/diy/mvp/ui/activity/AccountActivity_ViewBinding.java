/*
 * Connects AccountActivity's layout views to its fields and its click handler. The constructor
 * looks up each view in the source view, assigns the annotated fields and attaches listeners that
 * forward every click to AccountActivity.onClick. The views that carry listeners are kept in
 * fields so unbind can detach them. unbind clears all of this and may succeed only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Each of these fields holds one clickable view and is kept only so unbind can remove its
   * listener.
   */
  private View view2131231647;

  private View view2131231652;

  private View view2131231653;

  private View view2131231579;

  private View view2131231645;

  private View view2131231649;

  private View view2131230744;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field or method that needed it.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    view = Utils.findRequiredView(source, R.id.user_head_iv, "field 'userHead' and method 'onClick'");
    target.userHead = Utils.castView(view, R.id.user_head_iv, "field 'userHead'", CircleImageView.class);
    view2131231647 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on a view is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_nick_name, "field 'userNickName' and method 'onClick'");
    target.userNickName = Utils.castView(view, R.id.user_nick_name, "field 'userNickName'", TextView.class);
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_signature, "field 'userSignature' and method 'onClick'");
    target.userSignature = Utils.castView(view, R.id.user_signature, "field 'userSignature'", TextView.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ID text view is bound without a listener. Copying goes through the separate user_id_copy
    // view.
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head_c_iv, "method 'onClick'");
    view2131231645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_id_copy, "method 'onClick'");
    view2131231649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_save_btn, "method 'onClick'");
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.userHead = null;
    target.userNickName = null;
    target.userSignature = null;
    target.userIdTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231647.setOnClickListener(null);
    view2131231647 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231645.setOnClickListener(null);
    view2131231645 = null;
    view2131231649.setOnClickListener(null);
    view2131231649 = null;
    view2131230744.setOnClickListener(null);
    view2131230744 = null;
  }
}
