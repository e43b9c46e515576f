/*
 * Supplies a ViewPager with ParentFragment pages and tab titles from two parallel lists set by
 * setData, where entry i of the titles array labels fragment i.
 */
package com.prilabex.app.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ParentFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ParentFragment> fragments;
    private String[] titles = null;

    public ParentFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 为ViewPager设置标题、碎片
     */
    public void setData(String[] titleArr, ArrayList<ParentFragment> fragments) {
        // Null inputs become empty containers, so after setData neither field is null and the
        // pager shows zero pages.
        this.titles = (titleArr == null ? new String[0] : titleArr);
        this.fragments = (fragments == null ? new ArrayList<ParentFragment>() : fragments);
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, not the fragment list, so both must have equal
        // length; with three titles and two fragments, getItem(2) indexes past the list.
        return titles != null ? titles.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the titles array get an empty title instead of an exception.
        return titles != null && titles.length > position ? titles[position] : "";
    }
}
