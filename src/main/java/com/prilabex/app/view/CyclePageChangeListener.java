/*
 * Wraps a pager listener so a CycleViewPager can loop. Each callback is passed on to the optional
 * delegate. When scrolling settles on the first or last adapter position, the pager jumps to the
 * matching inner position.
 */
package com.prilabex.app.view;

import android.support.v4.view.ViewPager;

class CyclePageChangeListener implements ViewPager.OnPageChangeListener
{

    final CycleViewPager cyclePager;
    private ViewPager.OnPageChangeListener delegate;
    private int currentPage;

    public CyclePageChangeListener(CycleViewPager cycleviewpager, ViewPager.OnPageChangeListener onpagechangelistener)
    {
        cyclePager = cycleviewpager;
        delegate = onpagechangelistener;
    }

    public void onPageScrollStateChanged(int i)
    {
        if(delegate != null)
            delegate.onPageScrollStateChanged(i);
        // State 0 is ViewPager's idle state. For example, with a count of 5, settling on 4 jumps
        // to 1 and settling on 0 jumps to 3.
        if(i == 0)
        {
            if(currentPage == cyclePager.adapter.getCount() - 1)
                cyclePager.setCurrentItem(1, false);
            else
            if(currentPage == 0)
                cyclePager.setCurrentItem(cyclePager.adapter.getCount() - 2, false);
        }
    }

    public void onPageScrolled(int i, float f, int j)
    {
        if(delegate != null)
            delegate.onPageScrolled(i, f, j);
    }

    public void onPageSelected(int i)
    {
        currentPage = i;
        if(delegate != null)
            delegate.onPageSelected(i);
    }
}
