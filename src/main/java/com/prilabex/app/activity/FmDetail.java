/*
 * Shows one radio-style music menu: it fetches the menu's songs from the server, starts a random
 * one through the player service, mirrors the player's broadcasts into the now-playing controls,
 * and offers collecting songs and downloading the whole menu for offline use. onCreate resolves
 * musicMenu (intent extra, then the application's last menu, then a lookup by last-play id) and
 * requests the song list. Server replies come back as messages on the shared handler. The
 * song-list reply starts playback only when isReceverRegisterFinsh is already true; otherwise it
 * just sets isDataBefRecever. onStart registers the broadcast receiver and binds the player
 * service, and onStop undoes both.
 */
package com.prilabex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.clazz.BulrManager;
import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.SongMenuAdapter;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.CollectedSongDao;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.GreenDaoManager;
import com.prilabex.app.db.UserMusicMenuDao;
import com.prilabex.app.download.DownloadInfo;
import com.prilabex.app.download.DownloadManager;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.interfaces.MusicPlayActions;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.model.MusicMenuList;
import com.prilabex.app.model.NetSong;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.receiver.NetStateReceiver;
import com.prilabex.app.service.MediaPlayerManager;
import com.prilabex.app.service.ServiceConnectionCallback;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;
import com.prilabex.app.view.RoundProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;
import yohyow.andrIoLib.db.DbException;

/**
 *电台歌曲列表
 */
public class FmDetail extends BaseActivity {

    boolean hasIncommingCall;
    /**
     * Kept as fields so onDestroy can detach the call-state listener with LISTEN_NONE.
     */
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

	//歌单列表
	private ListView songMenuListView;

	/**
	 * Handler code that loads the blurred background and head image from musicMenu; onStart posts
	 * it with a 100 ms delay.
	 */
	private static final int WHAT_SHOW_BG = 1020;

	/**下载管理器*/
	DownloadManager downloadManager;

	private DownloadInfo downloadInfo;

	/**圆形下载进度条*/
	private RoundProgressBar mRoundProgressBar1;

	/**
	 * Playback progress ring: its max comes from the song duration and its progress from the
	 * current position in player broadcasts.
	 */
	RoundProgressBar mRoundProgressBar2;

	@ViewInject(R.id.fm_head_back_ib_self)
	private ImageView mBack;

	//下载或缓存按钮
	@ViewInject(R.id.fm_detail_download)
	private ImageView mDownload;

	@ViewInject(R.id.mime_topimg)
	private ImageView mFmBg;

	@ViewInject(R.id.fm_detail_singer_bg)
	ImageView mFmDetailBg;

	@ViewInject(R.id.fm_detail_bg_circle)
	private LinearLayout mFmBgHeadCicle;

	@ViewInject(R.id.fm_detail_menu_logo)
	ImageView mFmBgHead;

	@ViewInject(R.id.fm_detail_menu_anim_head)
	private Button go2Sport;

	//播放下一首
	@ViewInject(R.id.home_fragment_music_play_next)
	private ImageView mPlayNext;

	//播放或暂停播放
	@ViewInject(R.id.home_fragment_music_play)
	ImageView mPlayOrPause;

	//收藏
	@ViewInject(R.id.home_fragment_music_collect)
	ImageView mCollect;

	//正在播放歌曲名称
	@ViewInject(R.id.home_fragment_music_songname)
	TextView mSongName;

	//正在播放歌曲的作者
	@ViewInject(R.id.home_fragment_music_songauthor)
	TextView mSongAuthor;

	//正在播放歌曲的节拍
	@ViewInject(R.id.home_fragment_music_bpm)
	TextView mSongBpm;

	@ViewInject(R.id.fm_head_title_auto_tv)
	private TextView	mTitle;

	private Dialog mDialog;
	MediaPlayerManager mediaPlayerManager;
	/**
	 * Player state read back after a pause/play toggle on the playorpause_net_music button; 3, 4
	 * and 1 count as active.
	 */
	private int curPlayState;
	private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;

	SharedPreferencesHelper sharedPreferencesHelper;

	/**
	 * The logged-in user, loaded once by initUserInfo; its user id keys every collected-song
	 * lookup and every user-menu save.
	 */
	UserInfoBean infoBean;
	/**
	 * Net id of the current song as a string, set from player broadcasts (flags 1 and 2); empty or
	 * "-1" means there is no song to collect.
	 */
	String musicId;

	/**
	 * The menu on screen, resolved in initView; onCreate, setData and the handler all dereference
	 * it, so it has to be non-null once initView returns.
	 */
	MusicMenu musicMenu;
	/**
	 * Zero-based position read by startDownloadMenu, which shows num+1 out of the list size on the
	 * download ring.
	 */
	protected int num;

	/**歌曲列表*/
	 List<Song> netMusicList;

	/**
	 * Reply code whose bundle holds JSON under "result", parsed into a MusicMenuList.
	 */
	private static final int USER_MUSIC_MENU = 601;

