/*
 * Serves a fixed list of fragments to a ViewPager by position and remembers which one the pager
 * last made primary, so callers can reach the visible page through getCurrentFragment.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, so getCount and getItem follow the caller's list.
     */
    private List<Fragment> fragments;

    /**
     * Null until the pager first calls setPrimaryItem; updated on each later call.
     */
    private Fragment currentFragment;

    public FragmentAdapter(FragmentManager fm,int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
