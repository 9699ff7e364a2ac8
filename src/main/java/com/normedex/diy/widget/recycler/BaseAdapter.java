/*
 * Keeps the adapter's own item list, appends, prepends or replaces items in it and tells the
 * RecyclerView which range changed. It also carries helpers for particle effects, lazily read
 * screen size, a login check and toasts. playParticlesWhenLaidOut waits until the container has a
 * nonzero size, then calls playParticles. playParticles trims extra children, cancels the systems
 * stored in the container's tag, and has startParticles hand the effect to ParticleUtils, scaled
 * by width. Systems reported back through the listener collect in one shared list, which
 * cancelParticles cancels and empties.
 */
package com.normedex.diy.widget.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ParticleListener;

import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ParticleUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.rallatec.particlelib.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<T> {
  public Context mContext;
  private List<D> mData = new ArrayList<>();
  private int fPosition = 0;
  public int screenWidth = 0, screenHeight = 0;
  public int mWidth = 0, mHeight = 0, viewHeight = 0;
  public float handRatio = 0.55401665F;
  /**
   * startParticles overwrites this with mWidth / 1080, so a 720 px wide item gives about 0.667,
   * and an unset mWidth of 0 gives 0.
   */
  public float parRatio = 1f;
  private List<ParticleSystem> pSystemList = new ArrayList<>();

  public void appendData(List<D> data) {
    if (data == null || data.size() <= 0) return;
    // The old count is the index of the first new item: with 10 items, appending 5 notifies
    // positions 10 to 14.
    fPosition = getItemCount();
    mData.addAll(data);
    notifyItemRangeInserted(fPosition, data.size());
  }

  public void prependData(List<D> data) {
    if (data == null || data.size() <= 0) return;
    // New items go in front, so the inserted range always starts at position 0 and existing items
    // shift down.
    mData.addAll(0, data);
    notifyItemRangeInserted(0, data.size());
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  public List<D> getData() {
    // Returns the live list rather than a copy, so changing it directly skips the notify calls.
    return mData;
  }

  public List<ParticleSystem> getParticleSystems() {
    // Recreates the list if it was nulled, so callers never get null back.
    if (pSystemList == null) pSystemList = new ArrayList<>();
    return pSystemList;
  }

  private void addParticleSystem(ParticleSystem pSystem) {
    getParticleSystems().add(pSystem);
  }

  /**
   * Synchronized on the adapter instance. Any exception from the effect is printed and swallowed.
   */
  public synchronized void startParticles(ParticleBean par, ViewGroup fl1, View emitter0,
                                          View emitter90, View emitter270, View emitter180,
                                          ParticleListener lsr) {
    try {
      parRatio = mWidth / 1080f;
      ParticleUtils.play(mContext, par, fl1, emitter0, emitter90, emitter270, emitter180, mWidth,
          mHeight, parRatio, 10000L, lsr);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public int getScreenHeight() {
    // Zero means not yet read, so the value is fetched on each call until mContext is set and a
    // nonzero size comes back.
    if (screenHeight == 0 && mContext != null) {
      screenHeight = DensityUtils.getScreenHeight(mContext);
    }
    return screenHeight;
  }

  public int getScreenWidth() {
    if (screenWidth == 0 && mContext != null) {
      screenWidth = DensityUtils.getScreenWidth(mContext);
    }
    return screenWidth;
  }

  //登录
  public boolean checkLogin() {
    // When not logged in, posts mContext on the default EventBus under the tag
    // "login_popup_visible" for a subscriber to handle, and reports false.
    if (!UserPrefs.getInstance().isLogin()) {
      try {
        EventBus.getDefault().post(mContext, "login_popup_visible");
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    }
    return true;
  }

  public void cancelParticles() {
    try {
      if (pSystemList != null && pSystemList.size() > 0) {
        for (ParticleSystem pS : pSystemList) {
          if (pS != null) pS.cancel();
        }
        // Clearing after cancelling leaves the list holding only systems started later.
        pSystemList.clear();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same cancel-and-empty step for any list, such as the one stored as a container's tag.
   */
  public void cancelAndClear(List<ParticleSystem> pList) {
    if (pList != null && pList.size() > 0) {
      for (ParticleSystem pS : pList) {
        if (pS != null) pS.cancel();
      }
      pList.clear();
    }
  }

  public void setData2(List<D> list) {
    // A null list is ignored, while an empty list clears every item.
    if (list == null) return;
    mData.clear();
    mData.addAll(list);
    notifyDataSetChanged();
  }

  public void playParticlesWhenLaidOut(RelativeLayout mParticles, View leftP, View rightP,
                                       View topP, View bottomP, ParticleBean particleBean) {
    try {
      // 当其大小发生变化时，会回调此监听器：包含第一次测量大小与位置完成后，或View树的状态或此View在树中的可见性发生变化
      if (mParticles.getWidth() == 0 || mParticles.getHeight() == 0) {
        mParticles.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            try {
              // Removing the listener on its first callback makes playback run once per call
              // instead of on every later layout pass.
              mParticles.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              playParticles(mParticles, leftP, rightP, topP, bottomP, particleBean);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      } else {
        playParticles(mParticles, leftP, rightP, topP, bottomP, particleBean);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void playParticles(RelativeLayout mParticles, View leftP, View rightP, View topP,
                            View bottomP, ParticleBean particle) {
    if (StringUtils.isEmpty(mParticles)) return;
    try {
      // keep the first four children, drop views added by earlier runs
      if (mParticles.getChildCount() > 4) {
        try {
          mParticles.removeViews(4, mParticles.getChildCount() - 4);
        } catch (Exception e) {
          e.printStackTrace();
          mParticles.setVisibility(View.INVISIBLE);
        }
      }
      if (!StringUtils.isEmpty(particle)) {
        mParticles.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(mParticles.getTag())) {
          try {
            // The tag must hold a List of ParticleSystem. A failed cast or cancel is caught and
            // hides the container.
            cancelAndClear((List<ParticleSystem>) mParticles.getTag());
          } catch (Exception e) {
            e.printStackTrace();
            mParticles.setVisibility(View.INVISIBLE);
          }
        }
        // Systems from this run go into the adapter's shared list, not the tag, so cancelParticles
        // is what stops them.
        startParticles(particle, mParticles, leftP, rightP, topP, bottomP,
            o -> addParticleSystem(o));
      } else {
        mParticles.setVisibility(View.INVISIBLE);
        // An empty list as tag gives the next run nothing to cancel.
        mParticles.setTag(new ArrayList<ParticleSystem>());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setScreenHeight(int screenHeight) {
    // Setting 0 makes getScreenHeight read the size again on its next call.
    this.screenHeight = screenHeight;
  }

  public void setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
  }

  public void showToast(final String toast) {
    if (mContext == null) return;
    // mContext must be an Activity. The toast is posted to its UI thread only while it is not
    // destroyed.
    if (!((Activity) mContext).isDestroyed()) {
      try {
        ((Activity) mContext).runOnUiThread(new Runnable() {
          public void run() {
            ToastUtils.show(toast, Gravity.BOTTOM);
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
