package com.prilabex.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.GreenDaoManager;
import com.prilabex.app.db.SystemSetting;
import com.prilabex.app.pullview.util.EventRegistry;
import com.prilabex.app.receiver.MediaButtonReceiver;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.MediaUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.yohyow.musicplayer.AudioFocusHelper;
import com.yohyow.musicplayer.AudioFocusListener;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 获取本地音乐,远程音乐 播放类
 */
@SuppressLint("NewApi")
public class MediaPlayerService extends Service implements AudioFocusListener {
	/**
	 * Volume for both channels while focus is lost but playback may go on quietly; applyFocusState
	 * uses it for the can-duck case and the transient no-duck case.
	 */
	public static final float DUCK_VOLUME = 0.1f;
	/**
	 * 本地播放列表
	 */
	List<Song> playList;
	/**
	 * Static, so every instance of the service shares one player; stop() releases it and sets it
	 * to null, and startPlayback and setPlayerMode create a new one when they find null.
	 */
	public static MediaPlayer mPlayer = null;
	/**
	 * 上次播放路径结果集的字符串存储
	 */

	private String latelyString;

	/**
	 * Null when the chosen list is empty or after resetPlayerState; the getters below then return
	 * defaults such as -1, "0" or "".
	 */
	Song currentSong;
	/**
	 * Parameter given with the list source; randomPlayer reloads the list when it changes (null
	 * counts as ""), and stop persists it.
	 */
	private String parameter;
	/**
	 * Chooses the list source in resetPlayerList: 0, 1 and 9 each load a list, and any other value
	 * leaves playList as it is.
	 */
	int playerFlag;
	int playerMode;
	/**
	 * Codes set in this class: 0 no songs, 1 or 4 loading (4 unless playerFlag is 0), 2 paused, 3
	 * playing, 5 after resetPlayerState, 6 after init or stop.
	 */
	int playerState;
	/**
	 * Playback position in milliseconds; it is saved on pause and persisted by stop, and is forced
	 * to 0 there when playerFlag is 0.
	 */
	int playerProgress;
	/**
	 * History of song ids for modes 1 and 2; each random next appends, and previous trims it back
	 * to the song it returns to.
	 */
	private List<Integer> playedIds;

	/**
	 * "true" or "false" as read from the "isStartup" setting; null or "true" means no play, next
	 * or previous command has come since the last stop, and only then does flag 6 stop the
	 * service.
	 */
	private String startupFlag;

	SharedPreferencesHelper prefs;
	/**
	 * The binder wraps this service instance; onBind hands it to every client.
	 */
	private final IBinder binder = new PlayerBinder(this);
    MyApplication app;
    public IBinder getBinder() {
		return binder;
	}

	/**
	 * 是否准备好播放
	 */
	boolean ready = true;

	/**
	 * Runs before onCreate and has no Context yet, so it only creates the message handler and
	 * starts from the no-focus state.
	 */
	public MediaPlayerService() {
        messageHandler = new PlayerMessageHandler(this);
        audioFocus= AudioFocus.NoFocusNoDuckNoTransient;
    }

