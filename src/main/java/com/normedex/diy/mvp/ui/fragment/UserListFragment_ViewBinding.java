/*
 * Links UserListFragment's two layouts, its list, its two tab TextViews and its ViewPager2 to
 * their ids in the inflated view. It also sends taps on both tabs to the fragment's onClickView.
 * Each tab uses a DebouncingOnClickListener, which holds back rapid repeat taps. The tab views are
 * kept in fields so that unbind can remove their click listeners after it clears the fragment's
 * fields.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  /**
   * Keeps the tab view that unbind uses to remove its click listener.
   */
  private View tabBookListView;

  private View tabShareBookListView;

  @UiThread
  public UserListFragment_ViewBinding(final UserListFragment target, View source) {
    this.target = target;

    target.fragmentUserLayout = Utils.findRequiredViewAsType(source, R.id.fragment_user_layout, "field 'fragmentUserLayout'", LinearLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    View view;
    // Throws if the id is not in the layout, and the message names the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.tab_book_list, "field 'tabBookList' and method 'onClickView'");
    target.tabBookList = Utils.castView(view, R.id.tab_book_list, "field 'tabBookList'", TextView.class);
    tabBookListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both tabs call the same onClickView and pass the tapped view.
        target.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_share_book_list, "field 'tabShareBookList' and method 'onClickView'");
    target.tabShareBookList = Utils.castView(view, R.id.tab_share_book_list, "field 'tabShareBookList'", TextView.class);
    tabShareBookListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    target.bookListVp = Utils.findRequiredViewAsType(source, R.id.book_list_vp, "field 'bookListVp'", ViewPager2.class);
    target.fragmentBookLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_layout, "field 'fragmentBookLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListFragment target = this.target;
    // target is set to null just below, so a second unbind call fails here before touching the tab
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentUserLayout = null;
    target.rvListView = null;
    target.tabBookList = null;
    target.tabShareBookList = null;
    target.bookListVp = null;
    target.fragmentBookLayout = null;

    // Removing the listeners drops the references they hold to the fragment.
    tabBookListView.setOnClickListener(null);
    tabBookListView = null;
    tabShareBookListView.setOnClickListener(null);
    tabShareBookListView = null;
  }
}
