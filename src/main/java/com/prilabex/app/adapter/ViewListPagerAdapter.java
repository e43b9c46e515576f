/*
 * Pager adapter whose pages are the given views themselves. Each view is added to the pager on
 * instantiation, and a destroyed page stays attached to the container.
 */
package com.prilabex.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不从容器中移除
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    /**
     * Pages are matched by reference, since instantiateItem returns the view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