	@Override
	public void onCreate() {
		// The player, lists and executor must exist before init(), because init calls
		// resetPlayerList, may call setLooping and fills playedIds.
		super.onCreate();
		app = MyApplication.getInstance();
		prefs = new SharedPreferencesHelper(this);
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiLock = wm
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

		// Audio focus exists from API 8; below that the service acts as if it always holds focus
		// and audioFocusHelper stays null.
		if (Build.VERSION.SDK_INT >= 8) {
			audioFocusHelper = new AudioFocusHelper(app, this);
		} else {
			audioFocus = AudioFocus.Focused; // no focus feature, so we always
			// "have" audio focus
		}
		mPlayer = new MediaPlayer();
		playList = new ArrayList<Song>();
		playedIds=new ArrayList<Integer>();
		executor = Executors.newCachedThreadPool();
		// With needsLoad true, the first resume in pauseOrPlayer goes through player() to load
		// currentSong instead of starting a player that has no source.
		needsLoad = true;
		init();

		// Completion, buffering and error events go to separate listener objects that were built
		// with a reference to this service.
		mPlayer.setOnCompletionListener(completionListener);
		mPlayer.setOnBufferingUpdateListener(bufferingListener);
		mPlayer.setOnErrorListener(errorListener);
		// Keeps the CPU awake while the player is playing; this needs the WAKE_LOCK permission.
		mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		// Tapping the notification starts MusicNotifacationService through an explicit action and
		// package; FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the new
		// extras.
		Intent it = new Intent(this, MusicNotifacationService.class);
		it.setAction("com.prilabex.app.service.MusicNotifacationService");
		it.setPackage("com.prilabex.app");
		pendingIntent = PendingIntent.getService(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// startForeground and stopForeground are looked up by reflection; if either lookup fails,
		// both stay null and showNotification and cancelForegroundNotification only post or cancel
		// notification id 1.
		try {
			startForegroundMethod = SportService.class.getMethod("startForeground", startForegroundTypes);
			stopForegroundMethod = SportService.class.getMethod("stopForeground", stopForegroundTypes);
		} catch (NoSuchMethodException e) {
			startForegroundMethod = null;
			stopForegroundMethod = null;
		}
		// Clears any notification with id 1 before the placeholder is posted; any failure is
		// ignored.
		try {
			cancelForegroundNotification(1);
		} catch (Exception ex) {
			// ignore
		}

		largeIcon = BitmapFactory.decodeResource(getResources(),R.drawable.app_logo);
		// A placeholder with no song is shown right away, so the service shows its ongoing
		// notification before any song is chosen.
		notification = new NotificationCompat.Builder(this)
				.setAutoCancel(false).setLargeIcon(largeIcon)
				.setSmallIcon(R.drawable.notify_small_icon)
				.setOngoing(true).setTicker("PRILABEX 正在尝试播放音乐")
				.setContentTitle("歌曲：无").setContentText("作者：无")
				.setContentIntent(pendingIntent).build();
		showNotification(1, notification);
		// Registers for events; onDestroy unregisters.
		EventRegistry.getInstance().register(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int result = super.onStartCommand(intent, flags, startId);
		if (intent == null) {
			return result;
		}
		if (intent.getAction() == null) {
			return result;
		}
		if (intent.getAction().equals("com.prilabex.app.service.mediaplayer")) {

			int flag = intent.getIntExtra("flag", -1);
			if (flag == 0) {// 扫描 初始化播放列表
				resetPlayerList();
			} else if (flag == 1) {// 暂停
				// Pauses only while playing (state 3); pauseOrPlayer takes its pause branch then,
				// and the extra broadcast carries flag 3.
				if (playerState == 3) {
                    pauseOrPlayer();
					sendBroadcast(new Intent(
							"com.prilabex.app.service.player.brocast").putExtra(
							"flag", 3));
				}
			} else if (flag==5){
                stop();
            } else if (flag == 2) {//播放
				// The first play sets startupFlag to "false" and saves it, so a later flag 6 no
				// longer stops the service.
				if (startupFlag==null||startupFlag.equals("true")){
					startupFlag="false";
                    SystemSetting setting =  new SystemSetting(this,true);
                    setting.setValue("isStartup",startupFlag);
				}
 			  	// Toggles unless there are no songs (0) or the song was cleared (5).
 			  	if (playerState != 0 && playerState != 5) {
					pauseOrPlayer();
					sendBroadcast(new Intent(
							"com.prilabex.app.service.player.brocast").putExtra(
							"flag", 3));
			   	}
			} else if (flag == 4) {// 下一首
				if (startupFlag==null||startupFlag.equals("true")){
					startupFlag="false";
					SystemSetting setting =  new SystemSetting(this,true);
					setting.setValue("isStartup",startupFlag);
				}
				nextPlayer();
			} else if (flag == 3) {// 上一首
				if (startupFlag==null||startupFlag.equals("true")){
					startupFlag="false";
					SystemSetting setting =  new SystemSetting(this,true);
					setting.setValue("isStartup",startupFlag);
				}
				previousPlayer();
			}else if (flag == 6) {
				// Stops only while the service was started but not yet used for playback.
				if (startupFlag==null||startupFlag.equals("true")){
					stopSelf();
				}
			}
		}
		return result;
	}

	/**
	 * playerFlag is reset to 0 whatever was saved, so the flag-0 list is searched first. For
	 * example, if the saved id is 42 and no song there has id 42, it switches to the flag-1 list
	 * and picks its first song, or sets state 0 when that list is empty. An empty id or "-1" picks
	 * the first song of the flag-0 list.
	 */
	public void init() {
		SystemSetting setting = new SystemSetting(this, false);
		startupFlag = setting.getValue("isStartup");
		setting.getValue("player_flag");
		parameter = setting.getValue("player_parameter");
		String _id = setting.getValue("player_id");
		String _currentDuration = setting.getValue("player_currentduration");
		String _mode = setting.getValue("player_mode");
		latelyString=setting.getValue("player_lately");
		playerFlag = 0;
		
		LogUtil.debug("==init初始化方法==151===151=="+playerFlag);
		resetPlayerList();
		playerState = 6;

		// A saved id or progress that is not numeric throws NumberFormatException during parsing.
		if (!TextUtils.isEmpty(_id)&&!_id.equals("-1")) {
			if (playerFlag == 0) {// 收藏播放列表
				for (Song song : playList) {
					if (Integer.parseInt(String.valueOf(song.getId())) == Integer.valueOf(_id)) {
						currentSong = song;
						break;
					}
				}

				if (currentSong == null) {
					playerFlag = 1;
					resetPlayerList();
					if (playList.size() == 0) {
						playerState = 0;
					} else {
						currentSong = playList.get(0);
					}
				}
			}
		}else{
			if (playList == null || playList.size() == 0) {
				playerState = 0;
			} else {
				currentSong = playList.get(0);
			}
		}
		if (!TextUtils.isEmpty(_currentDuration)) {
			playerProgress = Integer.valueOf(_currentDuration);
		}
		if (TextUtils.isEmpty(_mode)) {
			playerMode = 0;
		} else {
			playerMode = Integer.valueOf(_mode);
			// Mode 3 loops the player, so a finished song starts again; modes 1 and 2 put the
			// current song into the history so that previous has a starting point.
			if (playerMode == 3) {
				mPlayer.setLooping(true);
			}
			if(playerMode == 1||playerMode==2){
				if(currentSong!=null){
				playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
				}
			}
		}
	}

	/**
	 * Acts only when state is 0, for example after songs are added to an empty list: it reloads
	 * the list, picks the first song in a paused state (2) and broadcasts flag 2 with blank title
	 * and artist.
	 */
	public void initScanner_SongInfo() {
		if (playerState == 0) {
			LogUtil.debug("==扫描之后==234===234===");
			resetPlayerList();
			playerState = 2;
			if (playList.size() == 0) {
				playerState = 0;
			} else {
				currentSong = playList.get(0);
			}
			Intent intent = new Intent(
					"com.prilabex.app.service.player.brocast");
			intent.putExtra("flag", 2);
			intent.putExtra("currentPosition", playerProgress);
			intent.putExtra("duration", getPlayerDuration());
			intent.putExtra("title", "");
			intent.putExtra("collectstate", getCollectType());
			intent.putExtra("artist", "");
			intent.putExtra("albumPic",
					getAlbumPic());
			sendBroadcast(intent);
		}
	}

	/**
	 * Broadcasts a full snapshot with flag 2 (state, song fields, position and mode) so a screen
	 * can draw itself when it opens.
	 */
	public void initPlayerMain_SongInfo() {
		Intent intent = new Intent(
				"com.prilabex.app.service.player.brocast");
		intent.putExtra("flag", 2);
		intent.putExtra("playerState", playerState);
		intent.putExtra("currentPosition", playerProgress);
		intent.putExtra("duration", getPlayerDuration());
		intent.putExtra("title", getTitle());
		intent.putExtra("collectstate", getCollectType());
		intent.putExtra("bpm", getBpm());
		intent.putExtra("musicId", getMusicId());
		intent.putExtra("artist", getArtist());
		intent.putExtra("albumPic",
				getAlbumPic());
		intent.putExtra("playerMode", playerMode);
		sendBroadcast(intent);
	}

	/**
	 * 模式 0=顺序循环 1=随机 2=按步频匹配 3=单曲循环
	 *
	 * @param flag
	 */
	public void setPlayerMode(int flag) {
		// Only mode 3 loops. Switching to mode 1 or 2 restarts the history with just the current
		// song, so previous cannot go back past the switch.
		playerMode = flag;
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		if (flag == 3) {// 设置循环为true
			mPlayer.setLooping(true);
		} else {
			mPlayer.setLooping(false);
			if(flag == 1||flag==2){
				playedIds.clear();
				if(currentSong!=null){
				playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
				}
			}
		}
	}

	/**
	 * 获取播放状态
	 *
	 * @return 是否正在播放
	 */
	public boolean getCurPlayingState() {
		// Unlike getPlayingState, this also needs a current song, but it does not null-check
		// mPlayer.
		if (currentSong == null || !mPlayer.isPlaying()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean getPlayingState() {
		if (mPlayer == null || !mPlayer.isPlaying()) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isCurPlaySongNull() {
		return currentSong == null;
	}

	/**
	 * 播放下一首
	 */

	public void nextPlayer() {
		if(playerMode==2){
		if(app.getPlayingList()!=null&&app.getPlayingList().size()>0){
				if (app.isFroceNext()) {//不适合节奏去掉当前播放曲目
					List<Song> s = new ArrayList<Song>();
					for (int j=0;j<app.getPlayingList().size();j++){
						if(!app.getPlayingList().get(j).getId().equals(currentSong.getId())){
							s.add(app.getPlayingList().get(j));
						}
					}
					playList = AppUtil.MathList(s, app.getStepRate());
				} else {
					playList = AppUtil.MathList(app.getPlayingList(), app.getStepRate());
				}
		}
			if (playList != null) {
				if(playList.size()==1&&currentSong.getId().equals(playList.get(0).getId())){
					return;
				}
			}
		}
		moveToSong(1, true);
	}

	/**
	 * 播放上一首
	 *
	 */

	public void previousPlayer() {
		// Any whereTo other than 0 or 1 means previous in moveToSong.
		moveToSong(2, true);

	}

	/**
	 * 播放
	 */
	public void player(long id, int flag, String param) {
		// The list is reloaded only when the source flag changes; parameter and flag are then set
		// in both cases.
		if (playerFlag != flag) {
			playerFlag = flag;
			parameter = param;
			resetPlayerList();
		}
		parameter = param;
		playerFlag = flag;
		// For flag 0, needsLoad is cleared only if the id is found in the list. For other flags,
		// it is cleared only when switching to a different id, and state becomes 3 before playback
		// starts. If the id is missing, currentSong stays the previous song.
		if (flag != 0) {
			if (currentSong != null && currentSong.getId() != id) {
				needsLoad = false;
			}
			for (Song song : playList) {
				if (song.getId() == id) {
					currentSong = song;
					break;
				}
			}
			playerState = 3;
		} else {
			for (Song song : playList) {
				if (song.getId() == id) {
					currentSong = song;
					needsLoad = false;
					break;
				}
			}
		}
		// Random and step-rate modes restart the history at the song just chosen.
		if (playerMode == 1 || playerMode == 2) {
			playedIds.clear();
			if(currentSong.getId()!=null){
			playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
			}
		}
		startPlayback();
	}

	/**
	 * 随机播放
	 */
	public void randomPlayer(int flag, String param) {
		// Forces random mode and picks an index from 0 to size-1; for example, a list of 5 gives 0
		// to 4. An empty list stops the player and clears the song through resetPlayerState (state
		// 5).
		if (flag != playerFlag || !param.equals(parameter == null ? "" : parameter)) {
			playerFlag = flag;
			parameter = param;
			resetPlayerList();
		} else {
			playerFlag = flag;
			parameter = param;
		}
		playerMode = 1;
		playedIds.clear();
		if (playList.size() > 0) {
			Random random = new Random();
			int next = random.nextInt(playList.size());
			currentSong = playList.get(next);
			playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
			playerProgress = 0;
			startPlayback();
		} else {
			ready = false;
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			currentSong = null;
			playerProgress = 0;
			resetPlayerState();
		}
	}

	/**
	 * 收藏 删除指定建指定id的 歌曲
	 *
	 * @param id
	 */
	public void delete(int id) {
		// id -1 switches to the flag-1 list with an empty parameter and pauses on its first song;
		// replayPending makes the next resume call startPlayback. In mode 3, or when the list has
		// one song or none, the player is only stopped and pendingDelete is set, and the list is
		// left as it is.
		needsLoad = false;
		if (id == -1) {
			replayPending = true;
			ready = false;
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			playerFlag = 1;
			playerState = 2;
			parameter = "";
			resetPlayerList();
			currentSong = (playList.size() > 0) ? playList.get(0) : null;
			playerProgress = 0;
			sendSongBroadcast();
		} else {
			if (playerMode == 3) {
				pendingDelete = true;
				ready = false;
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			} else {
				if (playList.size() <= 1) {
					pendingDelete = true;
					ready = false;
					if (mPlayer.isPlaying()) {
						mPlayer.stop();
					}
				} else{

					// Moving on happens before the removal, so the current song's index can still
					// be found. When paused, the next song is chosen without playing; otherwise
					// nextPlayer plays it.
					if (playerState == 2) {
						replayPending = true;
						ready = false;
						if (mPlayer.isPlaying()) {
							mPlayer.stop();
						}
						moveToSong(1, false);
					} else {
						nextPlayer();
					}
					// When playList is the list object taken from Constants or the app, this
					// removal changes that shared list too.
					for (int i = 0, size = playList.size(); i < size; i++) {
						if (id == playList.get(i).getId()) {
							playList.remove(i);
							break;
						}
					}
				}


			}


		}
	}
	/**
	 * Pauses if playing, keeping the position and state 2, then broadcasts flag 6 with blank song
	 * fields and a position of 0.
	 */
	public void changFm() {
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				playerProgress = mPlayer.getCurrentPosition();
				playerState = 2;
			}
		}
		Intent intent = new Intent(
				"com.prilabex.app.service.player.brocast");
		intent.putExtra("flag", 6);
		intent.putExtra("playerState", playerState);
		intent.putExtra("currentPosition", 0);
		intent.putExtra("duration", getPlayerDuration());
		intent.putExtra("title", "");
		intent.putExtra("collectstate", "0");
		intent.putExtra("bpm", "0");
		intent.putExtra("musicId","-1");
		intent.putExtra("artist","");
		sendBroadcast(intent);
	}

	/**
	 *
	 * 清理播放器配置
	 */
	public void stop() {
		// Persists seven values in this order: song id, progress, mode, flag, parameter, lately
		// string, menu id. The id is left null for flag 1 and progress is 0 for flag 0; for
		// example, flag 0, song 42 and mode 1 give "42","0","1","0",... Setting "isStartup" to
		// "true" makes the next start count as fresh.
		LogUtil.debug("===stop====");
		SystemSetting setting = new SystemSetting(this, true);
		String[] vals = new String[7];
		if (playerFlag != 1) {
			vals[0] = String.valueOf(getSongId());
		}
		if (playerFlag == 0) {
			playerProgress=0;
		}
		vals[1] = String.valueOf(playerProgress);
		vals[2] = String.valueOf(playerMode);
		vals[3] = String.valueOf(playerFlag);
		vals[4] = parameter;
		vals[5]=latelyString;
		vals[6] = ""+app.getLastPlayMenuId();
		LogUtil.debug("===stopstop=="+"flag==="+vals[3]+"=====songid=="+vals[0]+"======menuid==="+vals[6]);
		setting.setPlayerInfo(vals);
		setting.setValue("isStartup", "true");
		cancelForegroundNotification(1);
		playerState = 6;
		ready = false;
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			// After release the static reference is set to null; other methods create a new player
			// when they find null.
			mPlayer.release();
		}
		mPlayer=null;
        executor.shutdown();
		stopSelf();

	}

	/**
	 * 跳转到指定位置
	 *
	 * @param whereto
	 */
	public void seekTo(int whereto) {

		// The position is in milliseconds and is passed straight to the player.
		mPlayer.seekTo(whereto);
	}

	public void setPlayerFlag(int playerFlag) {
		this.playerFlag = playerFlag;
	}

	/**
	 * 获取当前播放歌曲id
	 *
	 * @return id
	 */
	public int getSongId() {
		// Returns -1 when there is no song; the id is parsed through its string form.
		return currentSong == null ? -1
				: Integer.parseInt(String.valueOf(currentSong.getId()));
	}

	public String getTitle() {
		return currentSong == null ? "" : TextUtils.isEmpty(currentSong.getName())?MediaUtils.stripExtension(currentSong.getName()):currentSong.getName();
	}
	public String getParameter() {
		return parameter;
	}

	public String getLatelyStr() {
		// Drops the last character of the stored string, so "1,2," gives "1,2"; an empty or null
		// value gives null.
		return TextUtils.isEmpty(latelyString)?null:latelyString.substring(0,latelyString.length()-1);
	}

	public int getPlayerDuration() {
		return 0;
	}

	public int getPlayerFlag() {
		return playerFlag;
	}

	public int getPlayerState() {
		return playerState;
	}

	public int getPlayerProgress() {
		return playerProgress;
	}

	public int getPlayerMode() {
		return playerMode;
	}

	public String getBpm() {
		return currentSong == null ? "0" : currentSong.getBpm()+"";
	}

	public String getMusicId() {
		return currentSong == null ? "-1" : currentSong.getId()+"";
	}

	public String getCollectType() {
		return currentSong == null ? "0" : currentSong.getType()+"";
	}

	public String getAlbumPic() {
		return currentSong == null ? null : currentSong.getCover();
	}

	public String getArtist() {
		return currentSong == null ? "" : currentSong.getAuthor() == null ? ""
				: currentSong.getAuthor();
	}


	@Override
	public IBinder onBind(Intent arg0) {
		return getBinder();
	}


	/**
	 * paused = true keeps applyFocusState from resuming on its own when focus comes back.
	 */
	public void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			paused = true;
			playerProgress = mPlayer.getCurrentPosition();
			playerState = 2;
			sendBroadcast(new Intent(
					"com.prilabex.app.service.player.brocast")
					.putExtra("playerState",
							2));
		}

	}
	public void pauseOrPlayer() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			paused = true;
			playerProgress = mPlayer.getCurrentPosition();
			playerState = 2;
			sendBroadcast(new Intent(
					"com.prilabex.app.service.player.brocast")
					.putExtra("playerState",
							2));
		} else {
			// Resume order: if needsLoad, reload through player(); else if replayPending,
			// startPlayback; else request focus and start from the prepared position. In this
			// branch state becomes 3 and is broadcast every time, even when there is no song.
			if (needsLoad) {
				if (currentSong != null) {
					player(currentSong.getId(),playerFlag,parameter);
				} else {
					playerProgress = 0;
					
				}
			} else if (replayPending) {
				startPlayback();
			} else {
				requestFocus();
				if (mPlayer != null) {
					mPlayer.start();
				}
			}
			playerState = 3;
			paused = false;
			sendBroadcast(new Intent(
					"com.prilabex.app.service.player.brocast")
					.putExtra("playerState",
							3));
		} 
	}

	/**
	 * Built when the object is constructed, before onCreate; each listener keeps this service.
	 */
	MediaPlayer.OnCompletionListener completionListener = new MediaPlayerCompletionListener(
			this);

	MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayerBufferingListener(
			this);
	int bufferPercent = 0;

	MediaPlayer.OnErrorListener errorListener = new MediaPlayerErrorListener(
			this);

	/**
	 * Created when the service object is constructed, on the thread that runs the constructor;
	 * loadSource posts the stall checker on it 20 s ahead.
	 */
	private Handler timeoutHandler = new Handler();
	private PendingIntent pendingIntent;
	private NotificationManager notificationManager;
	private Notification notification;
	private Method startForegroundMethod;
	private Method stopForegroundMethod;
	/**
	 * Parameter types match startForeground(int, Notification) and stopForeground(boolean).
	 */
	private static final Class[] startForegroundTypes = new Class[] {
		int.class, Notification.class
	};
	private static final Class[] stopForegroundTypes = new Class[] {
		boolean.class
	};
	private final int requestCodeOne=100;
	private final int requestCodeTwo=101;
	private final int requestCodeThree=102;
	WifiManager.WifiLock wifiLock;
	private Bitmap largeIcon;
	Runnable timeoutRunnable = new PlayerStallChecker(this);

	/**
	 * startPlayback replaces it with a new cached pool when it has been shut down.
	 */
	ExecutorService executor = null;
	/*
	 * Player message handler
	 */
	Handler messageHandler;

	/**
	 * stopForeground(true) also removes the notification; the id is used only when the
	 * notification manager is called directly. Reflection errors are printed and ignored.
	 */
	private void cancelForegroundNotification(int id) {
		if (stopForegroundMethod != null) {
			stopForegroundArgs[0] = Boolean.TRUE;
			try {
				stopForegroundMethod.invoke(this, stopForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			notificationManager.cancel(id);
		}
	}

	/**
	 * Each call reuses these arrays and overwrites them before invoke.
	 */
	private Object[] startForegroundArgs = new Object[2];
	private Object[] stopForegroundArgs = new Object[1];
	private void showNotification(int id, Notification notification) {
		if (startForegroundMethod != null) {
			startForegroundArgs[0] = Integer.valueOf(id);
			startForegroundArgs[1] = notification;
			try {
				startForegroundMethod.invoke(this, startForegroundArgs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			notificationManager.notify(id, notification);
		}
	}

	/**
	 * Flag 1 announces a song change; the saved progress is sent only while needsLoad is true,
	 * otherwise 0.
	 */
	private void sendSongBroadcast() {
		sendBroadcast(new Intent("com.prilabex.app.service.player.brocast")
				.putExtra("flag", 1)
				.putExtra("title", getTitle())
				.putExtra("bpm", getBpm())
				.putExtra("collectstate", getCollectType())
				.putExtra("musicId", getMusicId())
				.putExtra("artist", getArtist())
				.putExtra("currentPosition", needsLoad?playerProgress:0)
				.putExtra("duration", getPlayerDuration())
				.putExtra("albumPic", getAlbumPic()));
	}

	// whereTo 为 0 或 1 时切到下一首，其余为上一首
	void moveToSong(int whereTo, boolean playWhenReady) {
		// Mode 3 has no case, so this method changes nothing in single-loop mode.
		LogUtil.debug("====playerMode===" + playerMode);
		switch (playerMode) {
		case 0:// 顺序循环
			// Next wraps from the last song to index 0, and previous wraps from index 0 to the
			// last song; for example, in 4 songs, next from index 3 gives 0. If currentSong is not
			// in the list, nothing changes and nothing is broadcast.
			if (playList != null && playList.size() > 0) {// 播放列表不为空
				if (playList.size() == 1) {// 听量是1首
					if (playWhenReady) {
						startPlayback();
					} else {

						sendSongBroadcast();
					}
				} else {
					// 有多首
					int index = -1;
					int alListSize = playList.size();
					for (int i = 0; i < alListSize; i++) {
						if (currentSong != null && playList.get(i).getId().equals(currentSong.getId())) {
							index = i;
							break;
						}
					}
					if (index != -1) {
						if (whereTo == 1
								|| whereTo == 0) {
							if (index < playList.size() - 1) {
								currentSong = (playList.get(index + 1));
							} else {
								currentSong = (playList.get(0));
							}
							if (playWhenReady) {
								
								startPlayback();
								
							} else {
								sendSongBroadcast();
							}
						} else {
							if (index > 0) {
								currentSong = (playList.get(index - 1));
							} else {
								currentSong = (playList
										.get(playList.size() - 1));
							}
							if (playWhenReady) {
								startPlayback();
							} else {
								sendSongBroadcast();
							}
						}
					}
				}
			}
			break;
		case 1:// 随机列表
			// With two songs, next and previous both switch to the other song.
			if (playList.size() == 1) {// 听量是1首
				if (playWhenReady) {
					startPlayback();
				} else {
					sendSongBroadcast();
				}
			} else if (playList.size() == 2) {
				if (currentSong.getId().equals(playList.get(0).getId())) {
					currentSong = (playList.get(1));
				} else {
					currentSong = playList.get(0);
				}
				if (playWhenReady) {
					startPlayback();
				} else {
					sendSongBroadcast();
				}
			} else if (playList.size() > 2) {
				if (whereTo == 1 || whereTo == 0) {
					// 下一首
					Random random = new Random();
					int next;
					// Draws again until the song differs from the current one; with more than two
					// songs a different song can be drawn.
					while (true) {
						next = random.nextInt(playList.size());
						if (currentSong == null || !currentSong.getId().equals(playList.get(next).getId())) {
							break;
						}
					}

					currentSong = (playList.get(next));
					playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));

				} else {
					// Walks the history back from the second-to-last entry to the newest id still
					// in the list, drops the later entries and plays that song. For example,
					// [5,8,3] goes back to 8 and leaves [5,8]. If no entry is found, the history
					// is cleared and a random song is chosen; with one entry or none, the current
					// song stays.
					int n = playedIds.size();
					if (n > 1) {
                        Song current = null;
                        int index=-1;
                        for (int i = n - 1; i >0; i--) {
                            current = findSongById(playedIds.get(i - 1));
                            if(current!=null){
                                index=i-1;
                                break;
                            }
                        }
                        if(current==null){
                            playedIds.clear();
                            currentSong=null;
                            int size=playList.size();
                            if(size>0){
                                Random rand = new Random();
                                int next =rand.nextInt(playList.size());
                                currentSong = playList.get(next);
                                playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
                            }
                        }else{
                            for (int i=n-1;i>index;i--){
                                playedIds.remove(i);
                            }
                            currentSong = current;
                        }
					}
				}
				if (playWhenReady) {
					startPlayback();
				} else {
					sendSongBroadcast();
				}
			}
			break;
		case 2:// 按步频匹配
			if (playList.size() == 1) {// 听量是1首
				// With one song, a pending automatic change for the current song only clears the
				// app's flag; otherwise that song is chosen.
				if (currentSong.getId().equals(playList.get(0).getId())&&app.isMathAutoChangeSong()) {
					app.setMathAutoChangeSong(false);
				} else {
					currentSong = playList.get(0);
					if (playWhenReady) {
						startPlayback();
					} else {
						sendSongBroadcast();
					}
				}
			} else if (playList.size() == 2) {

				if ( currentSong.getId().equals(playList.get(0).getId())) {
					currentSong = playList.get(1);
				} else {
					currentSong = playList.get(0);
				}
				if (playWhenReady) {
					startPlayback();
				} else {
					sendSongBroadcast();
				}
			} else if (playList.size() > 2) {
				// Next and previous follow the same rules as random mode.
				if (whereTo == 1||whereTo==0) {
					// 下一首
					Random random = new Random();
					int next;
					while (true) {
						next = random.nextInt(playList.size());
						if (currentSong == null || !currentSong.getId().equals(playList.get(next).getId())) {
							break;
						}
					}

					currentSong = (playList.get(next));
					playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));

				} else {

					int n = playedIds.size();
					if (n > 1) {
                        Song current = null;
                        int index=-1;
                        for (int i = n - 1; i >0; i--) {
                            current = findSongById(playedIds.get(i - 1));
                            if(current!=null){
                                index=i-1;
                                break;
                            }
                        }
                        if(current==null){
                            playedIds.clear();
                            currentSong=null;
                            int size=playList.size();
                            if(size>0){
                                Random rand = new Random();
                                int next =rand.nextInt(playList.size());
                                currentSong = playList.get(next);
                                playedIds.add(Integer.parseInt(String.valueOf(currentSong.getId())));
                            }
                        }else{
                            for (int i=n-1;i>index;i--){
                                playedIds.remove(i);
                            }
                            currentSong = current;
                        }
					}
						
					
				}
				if (playWhenReady) {
					startPlayback();
				} else {
					sendSongBroadcast();
				}
			}
			break;
		}

	}

	void loadSource(String url) {
		try {
			// The stall checker is armed 20 s ahead before preparing, and a new load first removes
			// the previous one. prepare() is synchronous and blocks the calling thread.
			// setDataSource throws IllegalStateException if the player is not idle; errors are
			// only printed.
			timeoutHandler.removeCallbacks(timeoutRunnable);
			timeoutHandler.postDelayed(timeoutRunnable, 20000);
			mPlayer.setDataSource(url);
			mPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    /**
     * Linear search; returns null when the id is not in the current list.
     */
    private Song findSongById(int id){
        int size = playList.size();
        for (int i = 0; i < size; i++) {
            Song song = playList.get(i);
            if(song.getId()==id){
                return song;
            }
        }
        return null;
    }
	/**
	 * State 5 with no song; the broadcast uses the getters' defaults, such as an empty title and
	 * id "-1".
	 */
	final void resetPlayerState() {
		playerState = 5;
		currentSong = null;
		playerProgress = 0;
		Intent intent = new Intent(
				"com.prilabex.app.service.player.brocast");
		intent.putExtra("flag", 2);
		intent.putExtra("currentPosition", 0);
		intent.putExtra("duration", 0);
		intent.putExtra("title", getTitle());
		intent.putExtra("collectstate", getCollectType());
		intent.putExtra("bpm", getBpm());
		intent.putExtra("musicId", getMusicId());
		intent.putExtra("artist", getArtist());
		intent.putExtra("albumPic", getAlbumPic());
		sendBroadcast(intent);
	}

	final void startPlayback() {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		}
		ready = false;
		// State 1 or 4 marks the song as loading until the playback task moves it on.
		if (playerFlag != 0) {
			playerState = 4;
		} else {
			playerState = 1;
		}
		boolean isPlaying = false;
		// isPlaying throws IllegalStateException in the error state, so the player is released and
		// replaced with a new one.
		try {
			isPlaying = mPlayer.isPlaying();
		} catch (IllegalStateException ignored) {
			try{
				mPlayer.release();
			}catch (Exception e){

			}
			mPlayer=null;
			mPlayer = new MediaPlayer();
			isPlaying=false;
		}
		if (isPlaying) {
			mPlayer.stop();
		}
		if (currentSong != null) {
			String title = currentSong.getName();
			if (TextUtils.isEmpty(title)) {
				title = MediaUtils.stripExtension(currentSong.getName());
			}
			try {
				cancelForegroundNotification(1); }catch (Exception ignored){}
			notification = new NotificationCompat.Builder(this)
					.setAutoCancel(false)
					.setSmallIcon(R.drawable.notify_small_icon)
					.setOngoing(true).setTicker("PRILABEX 正在播放歌曲："+title)
					.setContentTitle("歌曲：" + title)
					.setContentText("作者：" + currentSong.getAuthor())
					.setContentIntent(pendingIntent).build();
			showNotification(1, notification);
			sendSongBroadcast();
		}
		// A forced next shuts down the old pool and releases a semaphore permit, so a new pool
		// runs the next PlaybackTask.
		if (app.isFroceNext()) {
			executor.shutdown();
			executor.shutdownNow();
			semaphore.release();
			executor=null;
			executor=Executors.newCachedThreadPool();
		}
		if (executor.isShutdown()) {
			executor=Executors.newCachedThreadPool();
		}
		executor.execute(new PlaybackTask(this));
	}

     /**
      * Starts with one permit; startPlayback releases it on a forced next.
      */
     Semaphore semaphore = new Semaphore(1);

	@Override
	public void onGainedAudioFocus() {
		audioFocus = AudioFocus.Focused;
		// 重新开始音乐播放
		applyFocusState();

	}

	 /**
	  * Does nothing while the user has paused. Losing focus for good pauses and broadcasts flag
	  * 1210 without setting paused, so gaining focus again resumes. Any other state, Focused
	  * included, restores full volume and starts the player if it is stopped.
	  */
	 void applyFocusState() {
		if (!paused) {
			if (audioFocus == AudioFocus.NoFocusCanDuckTransient) {
				if (mPlayer != null) {
					mPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
				}
			} else if (audioFocus == AudioFocus.NoFocusNoDuckNoTransient) {
				if (mPlayer != null && mPlayer.isPlaying()) {
					// 暂停播放
					mPlayer.pause();
					sendBroadcast(new Intent(
				 			"com.prilabex.app.service.player.brocast")
							.putExtra("flag", 1210)
							.putExtra("playerState",
									2));
					playerState = 2;
				}
			} else if (audioFocus == AudioFocus.NoFocusTransient) {
				if (mPlayer != null && mPlayer.isPlaying()) {
					mPlayer.setVolume(DUCK_VOLUME, DUCK_VOLUME);
				}
			} else {
				if (mPlayer != null) {
					mPlayer.setVolume(1.0f, 1.0f);
				}
				if (mPlayer != null && !mPlayer.isPlaying()) {
					mPlayer.start();
					paused = false;
					sendBroadcast(new Intent(
							"com.prilabex.app.service.player.brocast")
							.putExtra("flag", 1210)
							.putExtra("playerState",
									3));
					playerState = 3;
				}
			}
		}
	}

	/** 请求音频焦点 */
	void requestFocus() {
		// Asks only when focus is not already held; with no helper (below API 8) the state stays
		// as it is.
		if (audioFocus != AudioFocus.Focused && audioFocusHelper != null
				&& audioFocusHelper.requestFocus()) {
			audioFocus = AudioFocus.Focused;
		}
	}

	@Override
	public void onLostAudioFocus(boolean canDuck, boolean isTransient) {
		// Maps the loss to a state: transient with ducking, transient without ducking, or
		// permanent.
		if (isTransient) {
			if (canDuck) {
				audioFocus = AudioFocus.NoFocusCanDuckTransient;
			} else {
				audioFocus = AudioFocus.NoFocusTransient;
			}
		} else {
			audioFocus = AudioFocus.NoFocusNoDuckNoTransient;
		}
		applyFocusState();
	}

	AudioFocusHelper audioFocusHelper;
	private boolean paused = false;
	AudioFocus audioFocus;

	/**
	 * 通过枚举类型让音频焦点有多种状态
	 */
	enum AudioFocus {
		NoFocusNoDuckNoTransient, // 完全没有焦点
		NoFocusTransient, // 获取短暂的瞬时焦点
		NoFocusNoPlay, // 既没有音频焦点，也不能够播放音乐
		NoFocusCanDuckTransient, // 瞬时失去焦点，但允许继续播放（以低音量的形式）
		AudioFocus, // 失去焦点
		Focused
	// 获取焦点
	}
	boolean pendingDelete = false;
	/**
	 * When true, a resume calls startPlayback instead of mPlayer.start().
	 */
	boolean replayPending = false;
	boolean needsLoad = false;
	public void registerMediaButtonReceiver() {
		// Unregistering before registering leaves a single registration for this component even
		// when called repeatedly.
		audioFocusHelper.getAudioManager().unregisterMediaButtonEventReceiver(
				new ComponentName(this, MediaButtonReceiver.class));
		audioFocusHelper.getAudioManager().registerMediaButtonEventReceiver(
				new ComponentName(this, MediaButtonReceiver.class));
	}

	@Override
	public void onDestroy() {

		// shutdownNow interrupts running playback tasks; calling it after stop() has already shut
		// down the pool has no further effect.
		executor.shutdownNow();
		EventRegistry.getInstance().unregister(this);
		super.onDestroy();
	}
	public void resetPlayerList() {
		// Assigns the list object itself, not a copy, and uses an empty list when it is null.
		// Flags 0 and 9 also publish it as the app's playing list, and flag 1 does not.
		switch (playerFlag) {
		case 0:
			playList = Constants.mNetMusicList;
			if (playList == null) {
				playList = new ArrayList<Song>();
			}
			app.setPlayingList(playList);
			break;
		case 1:
			playList = Constants.mNativeMusicList;
			if (playList == null) {
				playList = new ArrayList<Song>();
			}
			break;
		case 9:
			playList =  GreenDaoManager.getInstance(app.getApplicationContext()).findAll();
			if (playList == null) {
				playList = new ArrayList<Song>();
			}
			app.setPlayingList(playList);
            break;
		}

	}

}
