/*
 * Shows a pull-to-refresh list of music menus and opens a chosen menu in a separate playlist
 * screen. When the activity is created, it loads the user info, then builds the list adapter with
 * three built-in menus, then asks the music service for the list of menu type 23. The service
 * reply is delivered to mHandler, and menu taps go to itemOnclickListener; both hold a reference
 * to this fragment. A pull-to-refresh sends the same request again. onLoad stops the refresh
 * indicator and pushes musicMenuList into the adapter.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.adapter.BpmFmListAdapter;
import com.prilabex.app.adapter.MusicMenuCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;
import com.prilabex.app.view.XScrollViewLoadListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

@SuppressLint("NewApi")
public class BpmMusicFragment extends ParentFragment implements
        XListViewLoadListener , XScrollViewLoadListener
{
    private static final int RECOMMEND_LIST = 1000;

    public static boolean hasPlaying = false;

    @ViewInject(R.id.contentfm_fmlist)
    private XListView fmList;

    @ViewInject(R.id.menu_list)
    private ImageView mPlayList;

    private BpmFmListAdapter fmListAdapter;

    private UserInfoBean infoBean;

    /**
     * Receives the reply to music_type_list; it is built with this fragment so it can call back
     * into it.
     */
    private Handler mHandler = new BpmMusicHandler(this);

    /**
     * Package-private; onLoad and initData push whatever it holds into the adapter, and
     * setRecommendData turns null into an empty list.
     */
    List<MusicMenu> musicMenuList;

    /**
     * Handed to the adapter in initView, so taps on a menu row call back into this fragment.
     */
    private MusicMenuCallback itemOnclickListener = new BpmMusicMenuClickListener(
            this);

    /**
     * The injection library binds this method to each listed view id when ViewInjector.inject runs
     * in onCreateView.
     */
    @OnClick({ R.id.menu_model, R.id.imageView_title_left,
            R.id.music_play_status, R.id.rc_music_play_next,
            R.id.searchMusic_title, R.id.title_right_btn_layout,
            R.id.btn_collect_music_status })
    private void onClickFunction(View view) {

        view.getId();

    }

    @Override
    public void onLoadMore()
    {

    }

    /**
     * Ends the pull-to-refresh animation, stamps the refresh time, then shows musicMenuList, so
     * that list should be filled before this is called.
     */
    final void onLoad()
    {

        LogUtil.debug("=====onloading====");

        fmList.stopRefresh();

        fmList.setRefreshTime(getTime());
        setRecommendData(musicMenuList);

    }

    /**
     * Builds the three fixed menus with ids 1, 9 and 44, each with a local asset for the big cover
     * and a server path for the small cover. It reads infoBean.getUserid() for every menu, so
     * initInfo must have set infoBean first.
     */
    List<MusicMenu> defData()
    {
        List<MusicMenu> datas = new ArrayList<MusicMenu>();
        // 跑步BGM 变速跑
        MusicMenu first = new MusicMenu();

        first.setBigCoverUrl("assets/paobubgm.jpg");
        first.setCoverImageId(0);
        first.setCoverurl("upload/music/cover?f=small14498202120331-paobubgm.jpg");
        first.setCreate_date("1440500068000");
        first.setIsRecommend(0);
        first.setMusicmenuid(1);
        first.setName("跑步BGM 变速跑");
        first.setSongMenuType(0);
        first.setUserId(infoBean.getUserid());

        // 跑前热身
        MusicMenu second = new MusicMenu();
        second.setBigCoverUrl("assets/paoqianreshen.jpg");
        second.setCoverImageId(0);
        second.setCoverurl("upload/music/cover?f=small14498202376759-paoqianreshen.jpg");
        second.setCreate_date("1444632092000");
        second.setIsRecommend(0);
        second.setMusicmenuid(9);
        second.setName("跑前热身");
        second.setSongMenuType(0);
        second.setUserId(infoBean.getUserid());
        // 热血金属乐 变速跑

        MusicMenu third = new MusicMenu();
        third.setBigCoverUrl("assets/rexuejinshu.jpg");
        third.setCoverImageId(0);
        third.setCoverurl("upload/music/cover?f=small144982037198044-rexuejinshu_1080-400.jpg");
        third.setCreate_date("1445605177000");
        third.setIsRecommend(0);
        third.setMusicmenuid(44);
        third.setName("热血金属乐  变速跑");
        third.setSongMenuType(0);
        third.setUserId(infoBean.getUserid());

        datas.add(first);
        datas.add(second);
        datas.add(third);
        return datas;

    }

    /**
     * Copies the application's initial song list into the global Constants.mNetMusicList only when
     * that list is non-empty. An empty list is just logged, a null list is skipped, and in both
     * cases the global keeps its old value. Cached menus are then shown only if there is at least
     * one.
     */
    void initData()
    {

        if (this.prilaBexApplication.getInitSongList() != null) {
            if (this.prilaBexApplication.getInitSongList().size() <= 0) {
                LogUtil.debug("===初始读取音乐数据失败===广播数据初始化将失败====");
            } else if ((this.prilaBexApplication.getInitSongList() != null)
                    && (this.prilaBexApplication.getInitSongList().size() > 0)) {
                Constants.mNetMusicList = this.prilaBexApplication
                        .getInitSongList();
            }

        }

        musicMenuList = prilaBexApplication.getMusicMenuList();

        if (musicMenuList != null && musicMenuList.size() > 0) {
            setRecommendData(musicMenuList);

        }

    }

    /**
     * Loads the user once; later calls keep the first result.
     */
    void initInfo()
    {

        if (infoBean == null) {
            infoBean = AppUtil.getUserInfo(getActivity());
        }

    }

    /**
     * Load-more is turned off, so only pull-to-refresh reaches this fragment through its XListView
     * listener. The adapter starts with the defData menus, so the list has rows before any server
     * reply arrives.
     */
    void initView()
    {

        boolean isZh = AppUtil.isZh(getActivity());

        fmList.setPullLoadEnable(false);// disable load more

        fmList.setXListViewListener(this);

        fmList.setRefreshTime(new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA).format(new Date()));
        List<MusicMenu> defList = defData();

        fmListAdapter = new BpmFmListAdapter(getActivity(), defList,
                isZh).setListener(itemOnclickListener);

        fmList.setAdapter(fmListAdapter);

    }

    /**
     * Sends the type id as a decimal string, for example 23 becomes "23"; the result comes back
     * asynchronously on mHandler.
     */
    void postFmListByTypeId(int _menuType)
    {

        this.mMusicServices.music_type_list(this.mHandler, _menuType + "");

    }

    /**
     * For this putExtra call to compile, MusicMenu must be Serializable or Parcelable; the
     * playlist screen reads the menu under the key "MusicMenu".
     */
    void recommendMusicMenu(MusicMenu musicMenu)
    {
        Intent in = new Intent(getActivity(), NetMusicPlayList.class);
        in.putExtra("MusicMenu", musicMenu);
        startActivity(in);
    }

    /**
     * A null list is replaced with an empty one, so the adapter is cleared instead of being handed
     * null.
     */
    void setRecommendData(List<MusicMenu> menuList)
    {

        if (menuList == null) {
            menuList = new ArrayList<MusicMenu>();
        }

        fmListAdapter.setMenus(menuList);

    }

    /**
     * Formats the current time as month-day and hour:minute with a fixed Chinese locale, for the
     * "last refreshed" label.
     */
    private String getTime()
    {

        return new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA).format(new Date());
    }

    @Override
    protected void onVisible(boolean arg0)
    {

    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        this.initInfo();

        this.initView();

        // Requests the same menu type that onRefresh uses; keep the two ids the same.
        this.postFmListByTypeId(23);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(
                2130968631, container,
                false);
        // Binds the @ViewInject fields and the @OnClick method against this root. It must run
        // before onActivityCreated touches fmList.
        ViewInjector.inject(this, view);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        LogUtil.debug("====onPause===");
    }

    @Override
    public void onRefresh()
    {
        LogUtil.debug("====onRefresh===");
        // Only sends the request; the refresh indicator is stopped later, in onLoad.
        postFmListByTypeId(23);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reports the page start to the analytics library each time the fragment resumes.
        MobclickAgent.onPageStart("contentfragment");

    }

    @Override
    public void onStart()
    {
        super.onStart();

        LogUtil.debug("====onStart===");

    }

    @Override
    public void onStop()
    {
        super.onStop();

        LogUtil.debug("====onStop===");
    }

}
