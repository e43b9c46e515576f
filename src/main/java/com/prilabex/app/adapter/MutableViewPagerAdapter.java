/*
 * Pager adapter over its own list of page views, which can be replaced at any time. Each view is
 * added to the pager when shown, is its own key, and is removed when destroyed.
 */
package com.prilabex.app.adapter;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MutableViewPagerAdapter extends PagerAdapter {

    private List<View> items = new ArrayList<>();

    /**
     * The given views are copied into items, so later edits to the caller's list are not seen.
     * Passing null just empties the pager.
     */
    public void setViews(@Nullable List<View> views) {
        if (views == null) {
            items.clear();
        } else {
            items.clear();
            items.addAll(views);
        }

        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = items.get(position);
        container.addView(v);

        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
