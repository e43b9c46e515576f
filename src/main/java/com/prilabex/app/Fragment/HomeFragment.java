/*
 * Hosts a two-page pager holding the square feed and the run-activity list, with a text tab for
 * each page and buttons to publish or open the follow list. initView wires the tabs and buttons,
 * adds a FindoutFragment and an ActFragment to the page list, and gives the list with its tab
 * titles to a ParentFragmentPagerAdapter built on the child fragment manager. Page changes are
 * reported to a HomePageChangeListener holding this fragment, and onVisible runs initView again
 * when new data is needed.
 */
package com.prilabex.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.MyfoucsListActivity;
import com.prilabex.app.activity.PublishedActivity;

import java.util.ArrayList;

public class HomeFragment extends ParentFragment implements View.OnClickListener {

    private View view;
    private Context context;
    private ViewPager mPager;
    private ArrayList<ParentFragment> fragmentsList;
    private TextView button_square;
    private TextView button_run_act;

    View view_line1;
    View view_line2;

    private TextView mime_circle_pub;
    private TextView mime_circle_to_care;

    /**
     * Tab titles, loaded from resources once and reused on later initView calls.
     */
    private String[] tabContent = null;

    private void initView() {
        context = getActivity();
        mPager = (ViewPager) view.findViewById(R.id.pager);
        button_square = (TextView) view.findViewById(R.id.button_square);
        button_run_act = (TextView) view.findViewById(R.id.button_run_act);
        view_line2 = (View) view.findViewById(R.id.view_line2);
        view_line1 = (View) view.findViewById(R.id.view_line1);
        view_line2 = (View) view.findViewById(R.id.view_line2);
        button_square.setOnClickListener(this);
        button_run_act.setOnClickListener(this);
        // 发布 跑吧活动
        mime_circle_pub = (TextView) view.findViewById(R.id.mime_circle_pub);
        mime_circle_pub.setOnClickListener(this);
        // 关注
        mime_circle_to_care = (TextView) view.findViewById(R.id.mime_circle_to_care);
        mime_circle_to_care.setOnClickListener(this);
        // An existing list is kept, so each initView call appends one more FindoutFragment and
        // ActFragment pair to the fragments already there.
        if (fragmentsList == null) {
            fragmentsList = new ArrayList<ParentFragment>();
        }
        fragmentsList.add(new FindoutFragment());
        fragmentsList.add(new ActFragment());
        if (tabContent == null) {
            tabContent = new String[]{getResources().getString(R.string.square),// 广场
                    getResources().getString(R.string.run_act)};// 跑吧活动
        }
        ParentFragmentPagerAdapter tabsAdapter = new ParentFragmentPagerAdapter(
                getChildFragmentManager());
        tabsAdapter.setData(tabContent, fragmentsList);
        mPager.setAdapter(tabsAdapter);
        // Keeps every page alive off screen, so switching tabs does not rebuild the feeds.
        mPager.setOffscreenPageLimit(fragmentsList.size());
        mPager.setCurrentItem(0);

        mPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // If the inflated view already has a parent it is removed first, so the view can be
        // returned and attached again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each popBackStack call queues one pop, so the count read first empties the back stack of
        // the manager that holds this fragment.
        int count = getFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.button_square:
                // Page 0 is the square feed and page 1 is the run-activity list, in the order they
                // were added in initView.
                mPager.setCurrentItem(0);
                break;
            case R.id.button_run_act:
                mPager.setCurrentItem(1);
                break;
            case R.id.mime_circle_pub:
                intent = new Intent(getActivity(), PublishedActivity.class);
                Bundle bun = new Bundle();
                // Same extras as the publish button in FindoutFragment: pubsort true with an empty
                // path.
                bun.putBoolean("pubsort", true);
                bun.putString("path", "");
                intent.putExtras(bun);
                startActivity(intent);
                break;
            case R.id.mime_circle_to_care:
                Intent intentCare = new Intent(getActivity(), MyfoucsListActivity.class);
                // Type "2" is passed as text to choose which list the follow screen shows.
                intentCare.putExtra("type", "2");
                startActivity(intentCare);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible(boolean isNeedLoadData) {
        if (isNeedLoadData) {
            initView();
        }
    }
}
