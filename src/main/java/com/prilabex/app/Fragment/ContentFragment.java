/*
 * Drives the running-music home screen: a scrollable body with a list of recommended music menus,
 * plus a mini player bar with play/pause, next, collect and rhythm-mode controls. onCreateView
 * injects the views and creates the preferences helper. onActivityCreated then starts listening
 * for phone calls, loads the user, builds the views and the MediaPlayerManager, and fills the
 * menus from the application cache, the server or the local database. onStart registers a
 * player-status broadcast receiver and binds the player service, onResume syncs the play icon,
 * onPause saves the menus to the database, and onDestroy undoes the registrations. Server replies
 * arrive through mHandler, and player events arrive through PlayerStatusReceiver; both are built
 * around this fragment. Player states 1, 3 and 4 show the pause icon, and every other state shows
 * the play icon.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.MusicDownloadList;
import com.prilabex.app.activity.NetMusicPlayList;
import com.prilabex.app.adapter.FmActionListener;
import com.prilabex.app.adapter.FmListAdapter;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.db.MusicMenuListDao;
import com.prilabex.app.db.SystemSetting;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.ServiceConnectionCallback;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.ResultCallback;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.SongListLoader;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.XListView;
import com.prilabex.app.view.XListViewLoadListener;
import com.prilabex.app.view.XScrollView;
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
import yohyow.andrIoLib.db.DbException;

@SuppressLint("NewApi")
public class ContentFragment extends ParentFragment implements
        ResultCallback , XListViewLoadListener, XScrollViewLoadListener
{
    private static final int RECOMMEND_LIST = 1000;

    public static boolean hasPlaying = false;

    @ViewInject(R.id.searchMusic_title)
    private TextView mMusicSeach;

    @ViewInject(R.id.contentfm_fmlist)
    private XListView fmList;

    @ViewInject(R.id.grid_content)
    private GridView gridView;

    @ViewInject(R.id.menu_list)
    private ImageView mPlayList;

    @ViewInject(R.id.contentfragment_scrollview)
    private XScrollView mScrollView;

    @ViewInject(R.id.titlebar_titleText)
    private TextView mTitle;

    @ViewInject(R.id.btn_collect_music_status)
    ImageView mCollectState;

    /**
     * Read from the "music_menu_id" system setting in initInfo.
     */
    private String lastMusicMenu;

    @ViewInject(R.id.imageView_title_left)
    private TextView mMusicEqu;

    @ViewInject(R.id.music_play_status)
    ImageView mPlayOrPause;

    @ViewInject(R.id.music_play_model)
    ImageView music_play_model;

    @ViewInject(R.id.title_right_btn_layout)
    private LinearLayout title_right_btn_layout;

    @ViewInject(R.id.rc_music_play_next)
    private ImageView mNextMusic;

    private UserInfoBean infoBean;
    private FmListAdapter fmListAdapter;

    /**
     * Receives the replies to collect_music and recommend_song_menu_ContentFragment, both sent
     * with this handler.
     */
    private Handler mHandler = new ContentHandler(this);

    /**
     * Shown by the adapter and written back to the database row by row in onPause.
     */
    List<MusicMenu> musicMenuList;

    private FmActionListener itemOnclickListener = new ContentMenuClickListener(
            this);

    @ViewInject(R.id.tv_playing_songname)
    TextView mPlayingName;

    @ViewInject(R.id.tv_playing_time)
    TextView mSongBpm;

    @ViewInject(R.id.seekbar_music_player)
    SeekBar mSeekBar;

    /**
     * Id of the current song as a string. The collect checks treat an empty value or "-1" as "no
     * song".
     */
    String musicId;

    String collectState;

    /**
     * Created in initView. It is also stored on the application only if no manager was stored
     * before.
     */
    MediaPlayerManager mediaPlayerManager;

    /**
     * Holds the song id of the most recent collect request; it is set right after that request is
     * sent.
     */
    String tempCollectOptSongId;

    /**
     * True when the stored broadcastMode preference is "rhythm"; in that case initView puts the
     * player in mode 2.
     */
    protected boolean rhythmmodel;

    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Replaced on every onStart, and the previous receiver is unregistered first.
     */
    private PlayerStatusReceiver mediaPlayerBroadcastReceiver;

    /**
     * Passed to the player manager in initView and built with this fragment.
     */
    private ServiceConnectionCallback mConnectionListener = new ContentServiceListener(this);

    @OnClick({ R.id.menu_model, R.id.imageView_title_left,
            R.id.music_play_status, R.id.rc_music_play_next,
            R.id.searchMusic_title, R.id.title_right_btn_layout,
            R.id.btn_collect_music_status })
    private void onClickFunction(View view) {

        int viewId = view.getId();
        switch (viewId) {
       
        case R.id.imageView_title_left:
        case R.id.menu_model:

            startActivity(new Intent(getActivity(),
                    MusicDownloadList.class));
            break;
        // If a song is already loaded, this only toggles play and pause. Otherwise it needs a
        // network connection, then SongListLoader fetches songs and reports back through
        // isSuccess, because this fragment is the ResultCallback.
        case R.id.music_play_status:
            FragmentActivity activity = getActivity();
            if (!mediaPlayerManager.isCurPlaySongNull()) {
                PlayerOrPause(null);
                return;
            }
            if (!AppUtil.isNetAvaliable(activity)) {
                Toast.makeText(
                        getActivity(),
                        getResources().getString(
                                R.string.unconnected_notify),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            SongListLoader songLoader = new SongListLoader(this);
            songLoader.start(activity);

            break;
        // Acts only when DataFormatUtils.IsDoubClick returns true. It switches the player to mode
        // 1, which leaves rhythm mode, and sets the application's force-next flag. It shows the
        // pause icon before calling nextPlayer, without waiting for the new state.
        case R.id.rc_music_play_next:
            if (DataFormatUtils.IsDoubClick()) {
                if (!mediaPlayerManager.isCurPlaySongNull()) {
                    if (mediaPlayerManager.getPlayerMode() != 1) {
                        this.mediaPlayerManager.setPlayerMode(1);
                    }
                    prilaBexApplication.setFroceNext(true);
                   
                    mPlayOrPause.setImageResource(R.drawable.audio_pause_selector);
                    mediaPlayerManager.nextPlayer();
                } else {

                    Toast.makeText(
                            getActivity(),
                            getResources().getString(
                                    R.string.unconnected_notify),
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
        case R.id.title_right_btn_layout:
        case R.id.searchMusic_title:
            AppUtil.openNativePlayer(getActivity());
            break;
        // Toggles the collected state. If the user already has the song in CollectedSongDao, it
        // sends status 3, otherwise status 1; for example, a collected song "57" leads to
        // requestCollectFm("57", 3).
        case R.id.btn_collect_music_status:
            String collectId = musicId;
            if (TextUtils.isEmpty(collectId)
                    || collectId.equals("-1")) {
                Toast.makeText(
                        getActivity(),
                        getResources().getString(
                                R.string.nofound_downmusic_notify),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            boolean exist = CollectedSongDao.getInstance(getActivity()).exists(
                    infoBean.getUserid(), collectId);
            if (exist) {
                requestCollectFm(collectId, 3);
            } else {
                requestCollectFm(collectId, 1);
            }

            break;
        }

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops the refresh animation on both the scroll view and the list, stamps both with the same
     * time format, and shows musicMenuList. The offline branch of requestRecomendMenu calls this
     * after filling that list.
     */
    final void onLoad() {

        LogUtil.debug("=====onloading====");
        mScrollView.stopRefresh();
        mScrollView.setRefreshTime(getTime());

        fmList.stopRefresh();

        fmList.setRefreshTime(getTime());
        setRecommendData(musicMenuList);

    }

    /**
     * psl and tm are kept in fields so that onDestroy can switch the listener off with
     * LISTEN_NONE.
     */
    private void setIncommingCallListener() {
        psl = new PhoneCallListener(this);
        tm = (TelephonyManager) getActivity().getSystemService(
                Context.TELEPHONY_SERVICE);
        tm.listen(psl,
                PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Uses the same state-to-icon rule as onResume and PlayerOrPause: states 3, 4 and 1 show
     * pause.
     */
    final void updateSongItemList() {
        int state = mediaPlayerManager.getPlayerState();
        if (state == 3
                || state == 4
                || state == 1) {
            mPlayOrPause.setImageResource(R.drawable.audio_pause_selector);
        } else {
            mPlayOrPause.setImageResource(R.drawable.audio_play_selector);
        }
    }

    /**
     * Same three built-in menus (ids 1, 9 and 44) used as the offline fallback. It needs infoBean
     * to be set, because each menu copies the user id.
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
     * Shows the application's cached menus when there are any. Otherwise it asks for
     * recommendations, from the server when online or from the database and defaults when offline.
     */
    void initData() {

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

        } else {
            requestRecomendMenu(infoBean);
        }

    }

    /**
     * lastMusicMenu is refreshed on every call, while infoBean is loaded only once.
     */
    void initInfo() {
        if (infoBean == null) {
            infoBean = AppUtil.getUserInfo(getActivity());
        }
        SystemSetting systemSetting = new SystemSetting(getActivity(), false);
        lastMusicMenu = systemSetting.getValue("music_menu_id");

    }

    void initView() {

        this.mTitle.setVisibility(View.VISIBLE);
        this.mTitle.setText(this.getResources().getString(R.string.run_category));
        this.mMusicSeach.setVisibility(View.GONE);
        title_right_btn_layout.setVisibility(View.GONE);

        mScrollView.setPullRefreshEnable(true);
        mScrollView.setPullLoadEnable(false);
        // 设置为开启自动加载模式
        mScrollView.setAutoLoadEnable(true);
        mScrollView.setIXScrollViewListener(this);
        mScrollView.setRefreshTime(getTime());

        // The body layout is inflated separately and placed inside the scroll view. The second
        // inject binds the fields whose ids are found in this body.
        View relativeLayout = LayoutInflater.from(getActivity()).inflate(
                R.layout.contentfragment_body, null);

        if (relativeLayout != null) {
            ViewInjector.inject(this, relativeLayout);
        }
        mScrollView.setView(relativeLayout);
        // 初始化播放器
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        // Only the first manager created is stored on the application; managers from later
        // recreations stay local to this fragment.
        if(this.prilaBexApplication.getLastPlayerManager() == null)
        {
            this.prilaBexApplication.setLastPlayerManager(mediaPlayerManager);
        }
        
        mediaPlayerManager.setConnectionListener(mConnectionListener);
        
        boolean isZh = AppUtil.isZh(getActivity());

        fmList.setPullLoadEnable(false);// disable load more

        fmList.setXListViewListener(this);

        fmList.setRefreshTime(new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA).format(new Date()));
        List<MusicMenu> defList = defData();

        fmListAdapter = new FmListAdapter(getActivity(), defList,
                isZh).setListener(itemOnclickListener);

        fmList.setAdapter(fmListAdapter);

        // 初始化节奏模式
        if (sharedPreferencesHelper.getString("broadcastMode")
                .equals("rhythm")) {
            rhythmmodel = true;
            music_play_model.setSelected(true);
            this.mediaPlayerManager.setPlayerMode(2);
        } else {
            this.mediaPlayerManager.setPlayerMode(1);
        }
        // RhythmModeClickListener is built with this fragment and handles the mode toggle.
        music_play_model.setOnClickListener(new RhythmModeClickListener(this));

    }

    /**
     * Called by SongListLoader. On success, the service is initialised and playback is toggled
     * through the same path as the play button; on failure, a "not connected" toast is shown.
     */
    @Override
    public void isSuccess(boolean success) {
        if (success) {
            mediaPlayerManager.initService();
            PlayerOrPause(null);
        } else {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.unconnected_notify),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The order matters: initInfo must run before initView because defData reads infoBean, and
     * initView must run before initData because setRecommendData needs fmListAdapter.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        this.setIncommingCallListener();
        this.initInfo();

        this.initView();

        this.initData();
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
                R.layout.contentfragment_main, container,
                false);
        ViewInjector.inject(this, view);

        // Created here rather than in onCreate because initView reads it right after this method.
        sharedPreferencesHelper = new SharedPreferencesHelper(
                getActivity());
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Undoes what onStart and setIncommingCallListener set up, and unbinds the player service
        // before the fragment is destroyed.
        this.getActivity().unregisterReceiver(mediaPlayerBroadcastReceiver);
        if(this.tm != null)
        {
            this.tm.listen(psl, PhoneStateListener.LISTEN_NONE);
        }
        if(this.mediaPlayerManager != null)
        {
            this.mediaPlayerManager.unbindService();
        }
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
       // Writes each menu back through MusicMenuListDao. A DbException stops the loop at the
       // failing row and is only printed, so later rows are not saved.
       MusicMenuListDao musicMenuListDao = MusicMenuListDao.getInstance(getActivity());
       try {
        if(musicMenuList != null && musicMenuList.size() > 0)
        {
            for(int i=0; i < musicMenuList.size(); i++)
            {
                   musicMenuListDao.update(musicMenuList.get(i));
            }
            
        }
    } catch (DbException e) {
        e.printStackTrace();
    }
        MobclickAgent.onPageEnd("contentfragment");
        LogUtil.debug("====onPause===");
    }

    @Override
    public void onRefresh() {
        LogUtil.debug("====onRefresh===");
        // A pull-to-refresh always goes through requestRecomendMenu, so offline it falls back to
        // the database or the defaults.
        requestRecomendMenu(infoBean);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("contentfragment");
        LogUtil.debug("===onresume===state="
                + mediaPlayerManager.getPlayerState());
        // Re-reads the player state on every resume, because playback may have changed while the
        // fragment was paused.
        if (mediaPlayerManager.getPlayerState() == 1
                || mediaPlayerManager.getPlayerState() == 3
                || mediaPlayerManager.getPlayerState() == 4) {
            mPlayOrPause.setImageResource(R.drawable.audio_pause_selector);
        } else {
            mPlayOrPause.setImageResource(R.drawable.audio_play_selector);
        }
       mediaPlayerManager.registerMediaButtonReceiver();

    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Unregisters any receiver from an earlier onStart first, so only one receiver is
        // registered per instance.
        if (mediaPlayerBroadcastReceiver != null) {
            this.getActivity().unregisterReceiver(mediaPlayerBroadcastReceiver);
        }
        mediaPlayerBroadcastReceiver = new PlayerStatusReceiver(this);
        // 注册广播 监听播放器的状态
        this.getActivity().registerReceiver(
                mediaPlayerBroadcastReceiver,
                new IntentFilter(
                        "com.prilabex.app.service.player.brocast"));
        // Binding reports back through mConnectionListener, set in initView.
        mediaPlayerManager.startAndBindService();
        LogUtil.debug("====onStart===");

    }

    @Override
    public void onStop()
    {
        super.onStop();

        LogUtil.debug("====onStop===");
    }

    @Override
    protected void onVisible(boolean arg0) {

    }

    /**
     * Forwards the focus change to the activity, and starts an automatic scroll-view refresh each
     * time focus is gained.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.getActivity().onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            mScrollView.autoRefresh();
        }
    }

    /**
     * A null view with player state 5 shows the "no music" toast and leaves the player untouched.
     * Otherwise it toggles playback and then re-reads the state to choose the icon.
     */
    private void PlayerOrPause(View view)
    {

        if (view == null
                && mediaPlayerManager.getPlayerState() == 5) {
            Toast.makeText(
                    getActivity(),
                    getResources().getString(R.string.no_music_play_notify),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        mediaPlayerManager.pauseOrPlayer();

        int currentState = mediaPlayerManager.getPlayerState();
        if ((currentState == 3)
                || (currentState == 4)
                || (currentState == 1)) {

            mPlayOrPause.setImageResource(R.drawable.audio_pause_selector);
        } else {
            mPlayOrPause.setImageResource(R.drawable.audio_play_selector);
        }

    }

    void recommendMusicMenu(MusicMenu musicMenu) {
        Intent in = new Intent(getActivity(), NetMusicPlayList.class);
        in.putExtra("MusicMenu", musicMenu);
        startActivity(in);
    }

    /**
     * Sends the status as a string, for example 1 becomes "1", and then records collectId as the
     * pending song.
     */
    void requestCollectFm(String collectId, int status)
    {
        this.mMusicServices.collect_music(this.mHandler, collectId,
                status + "");
        this.tempCollectOptSongId = null;
        this.tempCollectOptSongId = collectId;
    }

    /**
     * Offline, it uses the menus stored in the database when there are any, falls back to defData
     * otherwise, shows them through onLoad and displays a toast. Online, it requests the server
     * and the reply arrives on mHandler.
     */
    void requestRecomendMenu(UserInfoBean uinfo)
    {
        if (!AppUtil.isNetAvaliable(getActivity())) {
            MusicMenuListDao musicMenuListDao = MusicMenuListDao.getInstance(getActivity());
            if(musicMenuListDao.findAll() != null && musicMenuListDao.findAll().size() > 0)
            {
                musicMenuList = musicMenuListDao.findAll();
            }else{
                musicMenuList = new ArrayList<MusicMenu>();
                musicMenuList = defData();
            }
            
            onLoad();
            ToastUtil.showSingle(getActivity(),
                    getResources().getString(2131231178));
        } else {
            this.mMusicServices.recommend_song_menu_ContentFragment(this.mHandler);
        }
    }

    /**
     * Unlike the other fragment's version, it passes menuList to the adapter as is, including
     * null.
     */
    void setRecommendData(List<MusicMenu> menuList)
    {
        fmListAdapter.setMenus(menuList);

    }

    private PhoneStateListener psl;

    private TelephonyManager tm;

   boolean hasIncommingCall;

   boolean beforeCallisPlaying = false;

    private String getTime()
    {

        return new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA).format(new Date());
    }

    /**
     * Ignores an empty id or "-1". Otherwise it shows the filled icon when the user has collected
     * the song, and the normal collect icon when not.
     */
    void updateSongCollectState(String collectId)
    {
        if ((TextUtils.isEmpty(collectId))
                || (collectId.equals("-1"))) {
            return;
        }
        boolean exist = CollectedSongDao.getInstance(getActivity()).exists(
                infoBean.getUserid(), collectId);
        if (exist) {
            mCollectState.setImageResource(R.drawable.fav_s);
        } else {
            mCollectState.setImageResource(R.drawable.right_btn_collect_selector);
        }
    }
}
