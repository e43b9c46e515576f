/*
 * Pager adapter that serves fragments from a caller-supplied list by position.
 * FragmentStatePagerAdapter creates and saves the pages; this class only reports the list's size
 * and returns its elements.
 */
package com.prilabex.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
