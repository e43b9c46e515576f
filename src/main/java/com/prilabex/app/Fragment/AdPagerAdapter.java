/*
 * Feeds the fragment's ad ViewPager from two parallel fragment lists: adList gives the page count
 * and imageViews gives the page for each position, so imageViews needs at least adList.size()
 * entries. Each page is a prebuilt ImageView that isViewFromObject matches to its key by identity,
 * and it gets an AdClickListener holding its position.
 */
package com.prilabex.app.Fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class AdPagerAdapter extends PagerAdapter {
    final FindoutFragment fragment;

    AdPagerAdapter(FindoutFragment findoutfragment) {
        fragment = findoutfragment;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        return fragment.adList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = (ImageView) fragment.imageViews.get(position);
        ((ViewPager) container).addView(view);
        String url = (String) fragment.adList.get(position);
        // A new listener is attached each time the page is instantiated, replacing the one set
        // before.
        view.setOnClickListener(new AdClickListener(this, position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }
}
