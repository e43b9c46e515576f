/*
 * Wraps the bound MediaPlayerService behind a plain API and defines the shared int codes for
 * player states, play modes, update flags, list sources and service commands. Callers run
 * startAndBindService first. The service field stays null until code in the same package sets it,
 * and until then most calls do nothing while getters return null, -1 or false. The
 * ServiceConnection is built around this manager so the connection can reach it, and unbindService
 * releases it.
 */
package com.prilabex.app.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

public class MediaPlayerManager {
	
	public static final int STATE_NULL=0;
	public static final int STATE_BUFFER=1;
	public static final int STATE_PAUSE=2;
	public static final int STATE_PLAYER=3;
	public static final int STATE_PREPARE=4;
	public static final int STATE_OVER=5;
	public static final int STATE_STOP=6;
	
	public static final int MODE_SEQUENCE=0;//顺序播放
	public static final int MODE_RANDOM=1;	//随即播放
	public static final int MODE_BPMMATH=2; //步频匹配
	public static final int MODE_CIRCLEONE=3;//曲目循环
	
	public static final int FLAG_CHANGED=0;
	public static final int FLAG_PREPARE=1;
	public static final int FLAG_INIT=2;
	public static final int FLAG_LIST=3;
	public static final int FLAG_BUFFERING=4;
	public static final int FLAG_OVER=5;
	public static final int FLAG_CHANGE_FM=6;
	public static final int FLAG_HOUR_START_REPORT=7;
	public static final int FLAG_HOUR_END_REPORT=8;
	/**
	 * This value is far outside the 0 to 8 range of the other FLAG_ codes, so it matches none of
	 * them.
	 */
	public static final int FLAG_ONLY_UPDATE_PLAY_STATE = 1210;
	
	public static final int PLAYERFLAG_WEB=0;
	public static final int PLAYERFLAG_ALL=1;
	public static final int PLAYERFLAG_ARTIST=2;
	public static final int PLAYERFLAG_ALBUM=3;
	public static final int PLAYERFLAG_FOLDER=4;
	public static final int PLAYERFLAG_PLAYERLIST=5;
	public static final int PLAYERFLAG_LIKE=6;
	public static final int PLAYERFLAG_LATELY=7;
	/**
	 * The list-source codes skip 8, so code that checks these values must not assume a contiguous
	 * range.
	 */
	public static final int PLAYERFLAG_DOWNLOAD=9;
	public static final int PLAYERFLAG_BPMMATCH=10;
	
	/**
	 * startAndBindService pairs this action with the app package to build its start and bind
	 * intent.
	 */
	public static final String SERVICE_ACTION="com.prilabex.app.service.mediaplayer";
	public static final String BROADCASTRECEVIER_ACTON="com.prilabex.app.service.player.brocast";
	
	public static final int SERVICE_RESET_PLAYLIST=0;
	
	public static final int SERVICE_MUSIC_PAUSE=1;
	public static final int SERVICE_MUSIC_PLAYERORPAUSE=2;
	public static final int SERVICE_MUSIC_PREV=3;
	public static final int SERVICE_MUSIC_NEXT=4;
	public static final int SERVICE_MUSIC_STOP=5;
	public static final int SERVICE_MUSIC_INIT=6;

	/** 广播中 state 的取值（FmDetail.MediaPlayerStateReceiver） */
	public static final int media_state_get=1;
	public static final int media_state_playing=2;
	public static final int media_state_pause=3;
	public static final int media_state_complete=4;
	public static final int media_state_error=5;
	
	/**
	 * This field is package-private so other classes in this package can set it. Null means no
	 * service is bound, and nearly every method checks for it.
	 */
	MediaPlayerService service;
	private ContextWrapper context;
	ServiceConnectionCallback connectionListener;
	
	public MediaPlayerManager(ContextWrapper context) {
		super();
		this.context = context;
	}
	
	/**
	 * Field initializers run before the constructor body, so this connection is created around the
	 * manager while context is still unset.
	 */
	private ServiceConnection serviceConnection = new MediaPlayerConnection(this);
	
	public void changFm() {
		if(service!=null){
			service.changFm();
		}
	}

	public void delete(int songId) {
		if(service!=null){
			service.delete(songId);
		}
	}
	public String getAlbumPic() {
		if(service!=null){
			return service.getAlbumPic();
		}
		return null;
	}

	public String getLatelyStr() {
		if(service!=null)
			return service.getLatelyStr();
		return null;
	}

