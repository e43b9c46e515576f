/*
 * Holds process-wide static state: server URLs rebuilt from NetConstant.host, folder paths under
 * external storage, lists and flags that screens share, and integer codes for player broadcasts
 * and music request results. The URL fields are filled by initUrl in the static block when the
 * class loads, and again by setIpAddress after a host change, so callers should read them when
 * they use them rather than keep copies. initFloder creates the local folders and should run
 * before files are written into them.
 */
package com.prilabex.app;

import android.os.Environment;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.net.NetConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 全局常量：服务器地址、本地目录、共享状态
 */
public class Constants {

	public static final boolean isDebug = false;

	/** 服务器地址（随 NetConstant.host 变化），以 / 结尾 */
	public static String IP_ADDRESS;
	/**
	 * Each path below is appended to IP_ADDRESS; for example a host of H gives IP_ADDRESS H/ and
	 * FIND_LIST H/find/findlist.
	 */
	public static String IP_ADDRESS_SHARE;
	public static String PRIVATE_REGULATION_ADDRESS;
	public static String POST_SPORT_RESULT;
	public static String POST_RECOMMEND_MENU_REQUST;
	public static String POST_MENU_MUSICLIST_REQUST;
	public static String POST_MENULIST_REQUST;
	public static String POST_COLLECT_FM_LIST_REQUST;
	public static String GET_RUIPAO_ACT_LIST;
	public static String FIND_LIST;
	public static String FRIEND_LIST;

	static {
		// Runs when the class is first loaded, so the URL fields are set by the time any other
		// member of Constants is read.
		initUrl();
	}

	/** 按 NetConstant.host 重新生成所有地址 */
	public static void initUrl() {
		IP_ADDRESS = NetConstant.host + "/";
		IP_ADDRESS_SHARE = IP_ADDRESS + "share/";
		PRIVATE_REGULATION_ADDRESS = IP_ADDRESS + "files/privacy.html";
		POST_SPORT_RESULT = IP_ADDRESS + "sport/addrunrecord";
		POST_RECOMMEND_MENU_REQUST = IP_ADDRESS + "music/pushmusicmenu";
		POST_MENU_MUSICLIST_REQUST = IP_ADDRESS + "music/musiclist";
		POST_MENULIST_REQUST = IP_ADDRESS + "music/musicmenulist";
		POST_COLLECT_FM_LIST_REQUST = IP_ADDRESS + "music/addlikeornomusic";
		GET_RUIPAO_ACT_LIST = IP_ADDRESS + "ruipao/ruipaoactivitylist";
		FIND_LIST = IP_ADDRESS + "find/findlist";
		FRIEND_LIST = IP_ADDRESS + "find/friendlist";
	}

	/** 设置服务器ip */
	public static void setIpAddress(String ip) {
		// Order matters: initUrl reads NetConstant.host, so it runs after the update and rebuilds
		// every URL from the new value.
		NetConstant.updateNetConstant(ip);
		initUrl();
	}

	/** 本地目录 */
	public static final String rootFilePath = Environment.getExternalStorageDirectory() + "/prilabex";
	public static final String musicFilePath = rootFilePath + "/music";
	public static final String imageFilePath = rootFilePath + "/image";
	public static final String imageFilePath_child = rootFilePath + "/findImage";
	public static final String imageFilePath_care = rootFilePath + "/careImage";
	public static final String imageFmFilePath_care = rootFilePath + "/fmImage";
	public static final String sportFilePath = rootFilePath + "/sport";
	public static final String cacheFilePath = rootFilePath + "/cache";
	/**
	 * Unlike the other folders this one ends with a slash, so a file name can be appended
	 * directly.
	 */
	public static final String crashFilePath = rootFilePath + "/crash/";
	/**
	 * Mutable folder for caching friend-circle avatars; FmAdapterListener reads and writes under
	 * whatever value this has when its callback runs, starting with the find image folder.
	 */
	public static String IS_FIND_OR_CARE = imageFilePath_child;

	/**
	 * mkdirs also creates the prilabex root and any missing parents; its result is ignored, so a
	 * folder that cannot be created stays missing without any error.
	 */
	public static void initFloder() {
		String[] paths = { musicFilePath, imageFilePath, imageFilePath_child, imageFilePath_care,
				imageFmFilePath_care, sportFilePath, cacheFilePath, crashFilePath };
		for (String path : paths) {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
	}

	/** 共享状态 */
	public static List<Song> mNetMusicList = new ArrayList<Song>();
	public static List<Song> mNativeMusicList = new ArrayList<Song>();
	public static List<?> MUSICMenuSONGS;
	/**
	 * -1 while no music menu is selected.
	 */
	public static int MusicMenuId = -1;
	/**
	 * Image URLs for AlbumItemAty: callers set this list and pass the index of the image to show
	 * first as the count extra.
	 */
	public static List<String> paths = new ArrayList<String>();
	public static com.prilabex.app.imageload.util.ImageLoader mImageLoader;
	public static boolean compare_history;
	public static boolean isChange;
	public static boolean isInfoNull;
	public static boolean isRefreshSongMenuData;
	public static boolean new_sport_onstart;
	public static boolean sort;

	/** 播放器状态：播放中 */
	public static final int MP_STATE_PLAYING_EXPECTIONAL = 3;

	/** 播放广播 MEDIA_ACTION */
	public static final int MEDIA_PLAYER_ACTION_PROGRESS = 1;
	public static final int MEDIA_PLAYER_ACTION_UPDATE_LIST = 2;
	public static final int MEDIA_PLAYER_ACTION_PLAY = 3;
	public static final int MEDIA_PLAYER_ACTION_PAUSE = 4;
	public static final int MEDIA_PLAYER_ACTION_PREPARING = 5;

	/** 音乐请求结果 what（与 MusicServicesImpl.MSG_WHAT_* 对应） */
	public static final int MUSIC_REQUEST_USER_MENU_LIST_SUCCESS = 10004;
	public static final int MUSIC_MENU_COLLECT_CANCLE_SUCCESS = 10006;
	public static final int MUSIC_MENU_COLLECT_ADD_SUCCESS = 10007;
	public static final int MUSIC_REQUEST_SONG_LIST_NET_MUSIC_PLAY_LIST_SUCCESS = 10008;
	public static final int MUSIC_COLLECT_ADD_SUCCESS = 10009;
	public static final int MUSIC_REQUEST_SONG_LIST_NET_MUSIC_PLAY_LIST_FAIL = 10101;
	public static final int MUSIC_REQUEST_USER_MENU_LIST_FAIL = 10102;
	public static final int MUSIC_COLLECT_CANCLE_SUCCESS = 10103;
	public static final int MUSIC_COLLECT_ADD_FAIL = 10104;
	public static final int MUSIC_COLLECT_CANCLE_FAIL = 10105;
	public static final int MUSIC_MENU_COLLECT_ADD_FAIL = 10106;
}
