/*
 * Wraps the server's music endpoints: each method packs its arguments into a string map of request
 * parameters and hands it, with one fixed endpoint URL and the caller's ProgressCallback, to the
 * httpTools held by BaseRequest. No method returns anything, so any reply can reach the caller
 * only through that callback. Every URL is built once per instance by appending a path to
 * Constants.IP_ADDRESS. Some calls pass an extra false argument to request and the rest use the
 * four-argument form.
 */
package com.prilabex.app.api;

import com.prilabex.app.Constants;

import java.util.HashMap;
import java.util.Map;

public class MusicApi extends BaseRequest {
	
	/**
	 * Each URL field is the prefix from Constants.IP_ADDRESS joined with a path, so the prefix
	 * must end in a separator for paths such as music/musiclist to form a valid address.
	 */
	private final String musicListUrl=Constants.IP_ADDRESS+"music/musiclist";



	private final String likeMusicUrl=Constants.IP_ADDRESS+"music/addlikeornomusic";


	private final String pushMusicMenuUrl=Constants.IP_ADDRESS+"music/pushmusicmenu";
	
	private final String addOrDelMusicMenuUrl = Constants.IP_ADDRESS+"music/addordelmusicmenu";
	
	private final String musicMenuListUrl = Constants.IP_ADDRESS+"music/musicmenulist";
	
	private final String collectedMusicMenuUrl = Constants.IP_ADDRESS+"music/collectedmusicmenu";
	
	
	private final String cancelCollectMusicListUrl = Constants.IP_ADDRESS+"music/cancelcollectmusiclist";

	
	private final String searchMusicMenuUrl = Constants.IP_ADDRESS+"music/searchmusicmenu";
	
	private final String collectMusicListUrl = Constants.IP_ADDRESS+"music/collectmusiclist";
	
	
	private final String addOrDelMusicUrl = Constants.IP_ADDRESS+"music/addordelmusic";
	
	private final String musicMenuListByTypeUrl = Constants.IP_ADDRESS+"music/musicmenulistbytype";
	

	private final String musicMenuActivitysUrl=Constants.IP_ADDRESS+"music/getmusicmenuactivitys";
	
	private final String musicMenuRetypeListUrl=Constants.IP_ADDRESS+"music/musicmenuretypelist";
	
	private final String musicMenuListByRetypeUrl=Constants.IP_ADDRESS+"music/musicmenulistbyretype";
	
	/**
	 * This field builds the same path as musicMenuListByTypeUrl, so both resolve to one endpoint.
	 */
	private final String musicMenuListByTypeUrl2=Constants.IP_ADDRESS+"music/musicmenulistbytype";
	
	public void pushMusicMenu(String userId, ProgressCallback progressCallback){
		// Every buildParams call lists each key at the same position as its value, so adding a
		// parameter means extending both arrays at the same place.
		Map<String, String> tmp = buildParams(new String[]{"userid"}, new String[]{userId});
		super.httpTools.request(null, pushMusicMenuUrl, tmp, progressCallback);
	}
	
	public void getMusicList(String userId,String musicMenuId, ProgressCallback progressCallback){
		Map<String, String> tmp = buildParams(new String[]{"userid","musicmenuid"}, 
				new String[]{userId,musicMenuId});
		super.httpTools.request(null, musicListUrl, tmp, progressCallback);
	}

	public void addOrRemoveLike(String userId, String musicId, String likeStatus, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid","musicid","actiontype"},
				new String[]{userId,musicId,likeStatus});
		// Unlike getMusicList, this call passes false as a fifth argument to request, as the other
		// like, collect and music add or delete calls also do.
		super.httpTools.request(null, likeMusicUrl, tmp, progressCallback,false);
	}

	public void addOrDelMusicMenu(String userId, String musicId,
			String musicMenuName, String actionType,ProgressCallback progressCallback) {
		// The second argument, named musicId, is sent under the musicmenuid key.
		Map<String, String> tmp = buildParams(new String[]{"userid","musicmenuid","name","actiontype"},
				new String[]{userId,musicId,musicMenuName,actionType});
		super.httpTools.request(null, addOrDelMusicMenuUrl, tmp, progressCallback);
	}
	
	public void addOrDelMusic(String[] musicIds,
			String musicMenuId,String actionType, ProgressCallback progressCallback) {
		// This method fills a HashMap directly instead of calling buildParams, because several ids
		// must be merged into one value.
		Map<String, String> tmp = new HashMap<String, String>();
		for(String musicId:musicIds){
			// The first id is stored as is and each later one is appended after a comma, so ids 7,
			// 9 and 12 give musicid 7,9,12. An empty array puts no musicid key at all, and a null
			// array throws NullPointerException in the loop.
			tmp.put("musicid", tmp.containsKey("musicid") ? tmp.get("musicid") + "," + musicId : musicId);
		}
		// These two keys are set after the loop, and put replaces any earlier value for the same
		// key.
		tmp.put("musicmenuid", musicMenuId);
		tmp.put("actiontype", actionType);
		super.httpTools.request(null, addOrDelMusicUrl, 
				tmp, progressCallback,false);
	}

	public void getMusicMenuList(String userId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, musicMenuListUrl, tmp, progressCallback);
	}

	public void cancelCollectMusicList(String userId, String menuId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp =  buildParams(new String[]{"userid","musicmenuid"}, 
				new String[]{userId,menuId});
		super.httpTools.request(null, cancelCollectMusicListUrl, tmp, progressCallback,false);
	}

	
	public void getCollectedMusicMenus(String userId, ProgressCallback progressCallback){
		Map<String, String> tmp=buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, collectedMusicMenuUrl, tmp, progressCallback,false);
	}

	public void searchMusicMenu(String userId, String keyWord, ProgressCallback progressCallback){
		Map<String, String> tmp = buildParams(new String[]{"userid","keyword"}, 
				new String[]{userId,keyWord});
		super.httpTools.request(null, searchMusicMenuUrl, tmp, progressCallback);
	}

	public void getMusicMenuActivities(String userId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, musicMenuActivitysUrl, tmp, progressCallback);
	}

	public void collectMusicList(String userId, String menuId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid","musicmenuid"}, 
				new String[]{userId,menuId});
		super.httpTools.request(null, collectMusicListUrl, tmp, progressCallback,false);
	}

	public void getMusicMenuRetypeList(String userId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, musicMenuRetypeListUrl, tmp, progressCallback);
	}

	public void getMusicMenuListByType(String userId,String typeId,
			ProgressCallback progressCallback) {
		// The keys typeId here and reTypeId below are sent with these capitals, unlike the all
		// lowercase keys elsewhere, so renaming them changes the request.
		Map<String, String> tmp = buildParams(new String[]{"userid","typeId"}, 
				new String[]{userId,typeId});
		super.httpTools.request(null, musicMenuListByTypeUrl, tmp, progressCallback);
	}

	public void getMusicMenuListByRetype(String userId, String reTypeId,
			ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid","reTypeId"}, 
				new String[]{userId,reTypeId});
		super.httpTools.request(null, musicMenuListByRetypeUrl, tmp, progressCallback);
	}

	public void getMusicMenuListByTypeAlt(String userId, String typeId,
			ProgressCallback progressCallback) {
		// This sends the same keys and values to the same path as getMusicMenuListByType.
		Map<String, String> tmp = buildParams(new String[]{"userid","typeId"}, 
				new String[]{userId,typeId});
		super.httpTools.request(null, musicMenuListByTypeUrl2, tmp, progressCallback);
	}

}
