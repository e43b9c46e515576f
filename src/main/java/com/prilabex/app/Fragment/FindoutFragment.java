/*
 * Runs the discovery feed: a pull-to-refresh list of posts with a two-tab header and an optional
 * banner carousel. The view setup and initData request the first page through find_list, which
 * either asks the remote service (results go to the fragment's handler) or, with no network, fills
 * the list from the local cache. The header tabs, the floating duplicate buttons and the refresh
 * and load-more callbacks all reach find_list with different list types and paging arguments. The
 * tab buttons and their selection flags sit in static fields, so every instance shares them.
 * getBanner builds the carousel pages and dots, and startAd schedules their automatic scrolling
 * until onStop shuts the scheduler down.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.PublishedActivity;
import com.prilabex.app.adapter.MimeShareAdapter;
import com.prilabex.app.db.FindInfoDao;
import com.prilabex.app.model.ActInfoBean;
import com.prilabex.app.model.ActListResultNetBean;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.model.FindListResultNetBean;
import com.prilabex.app.model.ImageList;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FindoutFragment extends ParentFragment implements View.OnClickListener,
        XListViewLoadListener {
    /**
     * Static header views and flags let code outside this instance reach the current tab bar and
     * its selection.
     */
    public static LinearLayout button;
    public static Button ib01;
    public static Button ib02;
    public static LinearLayout buttton_frame;
    public static Button buttton_frame_1;
    public static Button buttton_frame_2;
    /**
     * flag_1 marks the first tab as chosen, flag_2 the second; onClick always sets exactly one of
     * them.
     */
    public static boolean flag_1;
    public static boolean flag_2;
    /**
     * Screen position of the header tab bar, recorded when the first tab is tapped.
     */
    public static int scoll_x;
    public static int scoll_y;
    protected String finddbString;
    private TextView mime_circle_pub;
    XListView circle_list;
    protected List<FindInfoBean> list = new ArrayList<FindInfoBean>();
    protected static final int FIND_LIST = 1001;
    protected static final int SUPPORT = 1002;
    protected static final int BANNER = 0;
    protected static final int IMAG_INT = 1004;

    MimeShareAdapter adapter;
    /**
     * Receives the responses of the remote find_list calls.
     */
    Handler handler = new FindoutHandler(this);
    protected FindListResultNetBean findListResultNetBean;
    protected ActListResultNetBean actListResultNetBean;
    private String pagesize = "3";
    private RelativeLayout view;
    /**
     * isRefresh marks a reload from the top; isMore marks a load-more request, which the offline
     * branch of find_list reads to keep the current list.
     */
    boolean isRefresh;
    boolean isMore;
    UserInfoBean infoBean;
    boolean isZh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = (RelativeLayout) inflater.inflate(R.layout.mime_circle_fragment, container, false);
        circle_list = (XListView) view.findViewById(R.id.listView);
        // The header goes in before setAdapter, because older ListView versions reject header
        // views added after an adapter.
        circle_list.addHeaderView(getheadView());
        buttton_frame = (LinearLayout) view.findViewById(R.id.buttton_frame);
        buttton_frame_1 = (Button) view.findViewById(R.id.buttton_frame_1);
        buttton_frame_2 = (Button) view.findViewById(R.id.buttton_frame_2);
        buttton_frame_1.setOnClickListener(this);
        buttton_frame_2.setOnClickListener(this);
        isZh = AppUtil.isZh(getActivity());
        circle_list.setPullLoadEnable(true);
        circle_list.setXListViewListener(this);
        // Shows the current month, day and time as the last-refresh label.
        circle_list.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA).format(new Date()));
        mime_circle_pub = (TextView) view.findViewById(R.id.mime_circle_pub);
        mime_circle_pub.setOnClickListener(this);
        // The adapter starts with no data; find_list replaces it once posts arrive.
        adapter = new MimeShareAdapter(getActivity(), null, isZh);
        circle_list.setAdapter(adapter);
        initData();
        return view;
    }

    /**
     * 初始化界面
     */
    public void initData() {
        {
            infoBean = null;
            // userInfo comes from the parent class; with no user, no request is made and the list
            // stays empty.
            if (userInfo != null) {
                infoBean = userInfo;
            }
            if (infoBean != null) {
                // First page: table page 0, top 0, page index 10, sort type 03, from the general
                // feed.
                find_list(infoBean.getUserid(), "0", "0", "10", "03", Constants.FIND_LIST);
            }
        }

    }

    @Override
    protected void onVisible(boolean isNeedLoadData) {
    }

    /**
     * 获取发现信息
     */
    public void find_list(String userid, String tablepage, String top,
                          String pageIndex, String sorttype, String listtype) {
        // Offline: a first load or refresh shows cached posts, while a load-more keeps what is
        // already on screen.
        if (!AppUtil.isNetAvaliable(getActivity())) {
            if (!isMore) {
                // Marks the feed rather than the follow list as the current source before the
                // cache is read.
                Constants.IS_FIND_OR_CARE = Constants.imageFilePath_child;
                FindInfoDao dao = FindInfoDao.getInstance(getActivity());
                if (dao.findAll() != null && dao.findAll().size() > 0) {
                    list = dao.findAll();
                } else {
                    list = null;
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // The cache keeps each post's image URLs in one string joined by "---".
                        // For example "a.jpg---b.jpg" gives two ImageList entries,
                        // "a.jpg------b.jpg" gives three with an empty middle one, and an empty
                        // string gives one entry with no URL. Trailing empty parts are dropped by
                        // split.
                        String[] datas = list.get(i).getImageListStr().split("---");
                        List<ImageList> imageList = new ArrayList<ImageList>();
                        for (int j = 0; j < datas.length; j++) {
                            ImageList im = new ImageList();
                            // Empty parts still add an ImageList, so the entry count follows the
                            // separators, but no small URL is set.
                            if (!TextUtils.isEmpty(datas[j])) {
                                im.setSmallurl(datas[j]);
                            }
                            imageList.add(im);
                        }
                        list.get(i).setImagelist(imageList);
                    }
                }

                // A new adapter is built even when list is null, which clears what was shown.
                adapter = new MimeShareAdapter(getActivity(),
                        list, isZh);
                circle_list.setAdapter(adapter);
            }
            // The loading flags and the list's refresh and load-more indicators are reset on every
            // offline attempt, so the spinners never keep running.
            isMore = false;
            circle_list.stopLoadMore();
            circle_list.stopRefresh();
            ToastUtil.showSingle(getActivity(), getResources().getString(R.string.please_check_your_network));
        } else {
            // Online: the arguments are passed on with the list type first and an empty trailing
            // argument.
            mFindServices.find_list(handler, listtype, userid, tablepage, top,
                    pageIndex, sorttype, "");
        }

    }

    private View dot0;
    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;

    private List<View> dotList;
    ViewPager adViewPager;
    List<ImageView> imageViews;
    List<View> dots;
    /**
     * Index of the banner page now shown, shared by the page-change listener and the auto-scroll
     * task.
     */
    int currentItem = 0;// 当前图片的索引号

    private ScheduledExecutorService scheduledExecutorService;
    List<String> adList;

    /**
     * Makes one centre-cropped image view per banner URL and shows the dot of the same index. It
     * expects no more ads than the three dot views that getBanner collects.
     */
    private void addDynamicView() {
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            // The stored image paths are relative and are joined to the server address prefix.
            setBg(imageView, Constants.IP_ADDRESS
                    + adList.get(i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
            dots.get(i).setVisibility(View.VISIBLE);
            dotList.add(dots.get(i));
        }
    }

    /**
     * 添加下拉头
     */
    private View getheadView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_head, null);
        button = (LinearLayout) headerView.findViewById(R.id.button);
        ib01 = (Button) headerView.findViewById(R.id.tab_btn_one);
        ib02 = (Button) headerView.findViewById(R.id.tab_btn_two);
        ib01.setOnClickListener(this);
        ib02.setOnClickListener(this);
        return headerView;
    }

    private void setBg(ImageView bannerImg, String imgps) {

        bitmapTools.display(bannerImg, imgps, null);
    }

    // 轮播图片
    private void startAd() {
        // A single-thread scheduler runs AutoScrollTask after one second and then every two
        // seconds; onStop shuts it down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new AutoScrollTask(this), 1, 2,
                TimeUnit.SECONDS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mime_circle_pub:
                Intent pub = new Intent(getActivity(), PublishedActivity.class);
                Bundle bun2 = new Bundle();
                bun2.putBoolean("pubsort", true);
                bun2.putString("path", "");
                pub.putExtras(bun2);
                startActivity(pub);
                break;
            case R.id.tab_btn_one:
            case R.id.buttton_frame_1:
                int[] location = new int[2];
                // Records the tab bar's on-screen coordinates in the static scroll fields before
                // the list reloads.
                button.getLocationOnScreen(location);
                scoll_x = location[0];
                scoll_y = location[1];
                flag_1 = true;
                flag_2 = false;
                // Always true here, since both flags were just set. The chosen tab and its
                // floating twin get the unselected colour resource and the other pair gets the
                // selected one.
                if (flag_1 && !flag_2) {
                    ib01.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_unsel));
                    ib02.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_sel));
                    buttton_frame_1.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_unsel));
                    buttton_frame_2.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_sel));
                }
                isRefresh = true;
                // Reloads from the top using the general feed type. This uses infoBean, so it
                // requires initData to have found a user.
                find_list(infoBean.getUserid(), "0", "0", "10", "03", Constants.FIND_LIST);
                break;
            case R.id.tab_btn_two:
            case R.id.buttton_frame_2:
                flag_2 = true;
                flag_1 = false;
                if (!flag_1 && flag_2) {
                    ib01.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_sel));
                    ib02.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_unsel));
                    buttton_frame_1.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_sel));
                    buttton_frame_2.setBackgroundColor(getResources().getColor(
                            R.color.tab_bg_unsel));
                }
                isRefresh = true;
                // Same reload with the friend list type, so the second tab shows a different feed
                // through the same path.
                find_list(infoBean.getUserid(), "0", "0", "10", "03", Constants.FRIEND_LIST);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing for analytics pairs onPageEnd here with onPageStart in onResume under the
        // same page name.
        MobclickAgent.onPageEnd("findoutfragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("findoutfragment");

    }

    /**
     * Rebuilds every carousel list from scratch, so a later call replaces earlier banners rather
     * than adding to them.
     */
    public void getBanner(List<ActInfoBean> adlist) {
        adList = new ArrayList<String>();
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < adlist.size(); i++) {
            // Only the title image of each activity is used for its banner page.
            adList.add(adlist.get(i).getTitleimg());
        }

        dots = new ArrayList<View>();
        dotList = new ArrayList<View>();
        dot0 = (View) view.findViewById(R.id.d1);
        dot1 = (View) view.findViewById(R.id.d2);
        dot2 = (View) view.findViewById(R.id.d3);
        dots.add(dot0);
        dots.add(dot1);
        dots.add(dot2);

        addDynamicView();

        adViewPager = (ViewPager) view.findViewById(R.id.v_pager);
        adViewPager.setAdapter(new AdPagerAdapter(this));
        // The pager adapter and dot listener are given this fragment and read its imageViews and
        // dotList.
        adViewPager.setOnPageChangeListener(new DotPageChangeListener(this));
    }

    @Override
    public void onLoadMore() {
        isMore = true;
        if (list != null && list.size() > 0) {
            // Paging goes by the last post's id as the top marker with sort type 02, unlike the 03
            // used for reloads. With an empty or null list nothing is requested and isMore stays
            // set.
            find_list(infoBean.getUserid(), "0", list.get(list.size() - 1).getId(),
                    "10", "02", Constants.FIND_LIST);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        find_list(infoBean.getUserid(), "0", "0", "10", "03", Constants.FIND_LIST);
    }

    @Override
    public void onStop() {
        if (scheduledExecutorService != null) {
            // shutdown lets a task already running finish but stops later runs, so startAd must
            // make a new scheduler to scroll again.
            scheduledExecutorService.shutdown();
        }
        super.onStop();
    }

}
