/*
 * Connects WorldListFragment's view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks up each id under source and assigns the view to the matching
 * field. unbind sets every one of those fields back to null and drops the target, after which the
 * fragment's handlers see null views.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.CRecyclerViewHeader;
import com.youth.banner.Banner;

public class WorldListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, which is what lets a second unbind be
   * detected.
   */
  private WorldListFragment target;

  @UiThread
  public WorldListFragment_ViewBinding(WorldListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in its message.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CRecyclerViewHeader.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerNoData = Utils.findRequiredViewAsType(source, R.id.banner_no_data, "field 'bannerNoData'", ImageView.class);
    target.imageSignIn = Utils.findRequiredViewAsType(source, R.id.image_sign_in, "field 'imageSignIn'", ImageView.class);
    target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", LinearLayout.class);
    target.imageAMaster = Utils.findRequiredViewAsType(source, R.id.image_a_master, "field 'imageAMaster'", ImageView.class);
    target.aMaster = Utils.findRequiredViewAsType(source, R.id.a_master, "field 'aMaster'", LinearLayout.class);
    target.imageCourse = Utils.findRequiredViewAsType(source, R.id.image_course, "field 'imageCourse'", ImageView.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", LinearLayout.class);
    target.imageTopic = Utils.findRequiredViewAsType(source, R.id.image_topic, "field 'imageTopic'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", LinearLayout.class);
    target.imageRankingList = Utils.findRequiredViewAsType(source, R.id.image_ranking_list, "field 'imageRankingList'", ImageView.class);
    target.rankingList = Utils.findRequiredViewAsType(source, R.id.ranking_list, "field 'rankingList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldListFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.header = null;
    target.banner = null;
    target.bannerNoData = null;
    target.imageSignIn = null;
    target.signIn = null;
    target.imageAMaster = null;
    target.aMaster = null;
    target.imageCourse = null;
    target.course = null;
    target.imageTopic = null;
    target.topic = null;
    target.imageRankingList = null;
    target.rankingList = null;
  }
}
