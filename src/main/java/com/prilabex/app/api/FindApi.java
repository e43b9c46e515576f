/*
 * Sends the find, activity, support, comment and follow requests through the inherited HttpTools.
 * Each method packs its arguments into a map with buildParams, where keys and values pair by
 * position, and passes the map with a URL and the caller's ProgressCallback. Some methods use the
 * five-argument request overload with false; the rest use the four-argument one.
 */
package com.prilabex.app.api;

import com.prilabex.app.Constants;

import java.util.Map;

public class FindApi extends BaseRequest implements FindService {
	
	/**
	 * Each URL is the Constants.IP_ADDRESS prefix plus a server path.
	 */
	private final String joinActivityUrl = Constants.IP_ADDRESS+"ruipao/joinactivity";
	private final String myRuipaoActivityListUrl = Constants.IP_ADDRESS+"ruipao/myruipaoactivitylist";
	
	private final String findUrl = Constants.IP_ADDRESS+"find/find";
	
	private final String supportUrl = Constants.IP_ADDRESS+"find/support";
	
	private final String commentUrl = Constants.IP_ADDRESS+"find/comment";
	
	private final String focusUrl = Constants.IP_ADDRESS+"find/focus";
	
	private final String focusListUrl = Constants.IP_ADDRESS+"find/focuslist";
	

	@Override
	public void joinActivity(String activityId, String userId, ProgressCallback progressCallback) {
		// The parameter map is built inline; activityId goes out as activityid and userId as
		// userid.
		super.httpTools.request(null, joinActivityUrl, 
				buildParams(new String[]{"activityid","userid"},
						new String[]{activityId,userId}),
				progressCallback);
	}

	@Override
	public void getMyRuipaoActivities(String userId,
			ProgressCallback progressCallback) {
		Map<String, String> params=buildParams(new String[]{"userid"}, new String[]{userId});
		super.httpTools.request(null, myRuipaoActivityListUrl, params, progressCallback);
	}

	@Override
	public void supportContent(String userId, String contentId, String supportType, ProgressCallback progressCallback) {
		Map<String, String> tmp=buildParams(new String[]{"userid","contentid","supporttype"}, 
				new String[]{userId,contentId,supportType});
		// supportType goes out unchanged as supporttype; this call uses the overload with false,
		// as postComment and followUser do.
		super.httpTools.request(null, supportUrl, tmp, progressCallback,false);
	}

	@Override
	public void getFocusList(String localUserId, String userId, String pageSize, String contentId, ProgressCallback progressCallback) {
		// Values pair by position, so localUserId goes out as userid, userId as focustype,
		// pageSize as pagesize and contentId as focusid.
		Map<String, String> tmp=buildParams(new String[]{"userid","pagesize","focustype","focusid"}, 
				new String[]{localUserId,userId,pageSize,contentId});
		super.httpTools.request(null, focusListUrl, tmp, progressCallback);
	}

	@Override
	public void getFindList(String uRL, String userId, String startTime,
			String contentId, String pageSize, String requestType, String localUserId,
			ProgressCallback progressCallback) {
		// The endpoint comes from the uRL argument rather than a field, so callers choose which
		// list to request with the same six keys.
		Map<String, String> tmp = buildParams(new String[]{"userid","starttime",
				"contentid","pagesize","requesttype","localuserid"},
				new String[]{userId,startTime,contentId,pageSize,requestType,localUserId});
		super.httpTools.request(null, uRL, tmp, progressCallback);
	}

	@Override
	public void getRuipaoActivityList(String userId, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid"}, new String[]{userId});
		// This endpoint is the GET_RUIPAO_ACT_LIST constant, not one of this class's URL fields.
		super.httpTools.request(null, Constants.GET_RUIPAO_ACT_LIST, tmp, progressCallback);
	}

	@Override
	public void getFindDetail(String userId, String contentId, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid","contentid"}, 
				new String[]{userId,contentId});
		super.httpTools.request(null, findUrl, tmp, progressCallback);
	}

	@Override
	public void postComment(String userId, String contentId, String content, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid","contentid",
				"content"}, new String[]{userId,contentId,content});
		super.httpTools.request(null, commentUrl, tmp,progressCallback,false);
	}

	@Override
	public void followUser(String userId, String contentId, String focusType, ProgressCallback progressCallback) {
		// contentId is sent under the key focususerid, and focusType as focustype.
		Map<String, String> tmp = buildParams(new String[]{"userid","focususerid",
				"focustype"}, new String[]{userId,contentId,focusType});
		super.httpTools.request(null, focusUrl, tmp, progressCallback, false);
	}

}