	/**
	 * Schedules the download-check runnable to run after 5 seconds.
	 */
	private static final int CHECK_DOWN = 901;

	List<MusicMenu> menulist = null;

	/**
	 * Central dispatch for server replies posted by mMusicServices (song list 10011, collect
	 * 10001, user menus 601) and for internal codes. It is created during activity construction on
	 * the main thread, so each case runs on the UI thread and may touch views.
	 */
	Handler handler = new Handler(){

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				// A parse failure leaves musicMunuList null, so only the adapter is rebuilt.
				// Respcode "00" marks success. Each menu is saved for the user only when its id is
				// not stored yet, so a repeated reply adds no duplicate rows. A DbException skips
				// that menu and the loop goes on.
				case USER_MUSIC_MENU:{
					Bundle data = msg.getData();
					String string = data.getString("result");
					MusicMenuList musicMunuList = null;
					try {
						musicMunuList = JSONObject.parseObject(string,MusicMenuList.class);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					if(musicMunuList != null && TextUtils.equals("00", musicMunuList.getRespcode())){
						menulist = musicMunuList.getObjson();
						if(menulist != null && menulist.size() > 0){
							for(int i=0;i<menulist.size();i++){
								try {

                                    boolean exists = UserMusicMenuDao.getInstance(getApplicationContext()).exists(menulist.get(i).getMusicmenuid());
                                    if (!exists) {
                                        UserMusicMenuDao.getInstance(getApplicationContext()).saveForUser(menulist.get(i), infoBean.getUserid());
                                    }
								} catch (DbException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// Runs on failure too; setSongMenuAdapter substitutes an empty list when
					// menulist is null.
					setSongMenuAdapter();
					break;
				}
				case WHAT_SHOW_BG:
					// The small cover becomes the blurred full background, and the big cover
					// becomes the head image.
					setBg(mFmDetailBg,musicMenu.getCoverurl());
					setTouBg(mFmBgHead,musicMenu.getBigCoverUrl());
					break;
				case CHECK_DOWN:
					// Starts the periodic download check; checkDownState removes the runnable once
					// nothing is downloading.
					handler.postDelayed(runnable, 5000);
					break;

				case 10001: {
					// The reply tag "1" means collected and "3" means cancelled, matching the type
					// values requestCollectFm sends. tempCollectOptSongId names the song the reply
					// is about. Any other tag changes nothing.
					String tag = String.valueOf(msg.obj);
					if (tag.equals("1")) {
						mMusicServices.addMusicCollect(tempCollectOptSongId);
						mCollect.setImageResource(R.drawable.home_fragment_collected_selector);
					} else if (tag.equals("3")) {
						mMusicServices.cancleMusicCollectBySongId(tempCollectOptSongId);
						mCollect.setImageResource(R.drawable.home_fragment_collect_selector);
					}
					break;
				}
				case 10011:
					// arg1 0 means obj holds the server list. Each song is stamped with this
					// menu's id so downloads and cache lookups by fmid find it, and a non-empty
					// list also starts the download check. Any other arg1 falls back to songs
					// already downloaded for this menu.
					if (msg.arg1 == 0) {
						List<Song> temp = (List<Song>) msg.obj;
						netMusicList = temp;
						if (netMusicList.size() > 0) {
							songTotal = netMusicList.size();
							handler.sendEmptyMessage(CHECK_DOWN);
							for (int i = 0; i < netMusicList.size(); i++) {
								netMusicList.get(i).setFmid(musicMenu.getMusicmenuid());
							}
						}
					} else {
						netMusicList = DownloadedSongDao.getInstance(FmDetail.this).findByFmid(musicMenu.getMusicmenuid());
					}
					// Plays only when the player connection flag is already set; otherwise it
					// records that the list arrived first.
					if (isReceverRegisterFinsh)
						setData();
					else
						isDataBefRecever = true;
					break;
			}
		}
	};

	/**总歌曲数*/
	int songTotal;

	/**可下载的歌曲*/
	List<Song> canDownList;

	/**播放服务已连接*/
	boolean isReceverRegisterFinsh;

	/**歌曲列表先于播放服务到达*/
	boolean isDataBefRecever;

	/**来电前是否在播放*/
	boolean beforeCallisPlaying;

	/**
	 * Download-state check task: posted by CHECK_DOWN and removed in checkDownState.
	 */
	Runnable runnable  = new FmDetailDownloadCheckTask(this);

	//下载状态
	int state;

	private int progress = 0;

	/**
	 * The whole-menu list being queued by addDownloadList; startDownloadMenu reads its size for
	 * the counter.
	 */
	private List<NetSong> list;

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is set before injection, and initView resolves musicMenu
        // before requestSongList reads its id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_detail2);
        ViewInjector.inject(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(FmDetail.this);
		initUserInfo();
        initView();
		//来电监听
		setIncommingCallListener();

		requestSongList("" + musicMenu.getMusicmenuid());
	}

	@Override
	protected void onDestroy() {
		// Stops call-state callbacks when the activity is destroyed; both fields are null if
		// setIncommingCallListener never ran.
		if (telephonyManager != null && phoneStateListener != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered and the service bound on every start, and onStop releases
		// both, so each registration is paired with one unregister.
		mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver(this);
		registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter("com.prilabex.app.service.player.brocast"));
		mediaPlayerManager.startAndBindService();
		handler.sendEmptyMessageDelayed(WHAT_SHOW_BG,100);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Needs the registration from onStart; unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		unregisterReceiver(mediaPlayerBroadcastReceiver);
		if (mediaPlayerManager != null) {
			mediaPlayerManager.unbindService();
		}
	}

	@SuppressWarnings("deprecation")
	void initView(){
		mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.fm_detail_download_progressbar);
		mRoundProgressBar1.setdownnum(0,0);
		mRoundProgressBar1.setProgress(0);
		mRoundProgressBar2 = (RoundProgressBar) findViewById(R.id.fm_detail_singer_logo_music_circle_progress);
		mRoundProgressBar2.setProgress(0);

		//更新上次播放列表
		Intent intent = getIntent();
		// musicMenu fallback chain: the "MusicMenu" extra, then the application's last FM menu,
		// then the menu whose id equals the last played menu id. In the loop the last match wins.
		if (intent != null && intent.getSerializableExtra("MusicMenu") != null) {
			musicMenu = (MusicMenu) getIntent().getSerializableExtra("MusicMenu");
		}
		if (musicMenu == null) {
			musicMenu = prilaBexApplication.getLastFmMenu();
		}
		if (musicMenu == null) {
			for (MusicMenu menu : prilaBexApplication.getMusicMenuList()) {
				if (menu.getMusicmenuid() == prilaBexApplication.getLastPlayMenuId()) {
					musicMenu = menu;
				}
			}
		}
		prilaBexApplication.setLastFmMenu(musicMenu);
		// The old last-play id is saved as the previous id before it is overwritten. setData
		// compares that previous id with this menu's id to decide whether to restart playback.
		prilaBexApplication.setPrePlayingMusicId(prilaBexApplication.getLastPlayMenuId());
		prilaBexApplication.setLastPlayMenuId(musicMenu.getMusicmenuid());
		mBack.setBackgroundResource(R.drawable.active_cancle_selector);
		mBack.setVisibility(View.VISIBLE);
		mDownload.setBackgroundResource(R.drawable.download_selector);
		mDownload.setVisibility(View.VISIBLE);

		mTitle.setText("" + musicMenu.getName());
		mTitle.setVisibility(View.VISIBLE);

		// Created here so it exists before onStart calls startAndBindService; the connection
		// listener field is already initialized at this point.
		mediaPlayerManager = new MediaPlayerManager(this);
		mediaPlayerManager.setConnectionListener(mConnectionListener);
		downloadManager = DownloadService.getDownloadManager(this);
	}

	void initUserInfo(){
		if(infoBean == null){
			infoBean = AppUtil.getUserInfo(this);
		}
	}
	
	/** 获取网络服务上的音频列表 */
	void requestSongList(String musicMenuId) {
		mMusicServices.request_song_list_FMDetail(handler, musicMenuId);
	}

    /**随机播放本电台的一首歌曲*/
	void setData(){
		if (netMusicList == null || netMusicList.isEmpty()) {
			return;
		}
		if (prilaBexApplication.getPrePlayingMusicId() != musicMenu.getMusicmenuid() || (prilaBexApplication.getPrePlayingMusicId() == musicMenu.getMusicmenuid() && !mediaPlayerManager.hasPlaying())) {
			Constants.mNetMusicList = netMusicList;
			mediaPlayerManager.resetPlayerList();
			prilaBexApplication.playingMusicMenuId = musicMenu.getMusicmenuid();
			mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
			// The random index falls in [0, size); for 10 songs it picks one of indexes 0 to 9.
			// The pause icon is set before the call so the button already shows the playing state.
			mediaPlayerManager.player(netMusicList.get(new Random().nextInt(netMusicList.size())).getId(), 0, null);
		}
	}

    /**歌单列表适配器*/
	void setSongMenuAdapter() {
		
		// A new adapter is built on every call, and a null list is swapped for an empty one so the
		// adapter never receives null.
		if (menulist == null) {
			menulist = new ArrayList<MusicMenu>();
		}
		SongMenuAdapter adapter = new SongMenuAdapter(this, menulist);
		songMenuListView.setAdapter(adapter);
	}
	
	/**
	 * Single click handler for the injected view ids; ids without a case fall to default and do
	 * nothing.
	 */
	@OnClick({R.id.left_menu_list,R.id.fm_head_back_ib_self,R.id.fm_detail_download,R.id.left_menu_download,R.id.title_right_btn_layout,R.id.fm_detail_download,R.id.select_music,R.id.fm_detail_menu_anim_head,R.id.playorpause_net_music,R.id.fm_head_title_auto_tv,R.id.home_fragment_music_play_next,R.id.home_fragment_music_play,R.id.home_fragment_music_collect})
	private void onClickFunction(View view) {
		switch (view.getId()) {
			case R.id.fm_detail_download:
			case R.id.left_menu_download: {
				// Downloading is allowed on Wi-Fi, or on mobile data when the
				// "downloadMusicInMobileNetworkSwitch" preference is true. Mobile data with the
				// switch off shows a specific toast, and any other network state shows the
				// request-failed toast.
				NetStateReceiver.NetState state = NetStateReceiver.getNetworkState(this);
				if (state == NetStateReceiver.NetState.NETWORN_WIFI
						|| (state == NetStateReceiver.NetState.NETWORN_MOBILE && sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch"))) {
					downloadAllMenuSong(); // 下载整个专辑
				} else if (state == NetStateReceiver.NetState.NETWORN_MOBILE
						&& !sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch")) {
					ToastUtil.showCentered(FmDetail.this, getResources().getString(R.string.download_music_in_mobilenetwork_beclosed));
				} else {
					ToastUtil.showCentered(FmDetail.this, getResources().getString(R.string.request_net_fail));
				}
				break;
			}
			case R.id.fm_head_back_ib_self:
            case R.id.left_menu_list:
				finish();
				break;
			case R.id.fm_detail_menu_anim_head:
				startActivity(new Intent(this, AnimActivity.class));
				break;
			case R.id.fm_head_title_auto_tv:
				startActivity(new Intent(this,MusicDownloadList.class));
				break;
			case R.id.home_fragment_music_play:
				// Toggles only when the player has a current song.
				if (!mediaPlayerManager.isCurPlaySongNull()) {
					PlayerOrPause(null);
				}
				break;
			case R.id.home_fragment_music_play_next:
				// Forces player mode 1 and sets the force-next flag before advancing; the icon
				// switches to pause at once.
				if(mediaPlayerManager.getPlayerMode() != 1){
					mediaPlayerManager.setPlayerMode(1);
				}
				prilaBexApplication.setFroceNext(true);
				mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
				mediaPlayerManager.nextPlayer();
				break;
			case R.id.home_fragment_music_collect:
                // Sends type 3 (cancel) when the song is already collected locally, otherwise type
                // 1 (collect). The handler's 10001 case updates the icon and local record when the
                // reply arrives.
                if (!TextUtils.isEmpty(musicId) && !musicId.equals("-1")) {
					if (CollectedSongDao.getInstance(FmDetail.this).exists(infoBean.getUserid(), musicId)) {
						requestCollectFm(musicId, infoBean, 3);
					} else {
						requestCollectFm(musicId, infoBean, 1);
					}
				} else {
					Toast.makeText(this, getResources().getString(R.string.string_fm_songnull), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.playorpause_net_music:
				// Acts only while playing. After the toggle, states 3, 4 and 1 show the pause icon
				// and every other state shows the play icon.
				if (mediaPlayerManager.isPlaying()) {
					mediaPlayerManager.pauseOrPlayer();
					curPlayState = mediaPlayerManager.getPlayerState();
					if (curPlayState == 3 || curPlayState == 4 || curPlayState == 1) {
						mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
					} else {
						mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
					}
				}
				break;
			default:
				break;
		}
	}

	/** 请求收藏或取消收藏歌曲 */
	void requestCollectFm(String musicId, UserInfoBean infoBean, int type) {
		mMusicServices.collect_music(handler, musicId, type + "");
		tempCollectOptSongId = null;
		tempCollectOptSongId = musicId;
	}

	String tempCollectOptSongId;

	/**
	 * A null view marks a call from code, such as the play button case; then state 5 blocks the
	 * toggle with a wait toast. After toggling, 3, 4 and 1 show the pause icon, 2 shows the play
	 * icon, and any other state leaves the icon as it was.
	 */
	final void PlayerOrPause(View onClickView) {
		if (onClickView == null) {
			if (mediaPlayerManager.getPlayerState() == 5) {
				Toast.makeText(this, getResources().getString(R.string.wait_prepare_for_play), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		mediaPlayerManager.pauseOrPlayer();
		int playerState = mediaPlayerManager.getPlayerState();
		if (playerState == 3 || playerState == 4 || playerState == 1) {
			mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
		} else if (playerState == 2) {
			mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
		}
	}

	class MediaPlayerStateReceiver extends BroadcastReceiver {
		/**
		 * Zero means the ring's max is not set yet for the current song: the first playing
		 * broadcast sets max from the duration, and later ones set the progress. A media_state_get
		 * broadcast resets it to zero.
		 */
		private int currentCount;

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// A missing "state" extra reads as 0.
			int state = bundle.getInt("state");
			Song song;
			switch (state) {
				case MediaPlayerManager.media_state_get:
					song = mediaPlayerManager.getPlayingSong();
					mSongName.setText(song.getName());
					updateSongCollectState("" + song.getNet_id());
					mSongAuthor.setText(song.getAuthor());
					mSongBpm.setText("" + song.getBpm() + "bpm");
					mRoundProgressBar1.setVisibility(View.GONE);
					currentCount = 0;
					if (!mRoundProgressBar2.isShown()) {
						mRoundProgressBar2.setVisibility(View.VISIBLE);
					}
					break;
				case MediaPlayerManager.media_state_playing:
					int count = bundle.getInt("count");
					updateSongItemList();
					if (!mRoundProgressBar2.isShown()) {
						mRoundProgressBar2.setVisibility(View.VISIBLE);
					}
					if (currentCount == 0) {
						int duration = mediaPlayerManager.getDuration();
						mRoundProgressBar2.setMax(duration);
						currentCount = count;
					} else {
						mRoundProgressBar2.setProgress(count);
					}
					break;
				case MediaPlayerManager.media_state_pause:
					mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
					break;
				case MediaPlayerManager.media_state_complete:
					// A finished song advances straight to the next one.
					mediaPlayerManager.nextPlayer();
					break;
				case MediaPlayerManager.media_state_error:
					String error = bundle.getString("what");
					ToastUtil.showCentered(FmDetail.this, error);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener exists when initView hands it to
	 * the player manager.
	 */
	private ServiceConnectionCallback mConnectionListener = new FmDetailServiceListener(this);

	/**
	 * Only syncs the play/pause icon with the player state: 3, 4 and 1 show pause, anything else
	 * shows play.
	 */
	final void updateSongItemList() {
		int playerState = mediaPlayerManager.getPlayerState();
		if (playerState == 3 || playerState == 4 || playerState == 1) {
			mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
		} else {
			mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
		}

	}

	private AdapterView.OnItemClickListener mNetMusicItemClickListener = new FmDetailSongItemClickListener(this);

	/**
	 * Songs whose type parses to 1 are saved as collected for the user unless a record already
	 * exists. A type that is not a number throws NumberFormatException out of the loop, and a
	 * DbException skips that song.
	 */
	void synchroServerCollectInfo(List<Song> musicList) {
		for (int i = 0; i < musicList.size(); i++) {
			if (Integer.parseInt(musicList.get(i).getType()) == 1) {
				if (!CollectedSongDao.getInstance(FmDetail.this)
						.exists(infoBean.getUserid(), "" + musicList.get(i).getId())) {
					try {
						CollectedSongDao.getInstance(FmDetail.this).save(infoBean.getUserid(), "" + musicList.get(i).getId());
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 更新当前播放歌曲收藏状态
	 */
	void updateSongCollectState(String songNetId) {

		// Empty or "-1" ids leave the collect icon unchanged.
		if (!TextUtils.isEmpty(songNetId) && !songNetId.equals("-1")) {
			if (CollectedSongDao.getInstance(FmDetail.this).exists(infoBean.getUserid(), songNetId)) {
				mCollect.setImageResource(R.drawable.home_fragment_collected_selector);
			} else  {
				mCollect.setImageResource(R.drawable.home_fragment_collect_selector);
			}
		}
	}

	private MusicPlayActions mNetMusicListener = new FmDetailSongActionListener(this);

	/**
	 * 检查当前音频是否已下载
	 */
	void startDownload(NetSong music) {
		String downPath = Constants.musicFilePath + File.separator + music.getName() + ".mp3";
		// 判断数据库是否有这条数据
		if (downloadManager.obtainDownloadInfo(music.getId() + "", false) == null && GreenDaoManager.getInstance(this).findByNetId(music.getId()) == null) {
			mRoundProgressBar1.setVisibility(View.VISIBLE);
		}else {
			ToastUtil.showCentered(this, getResources().getString(R.string.song_exist));
		}
	}

	/**
	 * Gathers the map's values in HashMap iteration order, which is unspecified, then converts
	 * them. An empty map returns null rather than an empty list.
	 */
	List<NetSong> multiSelectTransform(HashMap<String, Song> song) {

		List<Song> temp = new ArrayList<Song>();

		Set<Entry<String, Song>> entrySet = song.entrySet();
		for (Iterator<Entry<String, Song>> it = entrySet.iterator(); it.hasNext();) {
			Entry<String, Song> entry = it.next();
			temp.add(entry.getValue());
		}
		if (temp != null && temp.size() > 0) {
			return songToNetSong(temp);
		}
		return null;
	}

	void startDownTask(){
		// Fetches the manager again and shows a toast when unfinished download tasks remain.
		downloadManager = DownloadService.getDownloadManager(this);
		if (downloadManager != null && downloadManager.getDownloadInfoListCount() > 0) {
			ToastUtil.showCentered(this, "有未完成下载任务，开启下载！！");
		}
	}

	/**
	 * Copies eight fields per song into new NetSong objects. Null or empty input returns null.
	 */
	final List<NetSong> songToNetSong(List<Song> songList) {
		List<NetSong> temp = null;

		if (songList != null && songList.size() > 0) {
			temp = new ArrayList<NetSong>();
			for (int i = 0; i < songList.size(); i++) {
				NetSong netSong = new NetSong();
				netSong.setId(songList.get(i).getId());
				netSong.setName(songList.get(i).getName());
				netSong.setAuthor(songList.get(i).getAuthor());
				netSong.setUrl(songList.get(i).getUrl());
				netSong.setCover(songList.get(i).getCover());
				netSong.setType(songList.get(i).getType());
				netSong.setFmid(songList.get(i).getFmid());
				netSong.setBpm(songList.get(i).getBpm());
				temp.add(netSong);
			}
		}

		return temp;
	}

	/** 网络歌曲转为本地歌曲，已下载的取数据库中的记录 */
	private ArrayList<Song> trans2SongEntity(List<NetSong> netSongList) {
		ArrayList<Song> temp;
		if (netSongList.size() > 0) {
			temp = new ArrayList<Song>();
			for (NetSong netSong : netSongList) {
				Song saved = GreenDaoManager.getInstance(this).findByNetId(netSong.getId().longValue());
				temp.add(saved == null ? new Song(netSong, null) : saved);
			}
		} else {
			temp = null;
		}
		return temp;
	}

	void downloadAllMenuSong() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView on the window so the custom popedialog layout
		// replaces the dialog's default content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.popedialog);
		TextView title = (TextView) window.findViewById(R.id.alertTitle);
		Button ok = (Button)window.findViewById(R.id.ok);
		Button cancle = (Button)window.findViewById(R.id.cancle);
		title.setText("频道离线？");
		ok.setOnClickListener(new FmDetailOfflineOkClickListener(this, dialog));
		cancle.setOnClickListener(new FmDetailOfflineCancelClickListener(this, dialog));
	}

	/** 下载信息转为歌曲 */
	public Song downloadSwSong(DownloadInfo info) {
		Song song = new Song();
		song.setNet_id(info.getNet_id());
		song.setName(info.getName());
		song.setAuthor(info.getAuthor());
		song.setCover(info.getCover());
		song.setUrl(info.getUrl());
		song.setBpm(info.getBpm());
		// The local path comes from the download's file save path, so the Song points at the
		// downloaded file.
		song.setLocal_path(info.getFileSavePath());
		song.setId(info.getId());
		song.setType(info.getType());
		song.setFmid(info.getFmId());
		return song;
	}
	
	/** 下载整个专辑 */
	void addDownloadList(List<NetSong> allList) {

		// Null or empty input does nothing. list is set before the loop because startDownloadMenu
		// reads list.size(). Example: 12 songs with num 0 show 1/12. The checks run on the main
		// thread; then a background task gets its own copy of the list, so later changes to the
		// caller's list do not reach it.
		if (allList == null || allList.size() == 0) {
			return;
		}
		this.list = allList;
		mRoundProgressBar1.setdownnum(1,list.size());
		List<NetSong> downloadList = allList;

		for (NetSong music : downloadList) {

			startDownloadMenu(music);

		}
		new Thread(new FmDetailDownloadTask(this, new ArrayList<NetSong>(downloadList))).start();
	}

	/**更新下载进度并检查歌曲是否已下载*/
	void startDownloadMenu(NetSong music) {
		// The counter shows num+1 of the list size, so num is treated as a zero-based index.
		mRoundProgressBar1.setdownnum(num+1, list.size());
		String downPath = Constants.musicFilePath + File.separator + music.getName() + ".mp3";
		// 判断数据库是否有这条数据
		if (downloadManager.obtainDownloadInfo(music.getId() + "", false) == null && GreenDaoManager.getInstance(this).findByNetId(music.getId()) == null) {
			mRoundProgressBar1.setVisibility(View.VISIBLE);
		}
	}

	//更新下载或缓存状态
	void checkDownState() {
		// State: 1 while downloads are queued, 2 when cached songs exist for this menu, 3
		// otherwise. Without a network, state keeps its previous value. When nothing is
		// downloading, the periodic check stops and netMusicList is replaced by the cached songs,
		// which may be null. Only states 1, 2 and 4 change the title.
		downloadManager = DownloadService.getDownloadManager(FmDetail.this);
		if (AppUtil.isNetAvaliable(FmDetail.this)) {
			if (downloadManager != null && downloadManager.getDownloadInfoListCount() > 0) {
				//下载模式
				state =  1;
			} else {
				handler.removeCallbacks(runnable);
				//判断是否这一份缓存存在
				netMusicList = DownloadedSongDao.getInstance(FmDetail.this).findByFmid(musicMenu.getMusicmenuid());
				if (netMusicList != null && netMusicList.size() > 0) {
					//缓存模式
					state = 2;
				} else {
					//播放模式
					state = 3;
				}
			}
		}
		switch (state) {
			case 1:
				mTitle.setText("下载中，点我暂停下载");
				mTitle.setTextSize(16.0F);
				break;
			case 2:
				mTitle.setText("有缓存，点我更新缓存");
				mTitle.setTextSize(16.0F);
				break;
			case 4:
				mTitle.setText("下载暂停，点我继续");
				mTitle.setTextSize(16.0F);
				break;
			default:
				break;
		}
	}

    /** 确认移除歌曲的对话框 */
	void removeSongFromMenu(final Song music) {

		// Builds the same popedialog-based confirmation as downloadAllMenuSong, titled for
		// removal, and attaches the cancel listener.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.popedialog);
		TextView title = (TextView) window.findViewById(R.id.alertTitle);
		Button ok = (Button)window.findViewById(R.id.ok);
		Button cancle = (Button)window.findViewById(R.id.cancle);
		title.setText("确认移除?");
		cancle.setOnClickListener(new FmDetailRemoveCancelClickListener(this, dialog));
	}

	public static Bitmap resizeImage(Bitmap bitmap, int w, int h){
		// Scales and center-crops to exactly w by h via ThumbnailUtils.
		return ThumbnailUtils.extractThumbnail(bitmap, w, h);
	}

	/** 模糊图片，canReuseInBitmap 为 true 时直接在原图上处理 */
	Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// When canReuseInBitmap is false, it works on a mutable copy and leaves the input
		// untouched. When true, the input must be mutable or setPixels throws
		// IllegalStateException. The pixels are read row by row into w*h ints, blurred with the
		// given radius, and written back.
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		bitmap.setPixels(BulrManager.StackBlur(pix, w, h, radius), 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** 本歌单中可下载的歌曲 */
	List<Song> songDownload() {
		// Falls back to the whole song list while canDownList is null.
		return canDownList != null ? canDownList : netMusicList;
	}

	/** 未下载也不在下载列表中的歌曲加入下载 */
	void addDownloadMenu(NetSong music) {
		String downPath = Constants.musicFilePath + File.separator + music.getName() + ".mp3";
		// Queues the song only when neither the download manager nor the GreenDao store knows it.
		// It is saved to musicFilePath/name.mp3 under this menu's id, and a DbException is only
		// logged.
		if (downloadManager.obtainDownloadInfo(music.getId() + "", false) == null && GreenDaoManager.getInstance(this).findByNetId(music.getId()) == null) {
			try {
				downloadManager.addNewDownload(music, music.getUrl(), music.getName(), downPath, musicMenu.getMusicmenuid(), true, false);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置头图
	 */
	final  void setTouBg(final ImageView view,String bgUrl){
		// bgUrl is always prefixed with Constants.IP_ADDRESS.
		bitmapTools.loadImage(Constants.IP_ADDRESS + bgUrl, new FmDetailHeadImageListener(this, view));
	}

	/**
	 * 设置背景
	 */
	final  void setBg(final ImageView view,String bgUrl){
		// On error the mask drawable is used. On success the bitmap is copied so the loader's
		// cached bitmap stays unblurred, blurred with radius 80 and set as the background. Volley
		// can call onResponse first with a null bitmap while the request is pending; the null
		// check skips that call.
		bitmapTools.loadImage(Constants.IP_ADDRESS + bgUrl, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				view.setBackgroundResource(R.drawable.singer_detail_mask_bg);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer arg0,
								   boolean arg1) {
				Bitmap show = arg0.getBitmap();
				// bitmap转为drawable
				BitmapDrawable bg;
				Bitmap icon;
				if (show != null) {
					icon = show.copy(show.getConfig(), true);
					int w = icon.getWidth(), h = icon.getHeight();
					final int SIZE = w * h;
					int[] pix = new int[SIZE];
					icon.getPixels(pix, 0, w, 0, 0, w, h);
					int[] result = BulrManager.StackBlur(pix, w,h,80);
					icon.setPixels(result, 0, w, 0, 0, w, h);
					bg = new BitmapDrawable(getResources(),icon);
					view.setBackgroundDrawable(bg);

				}
			}
		});
	}

	/**
	 * 监听来电状态
	 */
	private void setIncommingCallListener() {
		// Call-state changes go to FmDetailCallStateListener until onDestroy detaches it.
		phoneStateListener = new FmDetailCallStateListener(this);

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Static receiver holding an explicit FmDetail reference. It dispatches on the "flag" extra: 0
	 * progress and images, 1 new song info, 2 initial song info, 1210 icon only, 3 icon refresh, 4
	 * nothing, 6 song info with the collect icon reset. Any other flag sets the icon from
	 * playerState, 3 as pause and 2 as play.
	 */
	static class MediaPlayerBroadcastReceiver extends BroadcastReceiver
	{

		MediaPlayerBroadcastReceiver(FmDetail fmdetail)
		{
			outer = fmdetail;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Missing extras read as -1, which matches no flag branch, so only the trailing
			// playerState check applies.
			int i = intent.getIntExtra("flag", -1);
			int j = intent.getIntExtra("playerState", -1);
			if(i == 0)
			{
				String s4 = intent.getStringExtra("albumPic");
				String s = s4;
				if(!TextUtils.isEmpty(s4) && !s4.contains("http://"))
					s = (new StringBuilder()).append(Constants.IP_ADDRESS).append(s4).toString();
				if(outer.mFmBgHead.getDrawable() == null && !TextUtils.isEmpty(s))
				{
					outer.setTouBg(outer.mFmBgHead, intent.getStringExtra("albumPic"));
					outer.setBg(outer.mFmDetailBg, s);
				}
				int k = intent.getIntExtra("currentPosition", 0);
				int k1 = intent.getIntExtra("duration", 0);
				// A position of 0 or less is treated as buffering: progress resets and the loading
				// dialog shows. A positive position, such as 30000 of a 180000 duration, sets the
				// ring and hides the dialog.
				if(k <= 0)
				{
					outer.mRoundProgressBar2.setProgress(0);
					DataLoadingProgressDialog.showProgressDialog(outer);
				} else
				{
					outer.mRoundProgressBar2.setMax(k1);
					outer.mRoundProgressBar2.setProgress(k);
					DataLoadingProgressDialog.unShowProgressDialog();
				}
				outer.updateSongCollectState(outer.musicId);
				outer.updateSongItemList();
			} else
			if(i == 1)
			{
				outer.mSongName.setText(intent.getStringExtra("title"));
				outer.mSongName.setFocusable(true);
				outer.mSongName.requestFocus();
				outer.mSongAuthor.setText(intent.getStringExtra("artist"));
				outer.mSongBpm.setText(intent.getStringExtra("bpm"));
				// Stored so the collect button and updateSongCollectState work on this song.
				outer.musicId = intent.getStringExtra("musicId");
				int l = intent.getIntExtra("duration", 0);
				int i1 = intent.getIntExtra("currentPosition", 0);
				outer.musicId = intent.getStringExtra("musicId");
				if(i1 <= 0)
				{
					DataLoadingProgressDialog.showProgressDialog(outer);
					outer.mRoundProgressBar2.setProgress(0);
				} else
				{
					outer.mRoundProgressBar2.setMax(l);
					outer.mRoundProgressBar2.setProgress(i1);
					DataLoadingProgressDialog.unShowProgressDialog();
				}
				outer.updateSongCollectState(outer.musicId);
				outer.updateSongItemList();
				String s3 = intent.getStringExtra("albumPic");
				String s1;
				if(!TextUtils.isEmpty(s3) && !s3.contains("http://"))
					s1 = (new StringBuilder()).append(Constants.IP_ADDRESS).append(s3).toString();
				else
					s1 = s3;
				String s2 = intent.getStringExtra("albumPic");
				outer.setTouBg(outer.mFmBgHead, s2);
				outer.setBg(outer.mFmDetailBg, s1);
			} else
			if(i == 2)
			{
				LogUtil.debug("===FLAG_INIT==2");
				intent.getIntExtra("currentPosition", 0);
				intent.getIntExtra("duration", 0);
				outer.mSongName.setText(intent.getStringExtra("title"));
				outer.mSongName.setFocusable(true);
				outer.mSongName.requestFocus();
				outer.mSongAuthor.setText(intent.getStringExtra("artist"));
				outer.mSongBpm.setText(intent.getStringExtra("bpm"));
				outer.musicId = intent.getStringExtra("musicId");
				outer.updateSongCollectState(outer.musicId);
				// Player states 3, 4 and 1 count as active and show the pause icon.
				if(j == 3 || j == 4 || j == 1)
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
				else
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
			} else
			if(i == 1210)
			{
				if(j == 3 || j == 4 || j == 1)
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
				else
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
			} else
			if(i == 3)
			{
				LogUtil.debug("===FLAG_LIST==3");
				outer.updateSongItemList();
			} else
			if(i != 4)
				if(i == 6)
				{
					outer.mSongName.setText(intent.getStringExtra("title"));
					outer.mSongName.setFocusable(true);
					outer.mSongName.requestFocus();
					outer.mSongAuthor.setText(intent.getStringExtra("artist"));
					outer.mSongBpm.setText(intent.getStringExtra("bpm"));
					int j1 = intent.getIntExtra("duration", 0);
					int k2 = intent.getIntExtra("currentPosition", 0);
					outer.updateSongItemList();
					if(k2 <= 0)
					{
						outer.mRoundProgressBar2.setProgress(0);
						DataLoadingProgressDialog.showProgressDialog(outer);
					} else
					{
						outer.mRoundProgressBar2.setMax(j1);
						outer.mRoundProgressBar2.setProgress(k2);
						DataLoadingProgressDialog.unShowProgressDialog();
					}
					// Flag 6 resets the collect icon to uncollected without a database lookup.
					outer.mCollect.setImageResource(R.drawable.home_fragment_collect_selector);
				} else
				if(j == 3)
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_pause_selector);
				else
				if(j == 2)
					outer.mPlayOrPause.setImageResource(R.drawable.home_fragment_play_selector);
		}

		/**
		 * Reference to the activity whose views and fields every branch updates.
		 */
		final FmDetail outer;
	}
}
