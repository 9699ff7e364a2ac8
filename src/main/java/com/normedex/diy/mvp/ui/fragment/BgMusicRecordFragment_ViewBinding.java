/*
 * Finds the four views of BgMusicRecordFragment by id in its inflated layout and assigns them to
 * the fragment's fields, then sets them all to null on unbind. findRequiredViewAsType throws if
 * any id is missing or the view has another type, so the layout must hold all four. The fragment
 * casts each image's layout params to RelativeLayout.LayoutParams, which this binding does not
 * check. unbind may be called only once; a second call throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.CircleImageView;

public class BgMusicRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind so a second unbind can be detected.
   */
  private BgMusicRecordFragment target;

  @UiThread
  public BgMusicRecordFragment_ViewBinding(BgMusicRecordFragment target, View source) {
    this.target = target;

    // The centre view must be a CircleImageView, not a plain ImageView like the other two images.
    target.imageCenterMusicBg = Utils.findRequiredViewAsType(source, R.id.image_center_music_bg, "field 'imageCenterMusicBg'", CircleImageView.class);
    target.imageNoMusic = Utils.findRequiredViewAsType(source, R.id.image_no_music, "field 'imageNoMusic'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.imageExternalDisk = Utils.findRequiredViewAsType(source, R.id.image_external_disk, "field 'imageExternalDisk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BgMusicRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCenterMusicBg = null;
    target.imageNoMusic = null;
    target.tvAuthor = null;
    target.imageExternalDisk = null;
  }
}
