/*
 * Binds the topic-details layout's views into fields of the activity and sends clicks on three tab
 * texts and the back button to the activity's single onClick. The constructor looks up every id
 * under the given root and fails at once if one is missing or has the wrong type. It keeps each
 * clicked view so unbind can later detach its listener. unbind may run only once: it clears the
 * activity's view fields, then removes and drops the stored listeners.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private TopicDetailsActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View topicCompView;

  private View topicNewView;

  private View topicHotView;

  private View titleBackView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.topicBannerImage = Utils.findRequiredViewAsType(source, R.id.topic_banner_image, "field 'topicBannerImage'", ImageView.class);
    target.topicWImage = Utils.findRequiredViewAsType(source, R.id.topic_w_image, "field 'topicWImage'", ImageView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast to TextView
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.topic_comprehensive, "field 'topicComp' and method 'onClick'");
    target.topicComp = Utils.castView(view, R.id.topic_comprehensive, "field 'topicComp'", TextView.class);
    topicCompView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been handed
    // off, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_new, "field 'topicNew' and method 'onClick'");
    target.topicNew = Utils.castView(view, R.id.topic_new, "field 'topicNew'", TextView.class);
    topicNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_hot, "field 'topicHot' and method 'onClick'");
    target.topicHot = Utils.castView(view, R.id.topic_hot, "field 'topicHot'", TextView.class);
    topicHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopicVp = Utils.findRequiredViewAsType(source, R.id.m_topic_vp, "field 'mTopicVp'", ViewPager2.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    // The back button has no field in the activity; only its view is kept, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // Calling unbind twice throws here instead of clearing already-null state a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBannerImage = null;
    target.topicWImage = null;
    target.needOffsetView = null;
    target.titleChoose = null;
    target.topicName = null;
    target.topicComp = null;
    target.topicNew = null;
    target.topicHot = null;
    target.mTopicVp = null;
    target.appbarLayout = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    topicCompView.setOnClickListener(null);
    topicCompView = null;
    topicNewView.setOnClickListener(null);
    topicNewView = null;
    topicHotView.setOnClickListener(null);
    topicHotView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