	public String getParameter() {
		if(service!=null)
			return service.getParameter();
		return null;
	}
	/**
	 * -1 means no service is bound, so callers must not treat it as a real duration.
	 */
	public int getPlayerDuration() {
		if(service!=null)
		return service.getPlayerDuration();
		return -1;
	}
	public int getPlayerFlag() {
		if(service!=null)
			return service.getPlayerFlag();
		return -1;
		
	}
	public int getPlayerMode() {
		if(service!=null)
			return service.getPlayerMode();
		return -1;
	}
	public int getPlayerProgress() {
		if(service!=null)
			return service.getPlayerProgress();
		return -1;
	}
	public int getPlayerState() {
		if(service!=null)
		return service.getPlayerState();
		return -1;
	}
	public int getSongId() {
		if(service!=null)
			return service.getSongId();
		return -1;
	}
	public com.prilabex.app.basebean.Song getPlayingSong() {
		if(service!=null)
			return service.currentSong;
		return null;
	}
	public int getDuration() {
		return getPlayerDuration();
	}
	public String getTitle() {
		if(service!=null){
			return service.getTitle();
		}
		return null;
	}
	/**
	 * This reports getPlayingState, which is a different service call from the getCurPlayingState
	 * used by isPlaying.
	 */
	public boolean hasPlaying() {
		if(service!=null){
			return service.getPlayingState();
		}
		
		return false;
	}
	public void initPlayerMain_SongInfo() {
		if(service!=null)
			service.initPlayerMain_SongInfo();
	}
	
	public void initScanner_SongInfo(){
		if(service!=null)
			service.initScanner_SongInfo();
	}
	/**
	 * Unlike most methods here, this has no null check. It must run only after the service is
	 * bound, or it throws NullPointerException.
	 */
	public void initService(){
		service.init();
	}
	
	public boolean isCurPlaySongNull() {
		// There is no null check here. When no service is bound, the NullPointerException is
		// caught and printed, and the method returns true, so the current song is reported as
		// null.
		try {
			return service.isCurPlaySongNull();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}
	public boolean isPlaying() {
		if(service!=null){
			return service.getCurPlayingState();
		}
		return false;
	}
	public void nextPlayer() {
		if(service!=null){
			service.nextPlayer();
		}
	}
	public void pause() {
		if(service!=null){
			service.pause();
		}
	}
	public void pauseOrPlayer() {
		if(service!=null){
			service.pauseOrPlayer();
		}
	}
	
	public void player(long id, int flag, String uri) {
		if(service!=null){
			// Ids of 0 or less are dropped, so player(0, flag, uri) does nothing even when a
			// service is bound.
			if(id>0) service.player(id, flag, uri);
		}
	}

	public void previousPlayer() {
		if(service!=null){
			service.previousPlayer();
		}
	}
	public void randomPlayer(int id,String uri) {
		if(service!=null){
			service.randomPlayer(id,uri);
		}
	}
	public void registerMediaButtonReceiver(){
		if(service!=null){
			service.registerMediaButtonReceiver();
		}
	}
	public void resetPlayerList(){
		if(service!=null){
			service.resetPlayerList();
		}
	}
	
	public void seekTo(int progress) {
		if(service!=null) service.seekTo(progress);
	}
	
	public void setConnectionListener(ServiceConnectionCallback connectionListener) {
		this.connectionListener = connectionListener;
	}
	/**
	 * This acts only when random is true, and then it passes playerFlag to setPlayerMode. With
	 * random false nothing changes, and the method has no null check.
	 */
	public void setPlayerFlag(boolean random, int playerFlag) {
		if(random){
			service.setPlayerMode(playerFlag);
		}
	}
	public void setPlayerMode(int playerMode) {
		if(service!=null)
			service.setPlayerMode(playerMode);
	}
	
	public void startAndBindService() {
		Intent intent = new Intent();
		intent.setAction(SERVICE_ACTION);
		intent.setPackage("com.prilabex.app");
		// Starting the service before binding makes it a started service, so it keeps running
		// after unbind. BIND_AUTO_CREATE creates the service if the start has not already done so.
		context.startService(intent);
		context.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}
	
	public void stop() {
		if(service!=null){
			service.stop();
		}
		
	}

	public void unbindService() {
		// This unbinds only after a service has been received, so a call made before the
		// connection completes leaves the binding in place.
		if (service != null) {
			context.unbindService(serviceConnection);
		}
	}

	
}
